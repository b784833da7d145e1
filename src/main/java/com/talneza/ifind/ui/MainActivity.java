/*
 * Builds the home screen: a keyword box, three buttons and a grid of the enabled stored targets,
 * all read from one AppPreferences store. Tapping a target, or getting a pick back from the
 * history launcher, leads into search, which may record the search and then chooses an app URL or
 * a web URL. For the app URL it checks the target's package readiness and may first defrost the
 * package through ShizukuBridge. open then fills the keyword into the URL and starts a view
 * intent. refresh keeps the grid's column count, spacing decoration and target list in step with
 * the stored settings, and onDragFinished merges the dragged order back into the full stored list.
 */
package com.talneza.ifind.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.history.DispatchRunnable;
import app.history.GridSpacingDecoration;
import app.history.InsetsPaddingListener;
import app.history.TargetDragCallback;
import app.history.MainClickListener;
import app.history.SearchEditorActionListener;
import app.history.SearchTextWatcher;
import app.history.TargetCardAdapter;
import app.history.TargetListHost;
import app.icon.PackageInspection;
import app.icon.PackageReadiness;
import app.store.AppPreferences;
import app.store.SearchHistory;
import app.store.TargetEntry;
import app.view.ActivityMainBinding;

import com.talneza.ifind.R;
import com.talneza.ifind.shizuku.ShizukuBridge;
import com.talneza.ifind.shizuku.ShizukuDefrostResult;
import com.talneza.ifind.shizuku.ShizukuState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import kotlin.Unit;

/** The launcher: a keyword box above a grid of search targets. */
public final class MainActivity extends AppCompatActivity implements TargetListHost {
    public ActivityMainBinding binding;
    public ActivityResultLauncher<Intent> historyLauncher;
    public TargetCardAdapter adapter;
    public AppPreferences store;
    /**
     * Created in onCreate with four columns; refresh only changes its span count, so onCreate must
     * run before refresh.
     */
    private GridLayoutManager layoutManager;
    /**
     * Null until the first refresh; it is swapped only when the column count changes, so
     * decorations never pile up on the grid.
     */
    private GridSpacingDecoration decoration;
    /**
     * Created lazily by search, and only when a target's package is not already enabled; after
     * that it is reused.
     */
    private ShizukuBridge shizukuBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store = new AppPreferences(this);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, new InsetsPaddingListener(true, binding.root.getPaddingStart(),
                binding.root.getPaddingTop(), binding.root.getPaddingEnd(), binding.root.getPaddingBottom(), null));
        binding.searchInput.addTextChangedListener(new SearchTextWatcher(this, 1));
        binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        binding.clearButton.setOnClickListener(new MainClickListener(this, 0));
        binding.historyButton.setOnClickListener(new MainClickListener(this, 1));
        binding.settingsButton.setOnClickListener(new MainClickListener(this, 2));
        adapter = new TargetCardAdapter(this);
        layoutManager = new GridLayoutManager(this, 4);
        binding.targetGrid.setLayoutManager(layoutManager);
        binding.targetGrid.setAdapter(adapter);
        new ItemTouchHelper(new TargetDragCallback(this)).attachToRecyclerView(binding.targetGrid);
        // The history result is used only with RESULT_OK and data. The keyword is always put in
        // the box, but a search runs only if some stored target, disabled ones included, has the
        // returned "target_id"; a missing or unknown id leaves just the text.
        historyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            if (result.getResultCode() != RESULT_OK || data == null) {
                return;
            }
            String keyword = data.getStringExtra("keyword");
            binding.searchInput.setText(keyword);
            for (TargetEntry target : store.loadTargets()) {
                if (target.id.equals(data.getStringExtra("target_id"))) {
                    search(keyword, target);
                    return;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        runOnUiThread(new DispatchRunnable(1, this));
    }

    /** Reloads the shown targets, column count and label setting from the store. */
    public void refresh() {
        // The default of 4 matches the column count set in onCreate.
        int columns = store.prefs.getInt("home_column_count", 4);
        layoutManager.setSpanCount(columns);
        // Example: the setting changes from 4 to 5, so the 4-column decoration is removed and a
        // 5-column one is added; an unchanged count keeps the existing decoration.
        if (decoration == null || decoration.spanCount != columns) {
            if (decoration != null) {
                binding.targetGrid.removeItemDecoration(decoration);
            }
            // The spacing is 12 dp turned into pixels, so a density of 2.0 gives 24 px.
            decoration = new GridSpacingDecoration(columns, (int) (12 * getResources().getDisplayMetrics().density));
            binding.targetGrid.addItemDecoration(decoration);
        }
        adapter.labelsVisible = store.prefs.getBoolean("show_target_labels", true);
        // The adapter holds only non-disabled targets, in stored order; onDragFinished relies on
        // this when it merges the order back.
        adapter.targets.clear();
        for (TargetEntry target : store.loadTargets()) {
            if (!target.disabled) {
                adapter.targets.add(target);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void onSearchCleared() {
        binding.searchInput.requestFocus();
        // Focus is requested first so the soft keyboard has a focused field to attach to.
        getSystemService(InputMethodManager.class).showSoftInput(binding.searchInput, 0);
    }

    /** Stores the dragged order; hidden (disabled) targets keep their places. */
    public void onDragFinished() {
        // Locking on the shared store keeps the load-modify-save sequence from interleaving with
        // other code that locks the same object.
        synchronized (store) {
            ArrayList<TargetEntry> all = store.loadTargets();
            Iterator<TargetEntry> shown = adapter.targets.iterator();
            // Each non-disabled slot takes the next shown target in dragged order, and disabled
            // slots keep their own entry. Example: stored [A, B(disabled), C] with shown order [C,
            // A] becomes [C, B, A].
            for (int i = 0; i < all.size(); i++) {
                TargetEntry target = !all.get(i).disabled && shown.hasNext() ? shown.next() : all.get(i);
                // Each entry is rewritten through TargetEntry.copy with its slot index i, and the
                // whole list is then saved at once.
                all.set(i, TargetEntry.copy(target, null, null, false, i, 255));
            }
            store.saveTargets(all);
        }
    }

    @Override
    public void onTargetSelected(TargetEntry target) {
        String keyword = binding.searchInput.getText().toString().trim();
        // A keyword that is blank after trimming never reaches search; the user gets a toast and
        // focus returns to the box.
        if (keyword.isEmpty()) {
            Toast.makeText(this, R.string.keyword_required, Toast.LENGTH_SHORT).show();
            binding.searchInput.requestFocus();
            return;
        }
        search(keyword, target);
    }

    /** Opens the target's app URL in its app when that app is ready, else its web URL. */
    public void search(String keyword, TargetEntry target) {
        // History is written before anything is launched, so a search is recorded even when open
        // later fails; a new random UUID and the current time identify it.
        if (store.prefs.getBoolean("record_history", true)) {
            store.addHistory(new SearchHistory(UUID.randomUUID().toString(), keyword, target.id, target.name,
                    System.currentTimeMillis()));
        }
        String pkg = target.packageName;
        // The app route is tried only when the target has both an app URL and a package; otherwise
        // the web URL is opened.
        if (target.appUrl != null && pkg != null) {
            PackageInspection inspection = ShizukuBridge.inspectPackage(this, pkg);
            if (inspection.readiness == PackageReadiness.ENABLED) {
                open(target.appUrl, keyword, pkg);
                return;
            }
            if (shizukuBridge == null) {
                shizukuBridge = new ShizukuBridge(this);
            }
            // A defrost is tried only when three things hold: the package is DISABLED,
            // "auto_defrost" is on (it is off by default), and a fresh bridge status is READY. Any
            // other readiness falls through to the web URL.
            if (inspection.readiness == PackageReadiness.DISABLED && store.prefs.getBoolean("auto_defrost", false)
                    && shizukuBridge.refresh().getState() == ShizukuState.READY) {
                // On success the app URL is opened in the now-usable package. On failure the
                // bridge's message is shown and the web URL is used instead. The callback returns
                // Unit.INSTANCE because the Kotlin function type expects it.
                shizukuBridge.defrost(pkg, r -> {
                    ShizukuDefrostResult result = (ShizukuDefrostResult) r;
                    if (result.getSuccess()) {
                        open(target.appUrl, keyword, pkg);
                    } else {
                        Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        open(target.url, keyword, null);
                    }
                    return Unit.INSTANCE;
                });
                // Returning here stops the web URL from opening at the same time as the
                // asynchronous defrost.
                return;
            }
        }
        open(target.url, keyword, null);
    }

    private void open(String url, String keyword, String pkg) {
        // Every "{keyword}" is replaced with the percent-encoded keyword, so "q={keyword}" with
        // "red cats" becomes "q=red%20cats".
        Uri uri = Uri.parse(url.replace("{keyword}", Uri.encode(keyword)));
        try {
            // A null pkg leaves the intent open to any handler; a package name limits it to that
            // app.
            startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(pkg));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.action_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
