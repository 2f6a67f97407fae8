package com.sjjh.utils;

import android.content.Context;
import android.provider.Settings;

/** Stand-in for the JuHe SDK's utilities. */
public class JuHeUtils {
    /** The device id, read from Android. */
    public static String getImei(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
