/*
 * Asks the SDK to log out and sends the SDK's success data to Unity under this caller's request
 * name. The incoming JSON is ignored.
 */
package com.velberel.mhgd.bridge;

import com.sjjh.callback.OnLogoutCallBack;
import com.sjjh.juhesdk.JuHeSdk;
import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeCaller;

import org.json.JSONObject;

/**
 * Logs out through the SDK, and tells Unity.
 */
public class Caller_Logout extends BridgeComponent implements IBridgeCaller {
    @Override
    public void execute(JSONObject jsonObject) {
        JuHeSdk.getInstance().logout(getActivity(), new OnLogoutCallBack() {
            @Override
            public void onLogoutSuccess(JSONObject data) {
                notifyUnity(data);
            }
        });
    }
}
