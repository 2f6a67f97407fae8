/*
 * Base for callers that answer Unity's start request with facts about the device and build.
 * getData adds network status, brand, mode, language, OS level and version fields to the given
 * object and returns that same object. The default execute sends it straight back through
 * notifyUnity. Subclasses can call getData and delay the reply instead. The language helper
 * chooses how to read the locale by OS version.
 */
package com.velberel.mhgd.bridge.caller;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Build;

import com.io.link.BurstLink;
import com.solvora.root.BuildConfig;
import com.velberel.mhgd.bridge.UnityBridgeBase;
import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeCaller;
import com.velberel.mhgd.bridge.utils.NetWatcher;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Caller_RequestStartBase extends BridgeComponent implements IBridgeCaller {
    @Override
    public void execute(JSONObject jsonObject) {
        notifyUnity(getData(jsonObject));
    }


    protected JSONObject getData(JSONObject jsonObject) {
        UnityBridgeBase base = getBridge();
        // The network status comes from a NetWatcher component that the bridge is expected to
        // hold.
        NetWatcher nw = base.getComponent(NetWatcher.class);

        try {
            jsonObject.put("netStatus", nw.status());
            jsonObject.put("brand", base.getMetaData("BRAND"));
            // The mode follows the bridge's isDebugMode, not BuildConfig.DEBUG.
            jsonObject.put("mode", base.isDebugMode() ? "debug" : "release");
            jsonObject.put("lang", get_lang());
            jsonObject.put("skdVersion", Build.VERSION.SDK_INT);
            // The larger of the patch version and the build's VERSION_CODE (8) wins: patch 10
            // gives 10, patch 3 gives 8.
            jsonObject.put("versionCode", Math.max(BurstLink.getPatchVer(), BuildConfig.VERSION_CODE));
            jsonObject.put("versionName", BuildConfig.VERSION_NAME);
        } catch (JSONException e) {
            // An exception stops the remaining puts, but the fields already added stay and the
            // object is still returned.
            e.printStackTrace();
        }
        return jsonObject;
    }


    private String get_lang() {
        Configuration config = this.getActivity().getResources().getConfiguration();
        Locale locale;
        // Configuration.getLocales exists only from Android N; older versions read the deprecated
        // locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = get_locale_high(config);
        } else {
            locale = get_locale_low(config);
        }
        // Language and country are joined and lowercased, so zh/CN gives "zh_cn"; a locale without
        // a country gives a trailing underscore, as in "en_".
        String lang = locale.getLanguage() + "_" + locale.getCountry();
        return lang.toLowerCase();
    }

    @SuppressWarnings("deprecation")
    private Locale get_locale_low(Configuration config) {
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private Locale get_locale_high(Configuration config) {
        // The first entry of the list is the user's top-ranked locale.
        return config.getLocales().get(0);
    }
}
