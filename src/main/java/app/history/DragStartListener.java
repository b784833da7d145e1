/*
 * Starts a drag of a target row when its handle is long-pressed. It plays haptic feedback, then
 * asks the settings screen's adapter whether the holder's current position is a target row. Only
 * then does it redraw the list's item decorations, clear the activity's orderChanged flag and hand
 * the holder to the activity's ItemTouchHelper.
 */
package app.history;

import android.view.HapticFeedbackConstants;
import android.view.View;

import app.view.SettingsBinding;

import com.talneza.ifind.ui.SettingsActivity;

import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * A long press on a row's drag handle starts an ItemTouchHelper drag of that row.
 */
public final class DragStartListener implements View.OnLongClickListener {
    /**
     * The holder's adapter position is read when the press happens, not when the listener is
     * bound, so it follows rows moved by earlier drags.
     */
    public final TargetViewHolder holder;
    public final SettingsAdapter adapter;

    public DragStartListener(TargetViewHolder targetViewHolder,
                             SettingsAdapter settingsAdapter) {
        this.holder = targetViewHolder;
        this.adapter = settingsAdapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.holder.binding.dragHandle.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        SettingsActivity settingsActivity = this.adapter.activity;
        // The row check goes through the activity's own settingsAdapter rather than the adapter
        // field. throwUninitializedPropertyAccessException always throws, so the null assignment
        // after it never runs.
        SettingsAdapter settingsAdapter = settingsActivity.settingsAdapter;
        if (settingsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsAdapter");
            settingsAdapter = null;
        }
        if (settingsAdapter.isTargetRow(this.holder.getAdapterPosition())) {
            SettingsBinding settingsBinding = settingsActivity.binding;
            if (settingsBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                settingsBinding = null;
            }
            settingsBinding.settingsList.invalidateItemDecorations();
            // orderChanged is cleared just before startDrag, so the flag starts false for each
            // drag that begins here.
            settingsActivity.orderChanged = false;
            ItemTouchHelper itemTouchHelper = settingsActivity.itemTouchHelper;
            if (itemTouchHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("itemTouchHelper");
                itemTouchHelper = null;
            }
            itemTouchHelper.startDrag(this.holder);
        }
        // Returns true even when no drag starts, so every long press on the handle is consumed.
        return true;
    }
}
