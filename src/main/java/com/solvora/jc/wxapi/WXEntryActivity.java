/*
 * Receives the intents that WeChat sends back to the app and turns a WeChat login result into a
 * call on the game's login callback. onCreate reads the WeChat app id from the manifest meta-data
 * into the shared static WX_APP_ID and creates the IWXAPI with it. It then hands the launching
 * intent to that API, which calls back onReq or onResp on this activity. onResp maps the
 * response's error code to onLoginSuccess or onLoginFail on HYGameImp's login callback.
 */
package com.solvora.jc.wxapi;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.huanyu.utils.HYGameImp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivityLog";
    public static String WX_APP_ID = "";
    private IWXAPI api;
    public static String unionId;
    public static String openid;
    public static String accessToken;
    public static String nickname;
    public static String headImgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // GET_META_DATA is needed for appInfo.metaData to be filled in; without it the
            // meta-data lookup has nothing to read.
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // The value is kept in a static field, so it outlives this activity; if the lookup
            // throws NameNotFoundException, WX_APP_ID keeps whatever it held before.
            WX_APP_ID = appInfo.metaData.getString("GGOD_WX_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // IWXAPI 是第三方app和微信通信的openApi接口
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);

        // 处理Intent
        api.handleIntent(getIntent(), this);

    }

    //微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {
        // Requests that WeChat starts are only logged; nothing else is done with them.
        Log.d(TAG, "onReq: " + baseReq.openId + ", " + baseReq.transaction);
    }

    //第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp baseResp) {
        //登录回调
        Log.d(TAG, "onResp: " + baseResp.errStr);
        Log.d(TAG, "onResp: 错误码" + baseResp.errCode);
        // Every code reports to the callback and finishes the activity.
        switch (baseResp.errCode) {
            // Denial and cancel show a toast and report a fixed message; only the error code
            // decides the branch.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "用户拒绝授权登录", Toast.LENGTH_SHORT).show();
                HYGameImp.instance().getHYGameWxLoginCb().onLoginFail("用户拒绝授权登录");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "用户取消授权登录", Toast.LENGTH_SHORT).show();
                HYGameImp.instance().getHYGameWxLoginCb().onLoginFail("用户取消授权登录");

                finish();
                break;
            // This branch casts to SendAuth.Resp, so it assumes a successful response is the
            // answer to a login request; its code is passed to onLoginSuccess.
            case BaseResp.ErrCode.ERR_OK:
                //用户同意
                String code = ((SendAuth.Resp) baseResp).code;
                Log.d(TAG, "fhws code received");

                HYGameImp.instance().getHYGameWxLoginCb().onLoginSuccess(code);
                finish();
                break;
            // Any other code reports a message ending in the number, so errCode -1 gives
            // "登录失败，错误码-1", and no toast is shown.
            default:
                HYGameImp.instance().getHYGameWxLoginCb().onLoginFail("登录失败，错误码" + baseResp.errCode);
                finish();
                break;
        }
    }
}
