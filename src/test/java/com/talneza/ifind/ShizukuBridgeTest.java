/*
 * Tests ShizukuBridge and the Shizuku parts of SettingsActivity and MainActivity, some with no
 * server and some with ShizukuServerStandIn started, which stopServer shuts down after each test.
 * Bridge calls answer through callbacks, so tests keep the answer in an AtomicReference and poll
 * with await while draining the main looper. The enable state seen by pm is kept in a text file of
 * "package state" lines, which setPmState rewrites and the tests read back.
 */
package com.talneza.ifind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import app.store.AppPreferences;
import app.store.TargetEntry;

import com.talneza.ifind.shizuku.ShizukuBackendMode;
import com.talneza.ifind.shizuku.ShizukuBridge;
import com.talneza.ifind.shizuku.ShizukuCommandResult;
import com.talneza.ifind.shizuku.ShizukuDefrostResult;
import com.talneza.ifind.ui.MainActivity;
import com.talneza.ifind.ui.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import stubs.ShizukuServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class ShizukuBridgeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShizukuBridge bridge = new ShizukuBridge(context);
    /**
     * Stays null in tests that start no server, which stopServer checks for.
     */
    private ShizukuServerStandIn server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Polls up to 1500 times with 10 ms sleeps, about 15 seconds, draining the main looper each
     * round so callbacks posted there can run; gives null if no answer came.
     */
    private static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        for (int i = 0; i < 1500 && answer.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return answer.get();
    }

    /** The pm stand-in's state file (stubs/bin/pm). */
    private static File pmState() {
        // PM_STATE_FILE wins; otherwise ifind-pm-state under TMPDIR, or under /tmp when TMPDIR is
        // unset.
        String path = System.getenv("PM_STATE_FILE");
        String tmp = System.getenv("TMPDIR");
        return new File(path != null ? path : (tmp != null ? tmp : "/tmp") + "/ifind-pm-state");
    }

    private static void setPmState(String pkg, String state) throws Exception {
        File file = pmState();
        // A missing file is read as empty.
        String text = file.exists() ? new String(Files.readAllBytes(file.toPath())) : "";
        // Drops any line for the package, with dots escaped and (?m) so ^ matches each line start,
        // then appends "pkg state"; for example "com.example.frozen enabled" is replaced by
        // "com.example.frozen disabled".
        Files.write(file.toPath(), (text.replaceAll("(?m)^" + pkg.replace(".", "\\.") + " .*\n", "") + pkg + " " + state + "\n").getBytes());
    }

    @Test
    public void withoutServerShizukuIsNotRunningAndDefrostFails() throws Exception {
        SettingsActivity activity = SettingsActivityTest.start();
        View header = SettingsActivityTest.header(activity);
        // Registers a launcher activity for the Shizuku package so the manager counts as installed
        // and the action button has an app to open.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ShizukuBridge.SHIZUKU_PACKAGE);
        ResolveInfo manager = new ResolveInfo();
        manager.activityInfo = new ActivityInfo();
        manager.activityInfo.packageName = ShizukuBridge.SHIZUKU_PACKAGE;
        manager.activityInfo.name = "moe.shizuku.manager.MainActivity";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(launcher, manager);
        header.findViewById(R.id.primary_button).performClick();
        header = SettingsActivityTest.row(activity, 0);
        // After the primary button click and a reread of row 0, the status is "Shizuku not
        // running" and the activity's status reports no running service.
        assertEquals("Shizuku not running", ((TextView) header.findViewById(R.id.status_label_text)).getText().toString());
        assertFalse(activity.shizukuStatus.getServiceRunning());
        header.findViewById(R.id.action_button).performClick();
        // The action button now opens the Shizuku manager's package.
        assertEquals(ShizukuBridge.SHIZUKU_PACKAGE, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        AtomicReference<Object> result = new AtomicReference<>();
        bridge.defrost("com.example.frozen", r -> { result.set(r); return null; });
        // With no server, defrost still answers through its callback, with failure.
        assertFalse(((ShizukuDefrostResult) await(result)).getSuccess());
    }

    @Test
    public void actionButtonAsksPermissionAndStatusTurnsReady() {
        server = ShizukuServerStandIn.start(context);
        SettingsActivity activity = SettingsActivityTest.start();
        View header = SettingsActivityTest.header(activity);
        TextView label = header.findViewById(R.id.status_label_text);
        assertEquals("Permission required", label.getText().toString());
        // Denied requests give the permission_denied toast; once requests are allowed the same
        // button gives permission_granted.
        server.allowRequests = false;
        header.findViewById(R.id.action_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        server.allowRequests = true;
        header.findViewById(R.id.action_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.permission_granted), ShadowToast.getTextOfLatestToast());
        header = SettingsActivityTest.row(activity, 0);
        label = header.findViewById(R.id.status_label_text);
        // After the grant the status reads "Shizuku ready" in the ready colour and the backend is
        // ADB.
        assertEquals("Shizuku ready", label.getText().toString());
        assertEquals(activity.getColor(R.color.status_ready), label.getCurrentTextColor());
        assertEquals(ShizukuBackendMode.ADB, activity.shizukuStatus.getBackendMode());
        // The auto-defrost switch now works and stores true.
        header.findViewById(R.id.auto_defrost_switch).performClick();
        assertTrue(new AppPreferences(context).prefs.getBoolean("auto_defrost", false));
    }

    @Test
    public void commandOutputAndErrorComeBackThroughTheService() throws Exception {
        server = ShizukuServerStandIn.start(context);
        AtomicReference<Object> result = new AtomicReference<>();
        // The command writes to stdout and stderr and exits with 3; each comes back separately,
        // with the trailing newline gone.
        bridge.runCommand("echo out; echo err >&2; exit 3", r -> { result.set(r); return null; });
        ShizukuCommandResult r = (ShizukuCommandResult) await(result);
        assertEquals("out", r.output);
        assertEquals("err", r.error);
        assertEquals(3, r.exitCode);
    }

    @Test
    public void searchOnADisabledAppEnablesItThenOpensIt() throws Exception {
        server = ShizukuServerStandIn.start(context);
        server.requestPermission(1);
        // Both the pm state file and the package manager report the package as disabled.
        setPmState("com.example.frozen", "disabled");
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.frozen";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = false;
        shadowOf(context.getPackageManager()).installPackage(info);
        AppPreferences store = new AppPreferences(context);
        store.prefs.edit().putBoolean("auto_defrost", true).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With auto_defrost on, a search on an installed but disabled app enables it first, then
        // opens the app URL limited to that package.
        main.search("cat", new TargetEntry("t", "Frozen", "https://frozen.example/?q={keyword}", "frozen://s/{keyword}",
                "com.example.frozen", "generated", "F", false, 0));
        AtomicReference<Intent> opened = new AtomicReference<>();
        // Polls like await, but for the started activity, which only comes once the enable step
        // has answered.
        for (int i = 0; i < 1500 && opened.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            opened.set(shadowOf(main).getNextStartedActivity());
            Thread.sleep(10);
        }
        assertEquals("frozen://s/cat", opened.get().getData().toString());
        assertEquals("com.example.frozen", opened.get().getPackage());
        // The pm state file now holds the enabled line for the package.
        assertTrue(new String(Files.readAllBytes(pmState().toPath())).contains("com.example.frozen enabled"));
    }

    @Test
    public void defrostOfAnUnknownPackageReportsPmError() throws Exception {
        server = ShizukuServerStandIn.start(context);
        server.requestPermission(1);
        AtomicReference<Object> result = new AtomicReference<>();
        bridge.defrost("com.example.missing", r -> { result.set(r); return null; });
        ShizukuDefrostResult r = (ShizukuDefrostResult) await(result);
        assertFalse(r.getSuccess());
        // The failure message carries pm's error text; it is also passed as the assertion message
        // so a failing run shows it.
        assertTrue(r.getMessage(), r.getMessage().contains("Unknown package: com.example.missing"));
    }
}
