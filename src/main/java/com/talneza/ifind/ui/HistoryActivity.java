/*
 * Shows stored searches grouped by local day in a RecyclerView through HistoryAdapter. onCreate
 * wires the adapter's three callbacks: a tapped row returns its search, a row can be re-run with
 * another enabled target from a dialog, and a whole day can be cleared after confirmation. Every
 * change goes through AppPreferences followed by refreshHistory, which rebuilds all groups from
 * the store. onSearch ends the screen with RESULT_OK and the "keyword" and "target_id" extras.
 */
package com.talneza.ifind.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.history.DayGroup;
import app.history.DialogActionListener;
import app.history.HistoryAdapter;
import app.history.HistoryClickListener;
import app.history.HistoryItem;
import app.history.HistoryListener;
import app.history.InsetsPaddingListener;
import app.history.ItemRow;
import app.store.AppPreferences;
import app.store.SearchHistory;
import app.store.TargetEntry;
import app.view.ScreenViews;

import com.talneza.ifind.R;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** Past searches by local day, newest first; a chosen search goes back to the main screen. */
public final class HistoryActivity extends AppCompatActivity implements HistoryListener {
    public AppPreferences store;
    public ScreenViews views;
    public HistoryAdapter adapter;
    private AlertDialog targetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store = new AppPreferences(this);
        setContentView(R.layout.activity_history);
        LinearLayout root = findViewById(R.id.history_root);
        views = new ScreenViews(root, (ImageButton) findViewById(R.id.history_back), (Button) findViewById(R.id.history_clear_all),
                (TextView) findViewById(R.id.history_title), (RecyclerView) findViewById(R.id.history_list));
        // The listener is given the root's padding as read here, before any insets are applied.
        ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsPaddingListener(false, root.getPaddingStart(),
                root.getPaddingTop(), root.getPaddingEnd(), root.getPaddingBottom(), null));
        views.backButton.setOnClickListener(new HistoryClickListener(this, 0));
        views.subtitle.setOnClickListener(new HistoryClickListener(this, 1));
        adapter = new HistoryAdapter(item -> {
            onSearch(item.keyword, item.targetId);
            return Unit.INSTANCE;
        }, item -> {
            chooseTarget(item);
            return Unit.INSTANCE;
        }, (group, subtitle) -> {
            confirmClearDay(group, subtitle);
            return Unit.INSTANCE;
        });
        // Set before refreshHistory fills the adapter.
        adapter.listener = this;
        RecyclerView list = (RecyclerView) views.content;
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        refreshHistory();
    }

    /**
     * Uses the device's time zone, so searches at 23:30 and 00:10 the next night land in different
     * groups although 40 minutes apart.
     */
    static LocalDate dayOf(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Groups the stored searches by local day, newest day and newest search first. */
    public void refreshHistory() {
        List<SearchHistory> history = store.loadHistory();
        // Sorting newest first keeps equal days adjacent, which the loop relies on. Example: today
        // 10:00, yesterday 20:00 and today 09:00 sort to today 10:00, today 09:00, yesterday
        // 20:00, giving two groups.
        history.sort((a, b) -> Long.compare(b.searchedAt, a.searchedAt));
        ArrayList<DayGroup> groups = new ArrayList<>();
        for (SearchHistory h : history) {
            LocalDate date = dayOf(h.searchedAt);
            // A new group starts only when the date differs from the last group's, so each day
            // appears once.
            if (groups.isEmpty() || !groups.get(groups.size() - 1).date.equals(date)) {
                groups.add(new DayGroup(date));
            }
            groups.get(groups.size() - 1).items.add(new HistoryItem(h.id, h.keyword, h.targetId, h.targetName, h.searchedAt));
        }
        adapter.submitGroups(groups);
    }

    @Override
    public void onSearch(String keyword, String targetId) {
        // A search started from the target dialog closes it before the activity finishes.
        if (targetDialog != null) {
            targetDialog.dismiss();
        }
        setResult(RESULT_OK, new Intent().putExtra("keyword", keyword).putExtra("target_id", targetId));
        finish();
    }

    private void chooseTarget(HistoryItem item) {
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        ItemRow row = new ItemRow(item);
        for (TargetEntry target : store.loadTargets()) {
            // Disabled targets are not offered.
            if (!target.disabled) {
                Button button = new Button(this, null, android.R.attr.borderlessButtonStyle);
                button.setText(target.name);
                button.setOnClickListener(new DialogActionListener(adapter, row, target.id));
                buttons.addView(button);
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(buttons);
        // Kept in targetDialog so onSearch can dismiss it.
        targetDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.search_again_with, item.keyword))
                .setView(scroll).setNegativeButton(android.R.string.cancel, null).show();
    }

    private void confirmClearDay(DayGroup group, String subtitle) {
        new AlertDialog.Builder(this).setMessage(getString(R.string.clear_day_message, subtitle))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.clear_confirm, (dialog, which) -> {
                    // Load, filter and save happen under the store's lock, so another writer
                    // locking the same store cannot interleave. Every stored search on that local
                    // date is removed.
                    synchronized (store) {
                        List<SearchHistory> kept = store.loadHistory();
                        kept.removeIf(h -> dayOf(h.searchedAt).equals(group.date));
                        store.saveHistory(kept);
                    }
                    // Runs after the lock is released and reloads from the store, so the list
                    // shows what was saved.
                    refreshHistory();
                }).show();
    }
}
