/*
 * Turns each download-progress request from Unity into an update of a single progress
 * notification, built once and posted again with the new value.
 */
package com.velberel.mhgd.bridge;

import androidx.core.app.NotificationCompat;

import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeCaller;
import com.velberel.mhgd.net.NotificationUtils;

import org.json.JSONObject;

/**
 * Shows the progress (0 to 100) of Unity's APK download in one notification.
 */
public class Caller_DownloadApkProgress extends BridgeComponent implements IBridgeCaller {
    private NotificationCompat.Builder _builder;

    @Override
    public void execute(JSONObject jsonObject) {
        // Made on the first request and reused by every later one, so all updates go through the
        // same builder.
        if (_builder == null) {
            _builder = NotificationUtils.getProgressNotification(getActivity());
        }
        // A missing progress key gives 0. The maximum is fixed at 100, so a progress of 75 shows
        // three quarters.
        _builder.setProgress(100, jsonObject.optInt("progress"), false);
        NotificationUtils.notify(_builder.build());
    }
}
