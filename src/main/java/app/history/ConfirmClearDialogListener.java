/*
 * Handles the positive button of a confirmation dialog in one of two ways chosen by mode. Mode 0
 * wipes the stored search history of a HistoryActivity. Any other mode resets a SettingsActivity's
 * targets to the defaults, after first deleting the images of gallery-sourced targets. Both paths
 * lock the activity's AppPreferences while they touch storage and refresh the activity's list only
 * after the lock is released. The activity passed in must match the mode, or the cast in onClick
 * throws.
 */
package app.history;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import app.store.AppPreferences;
import app.store.DefaultTargets;
import app.store.TargetEntry;

import com.talneza.ifind.ui.HistoryActivity;
import com.talneza.ifind.ui.SettingsActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClearDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects clearing the history; every other value selects the target reset, so the activity
     * must then be a SettingsActivity.
     */
    public final int mode;
    public final AppCompatActivity activity;

    public ConfirmClearDialogListener(AppCompatActivity compatActivity, int mode) {
        this.mode = mode;
        this.activity = compatActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0: {
                HistoryActivity historyActivity = (HistoryActivity) this.activity;
                AppPreferences store = historyActivity.store;
                // store is a late-initialised property on the activity, so reading it before the
                // activity sets it throws instead of yielding null.
                if (store == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                synchronized (store) {
                    // apply() updates the in-memory preferences at once and writes to disk later,
                    // so refreshHistory below already sees the history removed.
                    store.prefs.edit().remove("search_history_json").apply();
                }
                historyActivity.refreshHistory();
                return;
            }
            default: {
                SettingsActivity settingsActivity = (SettingsActivity) this.activity;
                AppPreferences store = settingsActivity.store;
                if (store == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                synchronized (store) {
                    ArrayList<TargetEntry> targets = store.loadTargets();
                    // Gallery targets are gathered first and their images deleted in a second
                    // pass, so the files go before the list that references them is overwritten.
                    ArrayList<TargetEntry> galleryTargets = new ArrayList<>();
                    for (TargetEntry target : targets) {
                        if (Intrinsics.areEqual(target.iconSource, "gallery")) {
                            galleryTargets.add(target);
                        }
                    }
                    for (TargetEntry target : galleryTargets) {
                        store.deleteGalleryImage(target.iconValue);
                    }
                    // The whole stored list is replaced by a fresh default list, so user-added
                    // non-gallery targets are dropped as well.
                    store.saveTargets(DefaultTargets.INSTANCE.create());
                }
                settingsActivity.refreshTargets();
                Toast.makeText(settingsActivity, 2131492924, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
