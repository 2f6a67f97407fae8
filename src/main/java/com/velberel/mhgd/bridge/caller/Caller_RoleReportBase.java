package com.velberel.mhgd.bridge.caller;

import com.sjjh.juhesdk.JuHeSdk;
import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeCaller;

import org.json.JSONObject;

/**
 * Reports the role data from Unity to the SDK, as this caller's event.
 */
public abstract class Caller_RoleReportBase extends BridgeComponent implements IBridgeCaller {
    private final String _event;

    protected Caller_RoleReportBase(String event) {
        _event = event;
    }

    @Override
    public void execute(JSONObject jsonObject) {
        JuHeSdk.getInstance().reportRoleInfo(getActivity(), _event, jsonObject);
    }
}
