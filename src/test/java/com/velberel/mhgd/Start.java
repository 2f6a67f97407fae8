/*
 * Drives the game from a script. Each input line toggles the network, clicks a dialog button by
 * its label, plays a WeChat login answer, or calls callAndroid with a request name and JSON. After
 * each line it prints any newly shown dialog and any toast. At the end it ends the activity and
 * prints every notification and every started activity, so standard output becomes the transcript
 * that GameActivityTest reads.
 */
package com.velberel.mhgd;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.solvora.jc.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The start, not a test: Android (Robolectric) launches GameActivity, and this plays Unity and the
 * WeChat app with the lines of the file named by -Dinput, as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        // The script path comes from the input system property; when that property is missing,
        // Paths.get fails with a NullPointerException.
        play(Files.readAllLines(Paths.get(System.getProperty("input"))));
    }

    static void play(List<String> lines) {
        // Every Log call goes to standard output, so SDK and bridge logs join the transcript.
        ShadowLog.stream = System.out;
        File installDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Puts the external storage root at the parent of Downloads, so the Downloads path
        // computed just before lies inside it.
        ShadowEnvironment.setExternalStorageDirectory(installDir.getParentFile().toPath());
        Application app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID gives a known device id, the value the tests expect.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0e12b4d678");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that net on can restore the original active network after net off has cleared
        // it.
        NetworkInfo network = cm.getActiveNetworkInfo();
        ActivityController<GameActivity> game = null;
        AlertDialog shown = null;
        for (String line : lines) {
            System.out.println("> " + line);
            // The line splits once into a command and the rest, so JSON with spaces stays whole.
            // For example, requestLogin {} gives requestLogin and {}.
            String[] words = line.replace("$installDir", installDir.getPath()).split(" ", 2);
            // The activity is built on the first line that is not a net line, so a leading net off
            // makes the SDK init run without a network.
            if (game == null && !words[0].equals("net")) {
                game = Robolectric.buildActivity(GameActivity.class).setup();
            }
            if (words[0].equals("net")) {
                shadowOf(cm).setActiveNetworkInfo(words[1].equals("off") ? null : network);
            } else if (words[0].equals("click")) {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // Both buttons are compared by label, and a label that no button has clicks
                // nothing.
                for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                    if (dialog.getButton(which).getText().toString().equals(words[1])) {
                        dialog.getButton(which).performClick();
                    }
                }
                // Idling the main looper runs any work the click posted to the main thread before
                // the dialog check below.
                shadowOf(Looper.getMainLooper()).idle();
            } else if (words[0].equals("wx")) {
                String[] answer = words[1].split(" ");
                SendAuth.Resp resp = new SendAuth.Resp();
                // Format wx errCode [code]. For example, wx 0 c0de sets errCode 0 and code c0de,
                // while wx -2 leaves code null.
                resp.errCode = Integer.parseInt(answer[0]);
                resp.code = answer.length > 1 ? answer[1] : null;
                // A fresh WeChat entry activity receives the answer, and whether it is finishing
                // is printed next.
                WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
                wx.onResp(resp);
                System.out.println("WXEntryActivity finishing: " + wx.isFinishing());
            } else if (!words[0].isEmpty()) {
                // A line with no data sends {} as the request's JSON.
                game.get().callAndroid(words[0], words.length > 1 ? words[1] : "{}");
            }
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // A dialog is printed once, when it is first seen showing; shown remembers the last
            // one printed. With no dialog yet, both are null and the check stops there.
            if (dialog != shown && dialog.isShowing()) {
                shown = dialog;
                System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
            }
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
                // The reset keeps the same toast from being printed again after the next line.
                ShadowToast.reset();
            }
        }
        if (game != null) {
            // The activity is paused, stopped and destroyed before the summary, so its closing
            // lifecycle logs come first.
            game.pause().stop().destroy();
        }
        // Each notification prints its title, text and progress extras; one without progress
        // extras prints 0 of 0.
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("Notification: " + n.extras.get(Notification.EXTRA_TITLE) + " / " + n.extras.get(Notification.EXTRA_TEXT)
                    + ", progress " + n.extras.getInt(Notification.EXTRA_PROGRESS) + " of " + n.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        }
        // getNextStartedActivity removes each intent it returns, so the loop prints every started
        // activity once, in order.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            System.out.println("Started: " + i.getAction() + " " + i.getData() + " " + i.getType() + " flags " + i.getFlags());
        }
    }
}
