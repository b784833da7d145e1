// Stand-in for the Shizuku server (a host program that can't run here), for tests and the start run only.
// It answers the server calls the Shizuku client library makes (version, uid, permission, user services)
// and hands its binder to the app the way the server does: ShizukuProvider's "sendBinder" call.
// The user service runs in this process; its commands run for real (a `pm` stand-in is in stubs/bin).
package stubs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import moe.shizuku.api.BinderContainer;
import moe.shizuku.server.IRemoteProcess;
import moe.shizuku.server.IShizukuApplication;
import moe.shizuku.server.IShizukuService;
import moe.shizuku.server.IShizukuServiceConnection;

public final class ShizukuServerStandIn extends IShizukuService.Stub {
    /** What the user answers in the server's permission dialog. */
    public boolean allowRequests = true;
    private boolean granted;
    private boolean alive = true;
    private final List<IBinder.DeathRecipient> recipients = new ArrayList<>();
    private IShizukuApplication application;

    /** Starts a server (uid 2000, adb) and sends its binder to the app's ShizukuProvider. */
    public static ShizukuServerStandIn start(Context context) {
        ShizukuServerStandIn server = new ShizukuServerStandIn();
        Bundle extras = new Bundle();
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", new BinderContainer(server));
        context.getContentResolver().call(Uri.parse("content://" + context.getPackageName() + ".shizuku"), "sendBinder", null, extras);
        return server;
    }

    /** The server process ends: its binder dies. */
    public void stop() {
        alive = false;
        for (IBinder.DeathRecipient r : new ArrayList<>(recipients)) {
            r.binderDied();
        }
    }

    @Override
    public boolean pingBinder() {
        return alive;
    }

    @Override
    public boolean isBinderAlive() {
        return alive;
    }

    @Override
    public void linkToDeath(IBinder.DeathRecipient recipient, int flags) {
        recipients.add(recipient);
    }

    @Override
    public boolean unlinkToDeath(IBinder.DeathRecipient recipient, int flags) {
        return recipients.remove(recipient);
    }

    @Override
    public int getVersion() {
        return 13;
    }

    @Override
    public int getUid() {
        return 2000;
    }

    @Override
    public int checkPermission(String permission) {
        return 0;
    }

    @Override
    public IRemoteProcess newProcess(String[] cmd, String[] env, String dir) {
        throw new UnsupportedOperationException("newProcess is not served by this stand-in");
    }

    @Override
    public String getSELinuxContext() {
        return "u:r:shell:s0";
    }

    @Override
    public String getSystemProperty(String name, String defaultValue) {
        return defaultValue;
    }

    @Override
    public void setSystemProperty(String name, String value) {
    }

    /** Starts the user service named by the component (here: in this process) and connects it. */
    @Override
    public int addUserService(IShizukuServiceConnection conn, Bundle options) throws RemoteException {
        ComponentName component = options.getParcelable("shizuku:user-service-arg-component");
        try {
            Object service = Class.forName(component.getClassName()).getDeclaredConstructor().newInstance();
            conn.connected((IBinder) service);
            return 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int removeUserService(IShizukuServiceConnection conn, Bundle options) {
        return 0;
    }

    @Override
    public void requestPermission(int requestCode) throws RemoteException {
        granted = allowRequests;
        Bundle reply = new Bundle();
        reply.putBoolean("shizuku:request-permission-reply-allowed", granted);
        application.dispatchRequestPermissionResult(requestCode, reply);
    }

    @Override
    public boolean checkSelfPermission() {
        return granted;
    }

    @Override
    public boolean shouldShowRequestPermissionRationale() {
        return false;
    }

    @Override
    public void attachApplication(IShizukuApplication app, Bundle args) throws RemoteException {
        application = app;
        Bundle reply = new Bundle();
        reply.putInt("shizuku:attach-reply-uid", getUid());
        reply.putInt("shizuku:attach-reply-version", getVersion());
        reply.putInt("shizuku:attach-reply-patch-version", 5);
        reply.putString("shizuku:attach-reply-secontext", getSELinuxContext());
        reply.putBoolean("shizuku:attach-reply-permission-granted", granted);
        reply.putBoolean("shizuku:attach-reply-should-show-request-permission-rationale", false);
        app.bindApplication(reply);
    }

    @Override
    public void exit() {
        stop();
    }

    @Override
    public void attachUserService(IBinder binder, Bundle options) {
    }

    @Override
    public void dispatchPackageChanged(Intent intent) {
    }

    @Override
    public boolean isHidden(int uid) {
        return false;
    }

    @Override
    public void dispatchPermissionConfirmationResult(int requestUid, int requestPid, int requestCode, Bundle data) {
    }

    @Override
    public int getFlagsForUid(int uid, int mask) {
        return 0;
    }

    @Override
    public void updateFlagsForUid(int uid, int mask, int value) {
    }
}
