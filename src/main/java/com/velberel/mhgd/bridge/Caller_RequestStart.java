/*
 * Answers the start request from Unity, but only after the JuHe SDK has finished init. execute
 * adds the common fields from getData plus download locations and the package name, then stores
 * the object in _jsonObject. If init is already done it replies at once; otherwise UnityBridge
 * calls sdkInitedHandle when init succeeds. sdkInitedHandle adds the device id before notifying
 * Unity.
 */
package com.velberel.mhgd.bridge;

import android.os.Environment;

import com.sjjh.utils.JuHeUtils;
import com.velberel.mhgd.GameActivity;
import com.velberel.mhgd.bridge.caller.Caller_RequestStartBase;

import org.json.JSONException;
import org.json.JSONObject;

public class Caller_RequestStart extends Caller_RequestStartBase {

    private GameActivity _ac;

    @Override
    public void execute(JSONObject jsonObject) {
        try {
            jsonObject = getData(jsonObject);
            _ac = this.getActivity();
            jsonObject.put("rootURL", "https://cdn.game.example");
            jsonObject.put("configURL", "https://cdn.game.example" + "/config_ga.json");
            jsonObject.put("apkURL", "https://cdn.game.example" + "/apk");
            // Downloaded APKs go to the shared public Downloads directory.
            jsonObject.put("installDir", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
            jsonObject.put("packageName", this.getActivity().getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The object is stored even if a put threw, so any fields added before the exception are
        // still sent.
        _jsonObject = jsonObject;
        // Before init the reply is held back; UnityBridge's init success calls sdkInitedHandle to
        // send it.
        if (getBridge().sdkInitSuccess) {
            sdkInitedHandle();
        }
    }

    public void sdkInitedHandle() {
        // Init can finish before any start request has arrived; nothing is sent then, and execute
        // replies later because the flag is already set.
        if (_jsonObject == null) {
            return;
        }
        // _ac is set, because _jsonObject is only non-null after execute ran.
        String deviceID = JuHeUtils.getImei(_ac);
        try {
            _jsonObject.put("deviceId", deviceID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notifyUnity(_jsonObject);
    }

    private JSONObject _jsonObject;
}
