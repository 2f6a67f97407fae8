/*
 * Connects the Unity side of the game to the JuHe SDK for one GameActivity. The constructor
 * registers a caller object under each request name. onCreate starts the SDK and requests its
 * init. When init succeeds, the shared flag sdkInitSuccess is set and the registered
 * Caller_RequestStart is asked to answer any start request it is holding. A start request can
 * therefore arrive before or after init and still be answered once. When init fails, a dialog on
 * the UI thread offers a retry. The remaining methods pass the activity's lifecycle and result
 * events on to the SDK.
 */
package com.velberel.mhgd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sjjh.callback.OnInitCallBack;
import com.sjjh.juhesdk.JuHeSdk;
import com.velberel.mhgd.bridge.Caller_DownloadApkProgress;
import com.velberel.mhgd.bridge.Caller_Installer;
import com.velberel.mhgd.bridge.Caller_Logout;
import com.velberel.mhgd.bridge.Caller_RequestCreateRole;
import com.velberel.mhgd.bridge.Caller_RequestEnterGame;
import com.velberel.mhgd.bridge.Caller_RequestLevelUp;
import com.velberel.mhgd.bridge.Caller_RequestLogin;
import com.velberel.mhgd.bridge.Caller_RequestStart;
import com.velberel.mhgd.bridge.UnityBridgeBase;

import org.json.JSONObject;

/**
 * UnityBridge
 * 管理调用
 */
class UnityBridge extends UnityBridgeBase {
    //构造函数
    UnityBridge(GameActivity act) {
        // The base class gets the activity first; _ac keeps its own reference for the SDK calls
        // and the dialog below.
        super(act);
        _ac = act;

        // Each name is paired with one caller instance; initSDK later looks up the
        // Caller_RequestStart registered here by its class.
        registerCall("requestStart", new Caller_RequestStart());
        registerCall("requestLogin", new Caller_RequestLogin());
        registerCall("requestInstaller", new Caller_Installer());
        registerCall("requestCreateRole", new Caller_RequestCreateRole());
        registerCall("requestEnterGame", new Caller_RequestEnterGame());
        registerCall("requestLevelUp", new Caller_RequestLevelUp());
        registerCall("logout", new Caller_Logout());
        registerCall("callAppDownloadProcess", new Caller_DownloadApkProgress());
    }

    public void onCreate(Bundle savedInstanceState) {
        // The SDK gets its onCreate before init is requested.
        JuHeSdk.getInstance().onCreate(_ac);

        initSDK();
    }

    private void initSDK() {
        JuHeSdk.getInstance().doJuHeInit(_ac, new OnInitCallBack() {
            @Override
            public void onInitSuccess(JSONObject jsonObject) {
                Log.d("kxd", String.format("Demo init result = %s", jsonObject.toString()));
                // The flag is set before the handler runs, so a start request that arrives
                // afterwards is answered at once in execute, while this call answers one that
                // arrived earlier.
                UnityBridge.this.sdkInitSuccess = true;
                UnityBridge.this.getComponent(Caller_RequestStart.class).sdkInitedHandle();
            }

            @Override
            public void onInitFailed(String errorCode, final String errorMsg, String errorExt) {
                Log.d("kxd", String.format("Demo init failed, errorCode= %s, errorMsg = %s, errorExt = %s", errorCode, errorMsg, errorExt));

                // The init callback may not run on the UI thread, and the dialog has to be built
                // and shown there.
                UnityBridge.this._ac.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(_ac);
                        builder.setTitle("初始化失败");
                        builder.setMessage(errorMsg);
                        // Choosing cancel only closes the dialog; init is not retried and
                        // sdkInitSuccess stays false, so start requests stay unanswered.
                        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.setNegativeButton("重试", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A retry runs the whole init again, and another failure shows
                                // another dialog, so the user can retry any number of times.
                                initSDK();
                            }
                        });
                        // Back or a tap outside closes the dialog with the same effect as cancel.
                        builder.setCancelable(true);
                        builder.show();
                    }
                });
            }
        });
    }

    /**
     * This and each lifecycle method below only forward the event to the SDK singleton, passing
     * the activity or the given arguments.
     */
    public void onDestroy() {
        JuHeSdk.getInstance().onDestroy(_ac);
    }

    public void onNewIntent(Intent intent) {
        JuHeSdk.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        JuHeSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        JuHeSdk.getInstance().onBackPressed(_ac);
    }

    public void onPause() {
        JuHeSdk.getInstance().onPause(_ac);
    }

    public void onRestart() {
        JuHeSdk.getInstance().onRestart(_ac);
    }

    public void onResume() {
        JuHeSdk.getInstance().onResume(_ac);
    }

    public void onStart() {
        JuHeSdk.getInstance().onStart(_ac);
    }

    public void onStop() {
        JuHeSdk.getInstance().onStop(_ac);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        JuHeSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private GameActivity _ac;
}
