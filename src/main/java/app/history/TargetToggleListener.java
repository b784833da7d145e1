/*
 * Saves a target row's enabled switch. It loads the stored target list and replaces each entry
 * whose id matches the bound target with a copy whose disabled flag is the inverse of the switch.
 * It then saves the full list back, in its loaded order, and asks the activity to refresh.
 * Matching is by id, not by object, so it works on the freshly loaded entries; if no id matches,
 * the list is saved unchanged.
 */
package app.history;

import android.widget.CompoundButton;

import app.store.AppPreferences;
import app.store.TargetEntry;

import com.talneza.ifind.ui.SettingsActivity;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TargetToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsAdapter adapter;
    public final TargetEntry target;

    public TargetToggleListener(SettingsAdapter settingsAdapter, TargetEntry targetEntry) {
        this.adapter = settingsAdapter;
        this.target = targetEntry;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        TargetEntry targetEntry = this.target;
        SettingsActivity settingsActivity = this.adapter.activity;
        AppPreferences appPreferences = settingsActivity.store;
        AppPreferences appPreferences2 = null;
        if (appPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("store");
            appPreferences = null;
        }
        Iterable targets = appPreferences.loadTargets();
        // Presized to the loaded list's size when it is a Collection, otherwise to 10.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(targets, 10));
        // The switch shows "enabled", the entry stores "disabled"
        for (TargetEntry targetEntry2 : (Iterable<TargetEntry>) targets) {
            if (Intrinsics.areEqual(targetEntry2.id, targetEntry.id)) {
                // Each entry with a matching id is replaced, so duplicate ids would all receive
                // the same flag.
                targetEntry2 = TargetEntry.copy(targetEntry2, null, null, !isChecked, 0, 383);
            }
            arrayList.add(targetEntry2);
        }
        AppPreferences appPreferences3 = settingsActivity.store;
        if (appPreferences3 != null) {
            appPreferences2 = appPreferences3;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("store");
        }
        appPreferences2.saveTargets(arrayList);
        // refresh runs only after saveTargets has been called with the new list.
        settingsActivity.refresh();
    }
}
