/*
 * Routes Unity's requests to callers held in a map by request name and parses the request text
 * into JSON before the caller runs. Callers reply through sendToUnity, which uses their request
 * name as the Unity method. Every component, callers included, is attached to this bridge and kept
 * by class, so components can reach each other through getComponent. Callers are added through
 * registerCall.
 */
package com.velberel.mhgd.bridge;

import android.content.pm.PackageManager;
import android.util.Log;

import com.solvora.root.BuildConfig;
import com.unity3d.player.UnityPlayer;
import com.velberel.mhgd.GameActivity;
import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeCaller;
import com.velberel.mhgd.bridge.utils.NetWatcher;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the bridge's components, hands each request from Unity to the caller registered under its
 * name, and sends the replies to Unity.
 */
public class UnityBridgeBase {
    private static final String TAG = "UnityBridge";
    /** The Unity object that gets the replies, each through the method named as its request. */
    private static final String UNITY_OBJECT = "AndroidBridge";

    public boolean sdkInitSuccess;

    private final GameActivity _activity;
    private final Map<String, IBridgeCaller> _calls = new HashMap<>();
    private final Map<Class<?>, BridgeComponent> _components = new HashMap<>();

    protected UnityBridgeBase(GameActivity activity) {
        _activity = activity;
        // NetWatcher gets a null request because it answers none; it is reached only through
        // getComponent(NetWatcher.class).
        addComponent(null, new NetWatcher());
    }

    private void addComponent(String request, BridgeComponent component) {
        component.attach(this, request);
        // The key is the exact class, so a second component of the same class replaces the first,
        // and getComponent needs the concrete class, not a supertype.
        _components.put(component.getClass(), component);
    }

    protected <T extends BridgeComponent & IBridgeCaller> void registerCall(String request, T caller) {
        addComponent(request, caller);
        // Registering the same request name twice keeps the later caller.
        _calls.put(request, caller);
    }

    public <T extends BridgeComponent> T getComponent(Class<T> type) {
        // Gives null when nothing of that class was added, because casting null succeeds.
        return type.cast(_components.get(type));
    }

    public GameActivity getActivity() {
        return _activity;
    }

    public String getMetaData(String key) {
        try {
            return _activity.getPackageManager().getApplicationInfo(_activity.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isDebugMode() {
        return BuildConfig.DEBUG;
    }

    public void call(String request, String data) {
        IBridgeCaller caller = _calls.get(request);
        if (caller == null) {
            Log.w(TAG, "no caller for " + request);
            return;
        }
        try {
            // The data must be the text of a JSON object. Malformed text, or a JSONException
            // thrown inside execute, is logged, and nothing reaches Unity.
            caller.execute(new JSONObject(data));
        } catch (JSONException e) {
            Log.w(TAG, "bad data for " + request, e);
        }
    }

    public void sendToUnity(String request, JSONObject jsonObject) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, request, jsonObject.toString());
    }
}
