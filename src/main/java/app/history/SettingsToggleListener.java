/*
 * Saves settings switches into the AppPreferences store of the SettingsActivity reached through
 * the owning adapter, with one preference key per action number. After every write it calls
 * refreshSettings with the cached shizukuStatus, so the screen is redrawn from the stored values.
 * Auto defrost is the one guarded case: turning it off is always saved, but turning it on is saved
 * only when the cached status is READY.
 */
package app.history;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.talneza.ifind.shizuku.ShizukuState;
import com.talneza.ifind.shizuku.ShizukuStatus;
import com.talneza.ifind.ui.SettingsActivity;

import app.store.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final SettingsAdapter owner;

    public SettingsToggleListener(SettingsAdapter settingsAdapter, int action) {
        this.action = action;
        this.owner = settingsAdapter;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.action) {
            case 0:
                SettingsActivity settingsActivity = this.owner.activity;
                AppPreferences appPreferences = settingsActivity.store;
                // A store that was never assigned throws here; every branch repeats this check
                // before writing.
                if (appPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                // apply() writes to disk asynchronously, but the in-memory preferences already
                // hold the new value when refreshSettings reads them next.
                appPreferences.prefs.edit().putBoolean("record_history", isChecked).apply();
                settingsActivity.refreshSettings(settingsActivity.shizukuStatus);
                return;
            // Stores isChecked unchanged under show_target_labels, following the same pattern as
            // record_history above.
            case 1:
                SettingsActivity settingsActivity2 = this.owner.activity;
                AppPreferences appPreferences2 = settingsActivity2.store;
                if (appPreferences2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                appPreferences2.prefs.edit().putBoolean("show_target_labels", isChecked).apply();
                settingsActivity2.refreshSettings(settingsActivity2.shizukuStatus);
                return;
            case 2:
                SettingsActivity settingsActivity3 = this.owner.activity;
                // Maps the switch to a column count: checked gives 5 and unchecked gives 4.
                int columns = !isChecked ? 4 : 5;
                AppPreferences appPreferences3 = settingsActivity3.store;
                if (appPreferences3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                // Anything other than 5 is forced to 4, so home_column_count only ever receives 4
                // or 5.
                if (columns != 5) {
                    columns = 4;
                }
                appPreferences3.prefs.edit().putInt("home_column_count", columns).apply();
                settingsActivity3.refreshSettings(settingsActivity3.shizukuStatus);
                return;
            default:
                SettingsActivity settingsActivity4 = this.owner.activity;
                // Switching off needs no service check and is saved directly.
                if (!isChecked) {
                    AppPreferences appPreferences4 = settingsActivity4.store;
                    if (appPreferences4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    appPreferences4.prefs.edit().putBoolean("auto_defrost", isChecked).apply();
                    settingsActivity4.refreshSettings(settingsActivity4.shizukuStatus);
                    return;
                }
                ShizukuStatus shizukuStatus = settingsActivity4.shizukuStatus;
                // A null cached status is treated like any non-READY state, so enabling is refused
                // until a status has been read.
                if ((shizukuStatus != null ? shizukuStatus.getState() : null) == ShizukuState.READY) {
                    AppPreferences appPreferences5 = settingsActivity4.store;
                    if (appPreferences5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    appPreferences5.prefs.edit().putBoolean("auto_defrost", isChecked).apply();
                    settingsActivity4.refreshSettings(settingsActivity4.shizukuStatus);
                    return;
                }
                // Auto defrost needs a ready Shizuku service; keep it switched off otherwise.
                Toast.makeText(settingsActivity4, 2131492902, Toast.LENGTH_SHORT).show();
                AppPreferences appPreferences6 = settingsActivity4.store;
                if (appPreferences6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                // Stores false rather than isChecked, so the saved value stays off even though the switch
                // was turned on.
                appPreferences6.prefs.edit().putBoolean("auto_defrost", false).apply();
                // The refresh runs after the forced false write, so it reads off rather than the
                // switch's own checked state.
                settingsActivity4.refreshSettings(settingsActivity4.shizukuStatus);
                return;
        }
    }
}
