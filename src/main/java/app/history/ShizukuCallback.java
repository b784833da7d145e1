/*
 * Receives asynchronous ShizukuBridge results for SettingsActivity as a Kotlin Function1, with
 * kind choosing how the argument is read. Kind 0 takes a ShizukuStatus, caches it on the activity
 * and redraws. Kind 1, and any other number, takes a ShizukuPermissionResult, shows whether
 * permission was granted, then asks the bridge for a fresh status. Both paths return Unit.
 */
package app.history;

import android.widget.Toast;

import com.talneza.ifind.shizuku.ShizukuBridge;
import com.talneza.ifind.shizuku.ShizukuPermissionResult;
import com.talneza.ifind.shizuku.ShizukuState;
import com.talneza.ifind.shizuku.ShizukuStatus;
import com.talneza.ifind.ui.SettingsActivity;

import app.store.AppPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ShizukuCallback implements Function1 {
    public final int kind;
    public final SettingsActivity activity;

    public ShizukuCallback(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        SettingsActivity settingsActivity = this.activity;
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if the bridge passes a different type from
                // the one kind expects.
                ShizukuStatus status = (ShizukuStatus) obj;
                Intrinsics.checkNotNullParameter(status, "status");
                settingsActivity.shizukuStatus = status;
                // When the status is not READY, an enabled auto_defrost preference is switched off
                // so it cannot stay on without the service; the redraw below then reflects the
                // stored value.
                if (status.getState() != ShizukuState.READY) {
                    AppPreferences appPreferences = settingsActivity.store;
                    if (appPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    // Reads the flag first, so the store is written only when the flag is actually
                    // set.
                    if (appPreferences.prefs.getBoolean("auto_defrost", false)) {
                        AppPreferences appPreferences2 = settingsActivity.store;
                        if (appPreferences2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("store");
                            throw null;
                        }
                        appPreferences2.prefs.edit().putBoolean("auto_defrost", false).apply();
                    }
                }
                settingsActivity.refreshSettings(status);
                break;
            default:
                ShizukuPermissionResult shizukuPermissionResult = (ShizukuPermissionResult) obj;
                Intrinsics.checkNotNullParameter(shizukuPermissionResult, "result");
                Toast.makeText(settingsActivity, shizukuPermissionResult.getGranted() ? 2131492970 : 2131492969, Toast.LENGTH_SHORT).show();
                ShizukuBridge shizukuBridge = settingsActivity.shizukuBridge;
                if (shizukuBridge != null) {
                    // A permission change can move the state, so the status is re-read and cached
                    // rather than reusing the old one.
                    settingsActivity.refreshSettings(settingsActivity.shizukuStatus = shizukuBridge.refresh());
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("shizukuBridge");
                    throw null;
                }
        }
        return Unit.INSTANCE;
    }
}
