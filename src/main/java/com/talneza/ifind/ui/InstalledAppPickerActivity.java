/*
 * Lets the user pick a launchable installed app. onCreate shows the loading indicator and starts a
 * separate "ifind-app-list" thread. allApps holds the full list and starts empty. Typing in the
 * search field goes through SearchTextWatcher, and filterApps rebuilds the adapter's list from
 * allApps each time.
 */
package com.talneza.ifind.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.history.AppListAdapter;
import app.history.DispatchRunnable;
import app.history.HistoryClickListener;
import app.history.InsetsPaddingListener;
import app.history.ItemClickCallback;
import app.history.SearchTextWatcher;
import app.store.InstalledAppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import views.ActivityBinding;

/** Lists the launchable installed apps; a pick returns "installed_app_label" and "installed_app_package". */
public final class InstalledAppPickerActivity extends AppCompatActivity {
    public ActivityBinding binding;
    /**
     * Empty until the list is loaded, so filtering before then shows nothing.
     */
    public List<InstalledAppInfo> allApps = Collections.emptyList();
    public AppListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ActivityBinding(getLayoutInflater());
        View root = binding.root;
        setContentView(root);
        ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsPaddingListener(true, root.getPaddingStart(), root.getPaddingTop(),
                root.getPaddingEnd(), root.getPaddingBottom(), null));
        adapter = new AppListAdapter(new ItemClickCallback(this));
        binding.appList.setLayoutManager(new LinearLayoutManager(this));
        binding.appList.setAdapter(adapter);
        binding.backButton.setOnClickListener(new HistoryClickListener(this, 2));
        binding.searchInput.addTextChangedListener(new SearchTextWatcher(this, 0));
        // Made visible before the loading thread starts, so it is on screen while the list is
        // read.
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        new Thread(new DispatchRunnable(0, this), "ifind-app-list").start();
    }

    /** Shows the apps whose label or package contains the query, ignoring case. */
    public void filterApps(String query) {
        // Example: " MAPS " becomes "maps" and matches a label "Photo Maps". A blank query becomes
        // "", which every label contains, so all apps show.
        String q = query.trim().toLowerCase(Locale.ROOT);
        List<InstalledAppInfo> shown = new ArrayList<>();
        for (InstalledAppInfo app : allApps) {
            if (app.label.toLowerCase(Locale.ROOT).contains(q) || app.packageName.toLowerCase(Locale.ROOT).contains(q)) {
                shown.add(app);
            }
        }
        // The whole list is replaced and fully redrawn; this touches the adapter, so it must run
        // on the main thread.
        adapter.items = shown;
        adapter.notifyDataSetChanged();
    }
}
