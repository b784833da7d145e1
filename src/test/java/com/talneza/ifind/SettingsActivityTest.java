/*
 * Exercises SettingsActivity. Its list shows a header at position 0 and one row per stored target
 * from position 1, plus one more row, so the item count is the target count plus two. Tests work
 * the controls, then check AppPreferences, the rows after rebinding, and the dialogs, toasts and
 * intents that result. The static helpers start, row and header are reused by ShizukuBridgeTest.
 */
package com.talneza.ifind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.history.TargetDragCallback;
import app.store.AppPreferences;
import app.store.DefaultTargets;
import app.store.TargetEntry;

import com.talneza.ifind.ui.MainActivity;
import com.talneza.ifind.ui.SettingsActivity;
import com.talneza.ifind.ui.TargetEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final AppPreferences store = new AppPreferences(RuntimeEnvironment.getApplication());

    /**
     * Drains the main looper after setup() so the list is bound before rows are read.
     */
    static SettingsActivity start() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Drains first because clicks may post list updates; a position that is not laid out gives a
     * null holder and this throws.
     */
    static View row(SettingsActivity activity, int position) {
        ShadowLooper.idleMainLooper();
        return activity.binding.settingsList.findViewHolderForAdapterPosition(position).itemView;
    }

    static View header(SettingsActivity activity) {
        // Selecting the app settings tab makes row 0 show the settings switches and Shizuku
        // status, which the callers then look up.
        activity.binding.appSettingsTab.performClick();
        return row(activity, 0);
    }

    /**
     * Drains the looper after the click so the rebind, dialog or toast is in place before
     * asserting.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static AlertDialog dialog() {
        // The latest shown dialog, cast to the appcompat AlertDialog so its buttons can be
        // reached.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the ids from the store on each call, so it reflects what the activity has saved.
     */
    private ArrayList<String> ids() {
        ArrayList<String> ids = new ArrayList<>();
        for (TargetEntry t : store.loadTargets()) {
            ids.add(t.id);
        }
        return ids;
    }

    @Test
    public void switchesAreStoredAndShownAfterRestart() {
        SettingsActivity activity = start();
        View header = header(activity);
        // Each click flips a switch from its default: history and labels go off, and the columns
        // switch raises the count from the default 4 to 5.
        click(header, R.id.history_switch);
        click(header, R.id.target_labels_switch);
        click(header, R.id.home_columns_switch);
        assertFalse(store.prefs.getBoolean("record_history", true));
        assertFalse(store.prefs.getBoolean("show_target_labels", true));
        assertEquals(5, store.prefs.getInt("home_column_count", 4));
        // A new activity reads the switches back from the store, so this checks stored values
        // rather than leftover view state.
        header = header(start());
        assertFalse(((SwitchCompat) header.findViewById(R.id.history_switch)).isChecked());
        assertFalse(((SwitchCompat) header.findViewById(R.id.target_labels_switch)).isChecked());
        assertTrue(((SwitchCompat) header.findViewById(R.id.home_columns_switch)).isChecked());
        assertEquals(activity.getString(R.string.version_label, "2.3.7"),
                ((TextView) header.findViewById(R.id.version_text)).getText().toString());
        // The secondary button's intent is found among activities started from the application
        // context.
        click(header, R.id.secondary_button);
        assertEquals("https://releases.example/latest",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void autoDefrostStaysOffWithoutShizuku() {
        SettingsActivity activity = start();
        View header = header(activity);
        TextView label = header.findViewById(R.id.status_label_text);
        // With no Shizuku package installed, the status reads "Shizuku not installed" in the
        // not-ready colour and both action button and auto-defrost switch are disabled.
        assertEquals("Shizuku not installed", label.getText().toString());
        assertEquals(activity.getColor(R.color.status_not_ready), label.getCurrentTextColor());
        assertFalse(header.findViewById(R.id.action_button).isEnabled());
        assertFalse(header.findViewById(R.id.auto_defrost_switch).isEnabled());
        // performClick still reaches the listener of a disabled view; it only shows the
        // needs-Shizuku toast, auto_defrost stays false and the rebound switch stays unchecked.
        click(header, R.id.auto_defrost_switch);
        assertEquals(activity.getString(R.string.auto_defrost_needs_shizuku), ShadowToast.getTextOfLatestToast());
        assertFalse(store.prefs.getBoolean("auto_defrost", false));
        assertFalse(((SwitchCompat) row(activity, 0).findViewById(R.id.auto_defrost_switch)).isChecked());
    }

    @Test
    public void targetSwitchedOffHereLeavesTheMainGrid() {
        SettingsActivity activity = start();
        // Row 1 is stored target 0; switching it off saves disabled and the row then reads
        // "Disabled".
        click(row(activity, 1), R.id.target_enabled_switch);
        assertTrue(store.loadTargets().get(0).disabled);
        assertEquals("Disabled", ((TextView) row(activity, 1).findViewById(R.id.target_state)).getText().toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // A fresh MainActivity's first card is no longer target 0.
        assertNotEquals(store.loadTargets().get(0).id, main.adapter.targets.get(0).id);
    }

    @Test
    public void deleteAsksFirstAndCancelKeepsTheTarget() {
        SettingsActivity activity = start();
        String first = ids().get(0);
        // Delete first shows a confirm dialog; the negative button leaves the stored list
        // unchanged.
        click(row(activity, 1), R.id.delete_button);
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(first, ids().get(0));
        click(row(activity, 1), R.id.delete_button);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ids().contains(first));
        // After deleting, the list still holds two rows beyond the targets.
        assertEquals(ids().size() + 2, activity.settingsAdapter.getItemCount());
    }

    @Test
    public void resetRestoresTheDefaults() {
        SettingsActivity activity = start();
        // Cuts the store to targets 2 and 3 behind the activity; reset must bring back the full
        // default list anyway.
        store.saveTargets(new ArrayList<>(store.loadTargets().subList(2, 4)));
        click(row(activity, 0), R.id.reset_targets_button);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // After reset the count matches a fresh DefaultTargets list.
        assertEquals(DefaultTargets.INSTANCE.create().size(), ids().size());
        assertEquals(ids().size() + 2, activity.settingsAdapter.getItemCount());
        assertEquals(activity.getString(R.string.targets_reset_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editAndAddOpenTheEditorAndItsResultRefreshesTheList() {
        SettingsActivity activity = start();
        String first = ids().get(0);
        click(row(activity, 1), R.id.edit_button);
        // Edit starts the editor for a result, passing the row's target id; add passes no id.
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TargetEditorActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(first, edit.getStringExtra("target_id"));
        click(row(activity, 0), R.id.add_target_button);
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNull(add.getStringExtra("target_id"));
        ArrayList<TargetEntry> targets = store.loadTargets();
        // Saves the target the editor would have added, then returns RESULT_OK with no data; the
        // activity reloads from the store on that result.
        targets.add(new TargetEntry("new", "New", "https://new.example/?q={keyword}", null, null, "generated", "N", false, 8));
        store.saveTargets(targets);
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(targets.size() + 2, activity.settingsAdapter.getItemCount());
    }

    @Test
    public void draggedOrderIsStored() {
        SettingsActivity activity = start();
        ArrayList<String> before = ids();
        RecyclerView list = activity.binding.settingsList;
        // The long press on the drag handle is consumed, so it returns true.
        assertTrue(row(activity, 1).findViewById(R.id.drag_handle).performLongClick());
        TargetDragCallback callback = new TargetDragCallback(activity);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(1);
        // A move onto position 0, the header, is refused; a move onto position 2, another target,
        // is accepted.
        assertFalse(callback.onMove(list, first, list.findViewHolderForAdapterPosition(0)));
        assertTrue(callback.onMove(list, first, list.findViewHolderForAdapterPosition(2)));
        callback.clearView(list, first);
        // clearView stores the order, so the first two ids have swapped.
        assertEquals(before.get(1), ids().get(0));
        assertEquals(before.get(0), ids().get(1));
    }
}
