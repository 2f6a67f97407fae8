/*
 * Plays scripted lines through Start.play and checks the printed transcript: messages to Unity,
 * SDK log lines, dialogs, toasts, notifications and started activities. Each test looks for
 * substrings or counts in that transcript, so changing any printed format in Start or the stubs
 * changes what these tests see. The last test drives the activity lifecycle directly and reads the
 * SDK's log tag instead.
 */
package com.velberel.mhgd;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private static final String UNITY = "Unity <- AndroidBridge.";

    /** What Unity received, the log, and what the user saw. */
    private static String play(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Start.play(asList(lines));
        } finally {
            System.setOut(stdout);
        }
        return out.toString("UTF-8");
    }

    private static int count(String out, String part) {
        // A limit of -1 keeps trailing empty pieces, so n matches always give n+1 pieces. For
        // example, counting "," in "a,b," gives the pieces a, b and "" and so returns 2. The part
        // is a regular expression.
        return out.split(part, -1).length - 1;
    }

    @Test
    public void startCreatesBridgeThenInitsSdk() throws Exception {
        // An empty line still builds the activity. The expected log shows the SDK's onCreate
        // before doJuHeInit, and init succeeds on the default network.
        assertTrue(play("").contains("D/JuHeSdk: onCreate\nD/JuHeSdk: doJuHeInit\nD/kxd: Demo init result = {}\n"));
    }

    @Test
    public void requestStartAfterInitRepliesWithStartInfo() throws Exception {
        // The expected path has each / written as \/, because org.json escapes slashes when it
        // writes strings.
        String installDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        // deviceId is the ANDROID_ID that Start writes, and netStatus is mobile on the network
        // Start leaves untouched.
        assertTrue(play("requestStart {}").contains(UNITY + "requestStart {\"netStatus\":\"mobile\",\"brand\":\"ga\",\"mode\":\"release\","
                + "\"lang\":\"en_us\",\"skdVersion\":35,\"versionCode\":8,\"versionName\":\"0.8.0\",\"rootURL\":\"https:\\/\\/cdn.game.example\","
                + "\"configURL\":\"https:\\/\\/cdn.game.example\\/config_ga.json\",\"apkURL\":\"https:\\/\\/cdn.game.example\\/apk\",\"installDir\":\""
                + installDir.replace("/", "\\/") + "\",\"packageName\":\"com.solvora.jc\",\"deviceId\":\"5f3a9c0e12b4d678\"}\n"));
    }

    @Test
    public void initFailureHoldsStartReplyUntilRetrySucceeds() throws Exception {
        // Init fails with the network off, so the reply to requestStart must arrive exactly once,
        // and only after the retry click with the network back on.
        String out = play("net off", "requestStart {}", "net on", "click 重试");
        assertEquals(1, count(out, UNITY + "requestStart "));
        assertTrue(out.indexOf(UNITY) > out.indexOf("> click 重试"));
        // Retrying while still offline shows the failure dialog a second time. Clicking 取消 closes
        // it, and Unity gets no reply at all.
        out = play("net off", "requestStart {}", "click 重试", "click 取消");
        assertEquals(2, count(out, "Dialog: 初始化失败 / no active network"));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(out.contains(UNITY));
    }

    @Test
    public void weChatCodeCompletesLogin() throws Exception {
        // wx 0 c0de plays a WeChat answer with errCode 0 and code c0de. The login reply carries
        // that code, and the WeChat activity finishes right after.
        assertTrue(play("requestLogin {}", "wx 0 c0de").contains(UNITY + "requestLogin {\"code\":\"c0de\"}\nWXEntryActivity finishing: true"));
    }

    @Test
    public void weChatRefusalFailsLoginWithItsToast() throws Exception {
        // Three logins are answered with WeChat codes -4, -2 and -3, and each fails with errorCode
        // -1. The two named messages must each also appear as a toast; for -3 only its message,
        // which includes -3, is checked.
        String out = play("requestLogin {}", "wx -4", "requestLogin {}", "wx -2", "requestLogin {}", "wx -3");
        assertTrue(out.contains("{\"errorCode\":\"-1\",\"errorMsg\":\"登录失败，错误码-3\"}\nWXEntryActivity finishing: true"));
        for (String message : new String[]{"用户拒绝授权登录", "用户取消授权登录"}) {
            assertTrue(out.contains(UNITY + "requestLogin {\"errorCode\":\"-1\",\"errorMsg\":\"" + message
                    + "\"}\nWXEntryActivity finishing: true\nToast: " + message));
        }
    }

    @Test
    public void logoutAfterLoginRepliesToUnity() throws Exception {
        // Logout after a login returns the login that ended, here the object holding the WeChat
        // code.
        assertTrue(play("requestLogin {}", "wx 0 c0de", "logout {}").contains(UNITY + "logout {\"code\":\"c0de\"}"));
    }

    @Test
    public void roleRequestsReachSdkAsTheirOwnEvents() throws Exception {
        // The same role JSON goes to all three requests. Each must show in the SDK log under its
        // own event name, with the data unchanged.
        String role = "{\"roleId\":\"r1\",\"level\":3}";
        String out = play("requestCreateRole " + role, "requestEnterGame " + role, "requestLevelUp " + role);
        for (String event : new String[]{"createRole", "enterGame", "levelUp"}) {
            assertTrue(event, out.contains("D/JuHeSdk: reportRoleInfo " + event + " " + role));
        }
    }

    @Test
    public void downloadProgressUpdatesOneNotification() throws Exception {
        // Two progress updates must leave exactly one notification, showing the later value, 75.
        String out = play("callAppDownloadProcess {\"progress\":30}", "callAppDownloadProcess {\"progress\":75}");
        assertEquals(1, count(out, "Notification: "));
        assertTrue(out.contains("Notification: download / install apk, progress 75 of 100"));
    }

    @Test
    public void installerGetsTheApkThroughFileProvider() throws Exception {
        // Start expands $installDir to the Downloads path. The expected URI uses the package's
        // .fileprovider authority, and the flags value is FLAG_GRANT_READ_URI_PERMISSION alone.
        assertTrue(play("requestInstaller {\"path\":\"$installDir/game.apk\"}").contains("Started: android.intent.action.VIEW "
                + "content://com.solvora.jc.fileprovider/download/game.apk application/vnd.android.package-archive flags "
                + Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    @Test
    public void lifecycleReachesSdk() {
        // Robolectric's setup runs create, start, postCreate and resume, so onStart and onResume
        // are logged before the direct calls below.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        game.onNewIntent(new Intent());
        game.onActivityResult(1, 2, null);
        game.onRequestPermissionsResult(3, new String[0], new int[0]);
        game.onBackPressed();
        // stop, restart and then destroy cover onRestart and onDestroy. The loop checks only that
        // each name is present in the JuHeSdk log, not the order.
        controller.pause().stop().restart().destroy();
        String log = ShadowLog.getLogsForTag("JuHeSdk").toString();
        for (String call : "onStart onResume onNewIntent onActivityResult onRequestPermissionsResult onBackPressed onPause onStop onRestart onDestroy".split(" ")) {
            assertTrue(call, log.contains(call));
        }
    }
}
