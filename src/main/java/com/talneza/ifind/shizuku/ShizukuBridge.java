/*
 * Wraps the Shizuku client for the app. refresh builds a ShizukuStatus from a binder ping, the
 * server uid and the permission check. Status listeners get that status once when added, and again
 * whenever Shizuku's binder arrives or dies. defrost, runCommand and query queue work on one
 * shared background executor. runCommands sends each command through the bound
 * ShizukuCommandService, and the task helpers post their callbacks back through the main-thread
 * handler. inspectPackage reads a package's enabled state from PackageManager alone. The static
 * service and serviceServer fields are shared by every bridge instance and cache one bound command
 * service per Shizuku binder.
 */
package com.talneza.ifind.shizuku;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.history.DispatchRunnable;
import app.history.ResultExtractor;
import app.icon.IconLoadCallback;
import app.icon.IconThreadFactory;
import app.icon.PackageInspection;
import app.icon.PackageReadiness;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import rikka.shizuku.Shizuku;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Talks to Shizuku through its client library: status, permission, and commands run in
 * ShizukuCommandService (a Shizuku user service). Tasks run on one background thread; every
 * answer is delivered on the main thread.
 */
public final class ShizukuBridge {
    public static final String SHIZUKU_PACKAGE = "moe.shizuku.privileged.api";
    private static final int REQUEST_CODE = 4201;
    /**
     * A single shared thread, so work queued by any bridge instance runs one task at a time in
     * submission order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new IconThreadFactory(1));
    /**
     * Cached command service; serviceServer records the Shizuku binder it was bound through, and
     * withService rebinds when the current binder differs.
     */
    private static IShizukuCommandService service;
    private static IBinder serviceServer;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so publishStatus can iterate while listeners are added or removed on another
     * thread.
     */
    private final List<Function1> listeners = new CopyOnWriteArrayList<>();
    /**
     * refresh runs on the thread that delivers the binder event, and the runnable posted to main
     * carries that fresh status to the listeners.
     */
    private final Shizuku.OnBinderReceivedListener binderReceived = () -> main.post(new DispatchRunnable(8, new ShizukuBridgeSupplier(this, refresh())));
    private final Shizuku.OnBinderDeadListener binderDead = () -> main.post(new DispatchRunnable(8, new ShizukuBridgeSupplier(this, refresh())));

    public ShizukuBridge(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Example: ping answers, uid 2000, permission not granted gives PERMISSION_REQUIRED, running
     * true, ADB. If the ping fails and Shizuku has a launch intent, the result is
     * SERVICE_NOT_RUNNING, running false, UNAVAILABLE. A RuntimeException from any Shizuku call
     * drops through to the installed check.
     */
    public ShizukuStatus refresh() {
        try {
            if (Shizuku.pingBinder()) {
                int uid = Shizuku.getUid();
                ShizukuBackendMode mode = uid == 0 ? ShizukuBackendMode.ROOT : uid == 2000 ? ShizukuBackendMode.ADB : ShizukuBackendMode.UNKNOWN;
                boolean granted = Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED;
                return new ShizukuStatus(granted ? ShizukuState.READY : ShizukuState.PERMISSION_REQUIRED, true, mode);
            }
        } catch (RuntimeException e) {
            // a server that stops answering counts as not running
        }
        // Installation is judged only by whether the Shizuku package has a launchable activity.
        boolean installed = context.getPackageManager().getLaunchIntentForPackage(SHIZUKU_PACKAGE) != null;
        return new ShizukuStatus(installed ? ShizukuState.SERVICE_NOT_RUNNING : ShizukuState.NOT_INSTALLED, false, ShizukuBackendMode.UNAVAILABLE);
    }

    public void addStatusListener(Function1 listener) {
        // Binder listeners are registered with Shizuku only when the first status listener
        // arrives, and removed when the last one leaves, so nothing stays registered with no
        // listeners.
        if (listeners.isEmpty()) {
            Shizuku.addBinderReceivedListener(binderReceived);
            Shizuku.addBinderDeadListener(binderDead);
        }
        listeners.add(listener);
        // The new listener gets the current status right away, posted to the main thread rather
        // than called inline.
        main.post(new DispatchRunnable(8, new ShizukuBridgeSupplier(listener, this)));
    }

    public void removeStatusListener(Function1 listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            Shizuku.removeBinderReceivedListener(binderReceived);
            Shizuku.removeBinderDeadListener(binderDead);
        }
    }

    /**
     * If permission is already granted, the callback runs at once on the caller's thread.
     * Otherwise a one-shot listener is registered with the main handler, so the answer arrives on
     * the main thread. Any RuntimeException along the way reports not granted.
     */
    public void requestPermission(Activity activity, Function1 callback) {
        try {
            if (Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(new ShizukuPermissionResult(true));
                return;
            }
            Shizuku.addRequestPermissionResultListener(new Shizuku.OnRequestPermissionResultListener() {
                @Override
                public void onRequestPermissionResult(int requestCode, int grantResult) {
                    // Answers to other request codes are ignored, and the listener stays
                    // registered until its own answer comes.
                    if (requestCode == REQUEST_CODE) {
                        // Removed before invoking the callback, so it fires once per request.
                        Shizuku.removeRequestPermissionResultListener(this);
                        callback.invoke(new ShizukuPermissionResult(grantResult == PackageManager.PERMISSION_GRANTED));
                    }
                }
            }, main);
            Shizuku.requestPermission(REQUEST_CODE);
        } catch (RuntimeException e) {
            callback.invoke(new ShizukuPermissionResult(false));
        }
    }

    /** Opens the Shizuku app; false when it is not installed or can't be started. */
    public boolean openShizuku(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(SHIZUKU_PACKAGE);
        if (intent == null) {
            return false;
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Enables a disabled package ("pm enable") through the command service. */
    public void defrost(String packageName, Function1 callback) {
        EXECUTOR.execute(new DispatchRunnable(8, new ShizukuBridgeAction(callback, this, packageName, 0)));
    }

    /** Runs one command in the command service; the callback gets its ShizukuCommandResult. */
    public void runCommand(String command, Function1 callback) {
        EXECUTOR.execute(new DispatchRunnable(8, new ShizukuBridgeAction(callback, this, command, 1)));
    }

    /** Runs one command; the callback gets its output, or null when it failed. */
    public void query(String command, Function1 callback) {
        EXECUTOR.execute(new DispatchRunnable(8, new ShizukuBridgeAction(callback, this, command, 2)));
    }

    /**
     * MATCH_DISABLED_COMPONENTS lets disabled packages still resolve. A DEFAULT setting falls back
     * to the manifest's enabled flag, while any other setting counts as enabled only when it is
     * explicitly ENABLED. Example: setting DEFAULT and info.enabled true gives ENABLED; setting
     * DISABLED_USER gives DISABLED. A package that cannot be found gives NOT_INSTALLED and not
     * launchable.
     */
    public static PackageInspection inspectPackage(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, PackageManager.MATCH_DISABLED_COMPONENTS);
            int setting = pm.getApplicationEnabledSetting(packageName);
            boolean enabled = setting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ? info.enabled
                    : setting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
            return new PackageInspection(enabled ? PackageReadiness.ENABLED : PackageReadiness.DISABLED,
                    pm.getLaunchIntentForPackage(packageName) != null);
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            return new PackageInspection(PackageReadiness.NOT_INSTALLED, false);
        }
    }

    /** Binds the command service if needed (waiting for it) and applies block to it. */
    private Object withService(Function1 block) throws InterruptedException {
        // Reading the current binder each call means a Shizuku restart, which brings a new binder,
        // forces a fresh bind instead of reusing the stale service.
        IBinder server = Shizuku.getBinder();
        if (service == null || serviceServer != server) {
            CountDownLatch connected = new CountDownLatch(1);
            Shizuku.bindUserService(new Shizuku.UserServiceArgs(new ComponentName(context.getPackageName(),
                    ShizukuCommandService.class.getName())).daemon(false).processNameSuffix("command").version(1),
                    new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder binder) {
                            service = IShizukuCommandService.Stub.asInterface(binder);
                            serviceServer = server;
                            connected.countDown();
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                            // Clearing the cache alone makes the next withService call rebind.
                            service = null;
                        }
                    });
            // Blocks the calling thread up to 15 seconds for onServiceConnected. A timeout throws,
            // and execute turns that into a failed result.
            if (!connected.await(15, TimeUnit.SECONDS)) {
                throw new IllegalStateException("Shizuku command service did not start");
            }
        }
        return block.invoke(service);
    }

    private List<ShizukuCommandResult> execute(List<String> commands) {
        try {
            return (List<ShizukuCommandResult>) withService(new IconLoadCallback(this, commands, 1));
        } catch (Exception e) {
            // Any exception collapses the whole batch into one result. Example: ["pm enable a",
            // "ls"] gives command "pm enable a; ls", exit -1, empty output, and the exception
            // message as error, or "null" when it has none.
            return Collections.singletonList(new ShizukuCommandResult(String.join("; ", commands), -1, "", String.valueOf(e.getMessage())));
        }
    }

    /**
     * Each command runs separately, so one failure records exit -1 with the exception text and the
     * rest still run. The result list keeps the commands' order, and the Bundle keys match those
     * ShizukuCommandService writes.
     */
    public static Object runCommands(ShizukuBridge bridge, List commands, IShizukuCommandService service) {
        ArrayList<ShizukuCommandResult> results = new ArrayList<>();
        for (Object command : commands) {
            try {
                Bundle b = service.runCommand((String) command);
                results.add(new ShizukuCommandResult((String) command, b.getInt("exitCode"), b.getString("output"), b.getString("error")));
            } catch (Exception e) {
                results.add(new ShizukuCommandResult((String) command, -1, "", String.valueOf(e)));
            }
        }
        return results;
    }

    public static Object runPackageTask(ShizukuBridge bridge, String packageName, Function1 callback) {
        List<ShizukuCommandResult> results = bridge.execute(Collections.singletonList("pm enable " + packageName));
        // Success only when every result exited 0; a single -1 from a failed bind makes the whole
        // defrost fail.
        boolean success = true;
        for (ShizukuCommandResult r : results) {
            success &= r.exitCode == 0;
        }
        // Results are joined one per line, each rendered by a ResultExtractor chosen by success.
        String message = CollectionsKt.joinToString((Iterable) results, "\n", "", "", -1, "...", new ResultExtractor(success ? 2 : 3));
        bridge.main.post(new DispatchRunnable(8, new ShizukuBridgeAction(bridge, callback, new ShizukuDefrostResult(success, message))));
        return Unit.INSTANCE;
    }

    public static Object runCommandTask(ShizukuBridge bridge, String command, Function1 callback) {
        ShizukuCommandResult result = bridge.execute(Collections.singletonList(command)).get(0);
        // The command runs on the executor thread; only the delivery of the result is posted to
        // main.
        bridge.main.post(() -> callback.invoke(result));
        return Unit.INSTANCE;
    }

    public static Object runQueryTask(ShizukuBridge bridge, String command, Function1 callback) {
        ShizukuCommandResult result = bridge.execute(Collections.singletonList(command)).get(0);
        // A nonzero exit delivers null, while exit 0 with empty output delivers "" rather than
        // null.
        bridge.main.post(() -> callback.invoke(result.exitCode == 0 ? outputOf(result) : null));
        return Unit.INSTANCE;
    }

    public static Object deliverDefrostResult(ShizukuBridge bridge, Function1 callback, ShizukuDefrostResult result) {
        return callback.invoke(result);
    }

    public static Object invokeCallback(Function1 callback, ShizukuBridge bridge) {
        return callback.invoke(bridge.refresh());
    }

    public static Object publishStatus(ShizukuBridge bridge, ShizukuStatus status) {
        // Listeners run on whatever thread calls this, in registration order.
        for (Function1 listener : bridge.listeners) {
            listener.invoke(status);
        }
        return Unit.INSTANCE;
    }

    public static Thread createThread(Runnable runnable) {
        // Daemon, so this thread never keeps the process alive on its own.
        Thread thread = new Thread(runnable, "ifind-shizuku");
        thread.setDaemon(true);
        return thread;
    }

    public static void runCallback(Function0 block) {
        block.invoke();
    }

    public static String outputOf(ShizukuCommandResult result) {
        return result.output;
    }

    public static String errorOf(ShizukuCommandResult result) {
        return result.error;
    }
}
