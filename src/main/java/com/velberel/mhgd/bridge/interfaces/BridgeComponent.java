package com.velberel.mhgd.bridge.interfaces;

import com.velberel.mhgd.GameActivity;
import com.velberel.mhgd.bridge.UnityBridgeBase;

import org.json.JSONObject;

/**
 * A part of the bridge. A caller's replies reach Unity marked with the request it is registered
 * under.
 */
public abstract class BridgeComponent {
    private UnityBridgeBase _bridge;
    private String _request;

    public void attach(UnityBridgeBase bridge, String request) {
        _bridge = bridge;
        _request = request;
    }

    public UnityBridgeBase getBridge() {
        return _bridge;
    }

    public GameActivity getActivity() {
        return _bridge.getActivity();
    }

    protected void notifyUnity(JSONObject jsonObject) {
        _bridge.sendToUnity(_request, jsonObject);
    }
}
