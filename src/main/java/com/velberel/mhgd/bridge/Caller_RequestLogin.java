/*
 * Starts an SDK login; the answer comes later through the callback. It is either the SDK's login
 * data or an object with errorCode and errorMsg, and both go to Unity under this caller's request
 * name. The request's JSON is not used.
 */
package com.velberel.mhgd.bridge;

import com.sjjh.callback.OnLoginCallBack;
import com.sjjh.juhesdk.JuHeSdk;
import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeCaller;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in through the SDK. The SDK's answer, its login data or its error, goes back to Unity.
 */
public class Caller_RequestLogin extends BridgeComponent implements IBridgeCaller {
    @Override
    public void execute(JSONObject jsonObject) {
        JuHeSdk.getInstance().login(getActivity(), new OnLoginCallBack() {
            @Override
            public void onLoginSuccess(JSONObject data) {
                notifyUnity(data);
            }

            @Override
            public void onLoginFailed(String errorCode, String errorMsg, String errorExt) {
                JSONObject error = new JSONObject();
                // With org.json, putting a null value removes the key, so a null errorCode or
                // errorMsg is left out of the object rather than stored.
                try {
                    error.put("errorCode", errorCode);
                    error.put("errorMsg", errorMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                notifyUnity(error);
            }
        });
    }
}
