/*
 * Builds the download-progress notification and posts it through a cached NotificationManager.
 * getNotificationBuilder fills the static manager and, on Android O and later, creates the
 * channel. getProgressNotification turns the basic builder into a progress notification. notify
 * posts only through the cached manager, so getProgressNotification must have run first or the
 * notification is dropped. Every post uses the same id, so a new post replaces the one already
 * shown, which lets a caller update the progress bar in place.
 */
package com.velberel.mhgd.net;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.solvora.jc.R;

public class NotificationUtils {

    /**
     * Set by getManager when a builder is made.
     */
    private static NotificationManager manager;

    /**
     * The manager is fetched once and cached in a static field; later calls return it whatever
     * context they pass.
     */
    private static NotificationManager getManager(Context context) {
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    private static NotificationCompat.Builder getNotificationBuilder(Context context, String channelId,
                                                                     String content, String title) {
        // Called for its side effect: it fills the cached manager that notify depends on.
        getManager(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every call; the channel's user-visible name is the app's
            // package name.
            NotificationChannel channel = new NotificationChannel(channelId, context.getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true); //开启指示灯
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET); //锁屏不显示通知
            channel.setLightColor(Color.RED); //指示灯颜色
            channel.enableVibration(true);
            channel.setSound(null, null);
            channel.setBypassDnd(true);
            channel.setVibrationPattern(new long[]{100, 100, 200});
            channel.shouldShowLights();

            getManager(context).createNotificationChannel(channel);
        }
        // Before Android O the compat builder does not use the channel id.
        return new NotificationCompat.Builder(context, channelId)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.app_icon);
    }

    public static NotificationCompat.Builder getProgressNotification(Context context) {
        /**
         * 通知栏的基本配置
         */
        final String CHANNEL_ID = "download_progress";
        String CONTENT_TITLE = "download";
        String CONTENT_TEXT = "install apk";
        NotificationCompat.Builder builder = getNotificationBuilder(context, CHANNEL_ID, CONTENT_TEXT, CONTENT_TITLE);

        //进度条样式
        builder.setOnlyAlertOnce(true);
        builder.setDefaults(40);
        // A determinate bar with maximum 100 starting at 0, so callers express progress as a
        // percentage.
        builder.setProgress(100, 0, false);
        // This overrides the setAutoCancel(true) set in getNotificationBuilder, so tapping does
        // not remove the download notification.
        builder.setAutoCancel(false);//点击之后notification不自动消失
        builder.setOngoing(false);//不设为持续进行的通知
        builder.setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//设置通知显示的类型
            builder.setCategory(Notification.CATEGORY_PROGRESS);
        }

        return builder;
    }

    public static void notify(Notification notification) {
        // Without a prior builder call the manager is null and the notification is silently not
        // shown.
        if(manager != null) {
            // The drawable resource id serves as the notification id, so each post replaces the
            // last one instead of adding a new one.
            manager.notify(R.drawable.app_icon, notification);
        }
    }
}
