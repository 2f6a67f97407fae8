package com.sjjh.juhesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.huanyu.utils.HYGameImp;
import com.sjjh.callback.OnInitCallBack;
import com.sjjh.callback.OnLoginCallBack;
import com.sjjh.callback.OnLogoutCallBack;

import org.json.JSONObject;

import java.util.Collections;

/**
 * Stand-in for the JuHe channel SDK, a sign-in service: each call is logged. Init fails without an
 * active network. WeChat's answer to the HY SDK's login callback completes a login.
 */
public class JuHeSdk {
    private static final String TAG = "JuHeSdk";
    private static final JuHeSdk INSTANCE = new JuHeSdk();

    /** The current login, null when logged out. */
    private JSONObject user;

    public static JuHeSdk getInstance() {
        return INSTANCE;
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public void doJuHeInit(Activity activity, OnInitCallBack callBack) {
        NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        Log.d(TAG, "doJuHeInit");
        if (info == null || !info.isConnected()) {
            callBack.onInitFailed("-1", "no active network", "");
        } else {
            callBack.onInitSuccess(new JSONObject());
        }
    }

    public void login(Activity activity, final OnLoginCallBack callBack) {
        Log.d(TAG, "login, waiting for WeChat");
        HYGameImp.instance().setHYGameWxLoginCb(new HYGameImp.HYGameWxLoginCb() {
            @Override
            public void onLoginSuccess(String code) {
                user = new JSONObject(Collections.singletonMap("code", code));
                callBack.onLoginSuccess(user);
            }

            @Override
            public void onLoginFail(String message) {
                callBack.onLoginFailed("-1", message, "");
            }
        });
    }

    public void logout(Activity activity, OnLogoutCallBack callBack) {
        Log.d(TAG, "logout " + user);
        JSONObject ended = user == null ? new JSONObject() : user;
        user = null;
        callBack.onLogoutSuccess(ended);
    }

    public void reportRoleInfo(Activity activity, String event, JSONObject role) {
        Log.d(TAG, "reportRoleInfo " + event + " " + role);
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
    }

    public void onBackPressed(Activity activity) {
        Log.d(TAG, "onBackPressed");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult");
    }
}
