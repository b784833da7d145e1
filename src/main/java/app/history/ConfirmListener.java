/*
 * Runs when the delete dialog is confirmed: it reloads the stored targets, drops every entry whose
 * id matches this target, saves the rest and, for a gallery icon, deletes the copied file, then
 * asks the activity to refresh its list.
 */
package app.history;

import android.content.DialogInterface;

import app.store.AppPreferences;
import app.store.TargetEntry;

import com.talneza.ifind.ui.SettingsActivity;

import java.util.ArrayList;

/** Confirm button of the delete dialog (mode 1): removes the target and its copied gallery image. */
public final class ConfirmListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SettingsActivity activity;
    public final TargetEntry target;

    public ConfirmListener(SettingsActivity activity, TargetEntry target, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppPreferences store = activity.store;
        // Load, filter and save run under the store's monitor, the same lock its synchronized
        // addHistory takes.
        synchronized (store) {
            ArrayList<TargetEntry> targets = store.loadTargets();
            targets.removeIf(t -> t.id.equals(target.id));
            store.saveTargets(targets);
            if ("gallery".equals(target.iconSource)) {
                store.deleteGalleryImage(target.iconValue);
            }
        }
        activity.refreshTargets();
    }
}
