/*
 * Hosts two pages in one RecyclerView: SettingsAdapter.page picks the targets list or the app
 * settings, and showSection switches between them and marks the matching tab. The target rows are
 * reloaded from the store on creation and whenever either editor launcher returns. The Shizuku
 * status is read once in onCreate, and refreshSettings turns it, together with the stored
 * switches, into a SettingsHeaderState for the app settings page. A status listener is added in
 * onCreate and removed in onDestroy. Dragged rows are written back to the store by onDragFinished,
 * but only after a move has set orderChanged.
 */
package com.talneza.ifind.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.history.InsetsPaddingListener;
import app.history.TargetDragCallback;
import app.history.SettingsAdapter;
import app.history.SettingsClickListener;
import app.history.SettingsDestination;
import app.history.SettingsHeaderState;
import app.history.ShizukuCallback;
import app.history.ShizukuStateMapping;
import app.store.AppPreferences;
import app.store.TargetEntry;
import app.view.SettingsBinding;

import com.talneza.ifind.R;
import com.talneza.ifind.shizuku.ShizukuBridge;
import com.talneza.ifind.shizuku.ShizukuState;
import com.talneza.ifind.shizuku.ShizukuStatus;

import java.util.ArrayList;

/** Settings: the targets page (add, reset, enable, edit, delete, reorder) and the app settings page. */
public final class SettingsActivity extends AppCompatActivity {
    public SettingsBinding binding;
    public AppPreferences store;
    public ShizukuBridge shizukuBridge;
    /**
     * The status read in onCreate; refresh passes it to refreshSettings.
     */
    public ShizukuStatus shizukuStatus;
    public SettingsAdapter settingsAdapter;
    public ItemTouchHelper itemTouchHelper;
    /** Set when a drag moved a row; onDragFinished stores the order only then. */
    public boolean orderChanged;
    /**
     * Both launchers reload the target rows for any result code, so a cancelled edit also triggers
     * a reload.
     */
    public ActivityResultLauncher<Intent> targetEditorLauncher;
    public ActivityResultLauncher<Intent> editorLauncher;
    private ShizukuCallback statusListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store = new AppPreferences(this);
        shizukuBridge = new ShizukuBridge(this);
        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, new InsetsPaddingListener(false, binding.root.getPaddingStart(),
                binding.root.getPaddingTop(), binding.root.getPaddingEnd(), binding.root.getPaddingBottom(), null));
        binding.backButton.setOnClickListener(new SettingsClickListener(this, 0));
        binding.targetsTab.setOnClickListener(new SettingsClickListener(this, 1));
        binding.appSettingsTab.setOnClickListener(new SettingsClickListener(this, 2));
        settingsAdapter = new SettingsAdapter(this);
        binding.settingsList.setLayoutManager(new LinearLayoutManager(this));
        binding.settingsList.setAdapter(settingsAdapter);
        itemTouchHelper = new ItemTouchHelper(new TargetDragCallback(this));
        itemTouchHelper.attachToRecyclerView(binding.settingsList);
        targetEditorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), r -> refreshTargets());
        editorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), r -> refreshTargets());
        // The status is read before refresh, because refresh hands it to refreshSettings.
        shizukuStatus = shizukuBridge.refresh();
        // The page is set before refresh so the first load draws the targets page.
        showSection(SettingsDestination.TARGETS);
        refresh();
        statusListener = new ShizukuCallback(this, 0);
        // The listener is added after the first refresh and is removed with the same instance in
        // onDestroy.
        shizukuBridge.addStatusListener(statusListener);
    }

    @Override
    protected void onDestroy() {
        shizukuBridge.removeStatusListener(statusListener);
        super.onDestroy();
    }

    public void refresh() {
        refreshTargets();
        refreshSettings(shizukuStatus);
    }

    public void refreshTargets() {
        settingsAdapter.targets.clear();
        // Unlike the home grid, all stored targets are loaded here, including disabled ones.
        settingsAdapter.targets.addAll(store.loadTargets());
        settingsAdapter.notifyDataSetChanged();
    }

    /** Builds the header state from the stored switches and the Shizuku status, and redraws. */
    public void refreshSettings(ShizukuStatus status) {
        // A null status is shown as SERVICE_NOT_RUNNING; getServiceRunning below is also guarded
        // against null.
        ShizukuState state = status == null ? ShizukuState.SERVICE_NOT_RUNNING : status.getState();
        // SWITCH_MAP turns the state into a position in the three string arrays; a map entry of 1
        // selects each array's first element, so every array needs an entry for each mapped value.
        int texts = ShizukuStateMapping.SWITCH_MAP[state.ordinal()] - 1;
        String[] labels = getResources().getStringArray(R.array.shizuku_status_labels);
        String[] details = getResources().getStringArray(R.array.shizuku_status_details);
        String[] actions = getResources().getStringArray(R.array.shizuku_status_actions);
        boolean ready = state == ShizukuState.READY;
        // When the state is READY the status cannot be null, because a null status maps to
        // SERVICE_NOT_RUNNING, so getBackendMode is safe to call.
        String detail = ready ? getString(R.string.shizuku_ready_detail, status.getBackendMode().name()) : details[texts];
        // The defaults match the home screen's (true, true, 4, false), so both screens show the
        // same values when a key has never been stored.
        settingsAdapter.settingsState = new SettingsHeaderState(store.prefs.getBoolean("record_history", true),
                store.prefs.getBoolean("show_target_labels", true), store.prefs.getInt("home_column_count", 4),
                store.prefs.getBoolean("auto_defrost", false), ready, labels[texts], detail, ready,
                status != null && status.getServiceRunning(), actions[texts], state != ShizukuState.NOT_INSTALLED);
        // Only the header row is redrawn, and only on the app settings page; on the targets page
        // the new state is picked up when showSection next notifies.
        if (settingsAdapter.page == SettingsDestination.APP_SETTINGS) {
            settingsAdapter.notifyItemChanged(0);
        }
    }

    public void showSection(SettingsDestination destination) {
        settingsAdapter.page = destination;
        binding.targetsTab.setSelected(destination == SettingsDestination.TARGETS);
        binding.appSettingsTab.setSelected(destination == SettingsDestination.APP_SETTINGS);
        // A full notify is needed because the two pages have different rows.
        settingsAdapter.notifyDataSetChanged();
    }

    /** Stores the order the rows were dragged into. */
    public void onDragFinished() {
        // A drag that ends without a move writes nothing. The flag is cleared before saving so the
        // next drag starts fresh.
        if (!orderChanged) {
            return;
        }
        orderChanged = false;
        synchronized (store) {
            ArrayList<TargetEntry> ordered = new ArrayList<>();
            // Here the adapter holds every target, so the saved list is exactly the row order.
            // Each row keeps its own disabled flag and is given its row index i.
            for (int i = 0; i < settingsAdapter.targets.size(); i++) {
                ordered.add(TargetEntry.copy((TargetEntry) settingsAdapter.targets.get(i), null, null,
                        ((TargetEntry) settingsAdapter.targets.get(i)).disabled, i, 255));
            }
            store.saveTargets(ordered);
        }
    }
}
