package com.sjjh.callback;

import org.json.JSONObject;

/** Stand-in for the JuHe SDK's logout callback: it gets the login that ended. */
public interface OnLogoutCallBack {
    void onLogoutSuccess(JSONObject jsonObject);
}
