package com.sjjh.callback;

import org.json.JSONObject;

/** Stand-in for the JuHe SDK's login callback. */
public interface OnLoginCallBack {
    void onLoginSuccess(JSONObject jsonObject);

    void onLoginFailed(String errorCode, String errorMsg, String errorExt);
}
