package app.history;

import android.view.View;

import app.store.InstalledAppInfo;

/** Row click of the installed app list (mode 1): hands the row's app to the adapter's click handler. */
public final class AppClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final InstalledAppInfo item;
    public final int mode;

    public AppClickListener(AppListAdapter adapter, InstalledAppInfo item, int mode) {
        this.adapter = adapter;
        this.item = item;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        adapter.clickHandler.invoke(item);
    }
}
