package app.history;

import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.view.SettingsBinding;

import com.talneza.ifind.ui.SettingsActivity;

import Y.B_2;

/**
 * A long press on a row's drag handle starts an ItemTouchHelper drag of that row. It runs the same
 * checks and log messages as the helper's own drag start.
 */
public final class DragStartListener implements View.OnLongClickListener {
    public final TargetViewHolder holder;
    public final SettingsAdapter adapter;

    public DragStartListener(TargetViewHolder targetViewHolder,
                             SettingsAdapter settingsAdapter) {
        this.holder = targetViewHolder;
        this.adapter = settingsAdapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Haptic feedback is given even when the row turns out not to be draggable.
        this.holder.binding.dragHandle.performHapticFeedback(0);
        SettingsActivity settingsActivity = this.adapter.activity;
        settingsActivity.getClass();
        SettingsAdapter settingsAdapter = settingsActivity.settingsAdapter;
        if (settingsAdapter == null) {
            o0.f_2.g("settingsAdapter");
            settingsAdapter = null;
        }
        // Only target rows can be dragged. The action row, the spacer and anything on the app
        // settings page fall through with no drag.
        if (settingsAdapter.isTargetRow(this.holder.c())) {
            SettingsBinding settingsBinding = settingsActivity.binding;
            if (settingsBinding == null) {
                o0.f_2.g("binding");
                settingsBinding = null;
            }
            ((RecyclerView) settingsBinding.settingsList).o0();
            settingsActivity.dragEnabled = false;
            O.y_2 itemTouchHelper = settingsActivity.itemTouchHelper;
            if (itemTouchHelper == null) {
                o0.f_2.g("itemTouchHelper");
                itemTouchHelper = null;
            }
            TargetViewHolder targetViewHolder = this.holder;
            B_2 callback = itemTouchHelper.m;
            RecyclerView recyclerView = itemTouchHelper.r;
            int movementFlags = B_2.c(
                    callback.e(recyclerView, targetViewHolder), recyclerView.getLayoutDirection());
            // 0xff0000 masks the drag directions
            if ((16711680 & movementFlags) != 0) {
                // A holder whose view is not attached to the helper's RecyclerView is only logged
                // and never dragged.
                if (targetViewHolder.a.getParent() != itemTouchHelper.r) {
                    Log.e(
                            "ItemTouchHelper",
                            "Start drag has been called with a view holder which is not a child of"
                                    + " the RecyclerView which is controlled by this"
                                    + " ItemTouchHelper.");
                } else {
                    // Any previous velocity tracker is recycled before a new one is obtained, so
                    // only one tracker is live per drag.
                    VelocityTracker velocityTracker = itemTouchHelper.t;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                    }
                    itemTouchHelper.t = VelocityTracker.obtain();
                    itemTouchHelper.i = 0.0f;
                    itemTouchHelper.h = 0.0f;
                    itemTouchHelper.q(targetViewHolder, 2);
                }
            } else {
                Log.e(
                        "ItemTouchHelper",
                        "Start drag has been called but dragging is not enabled");
            }
        }
        // Returns true on every path, so the long click is always consumed, even when no drag
        // starts.
        return true;
    }
}
