/*
 * Drives drag-to-reorder for two lists through one ItemTouchHelper.Callback, with mode selecting
 * the screen: mode 0 serves the MainActivity target grid and mode 1 the SettingsActivity list.
 * During a drag, onMove moves the item in the adapter's backing list and notifies the adapter, and
 * onChildDraw lifts and translates the dragged view. clearView then restores the view and tells
 * the owning activity that the drag ended. Edge autoscroll uses the library's speed, capped per
 * mode, and the casts of owner rely on mode matching the activity type.
 */
package app.history;

import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talneza.ifind.R;
import com.talneza.ifind.ui.MainActivity;
import com.talneza.ifind.ui.SettingsActivity;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class TargetDragCallback extends ItemTouchHelper.Callback {
    public final int flags;
    public int mode;
    public AppCompatActivity owner;

    public TargetDragCallback(MainActivity mainActivity) {
        // Grid cards may be dragged up, down, left or right, and mode 0 also enables long-press
        // drag.
        this(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.mode = 0;
        this.owner = mainActivity;
    }

    public static int convertRtlFlags(int i, int i2) {
        int i3 = i & 0x303030;
        if (i3 == 0) {
            return i;
        }
        int i4 = i & ~i3;
        return i2 == 0 ? i4 | (i3 >> 2) : i4 | ((i3 >> 1) & ~0x303030) | (((i3 >> 1) & 0x303030) >> 2);
    }

    public static int convertLtrFlags(int i, int i2) {
        int i3 = i & 789516;
        if (i3 == 0) {
            return i;
        }
        int i4 = i & (-789517);
        return i2 == 0 ? i4 | (i3 << 2) : i4 | ((i3 << 1) & (-789517)) | (((i3 << 1) & 789516) << 2);
    }

    // Same direction bits in the idle and the drag slot.
    public static int makeMovementFlags(int i) {
        // Example: UP|DOWN is 3, giving (3<<16)|3 = 196611; the swipe slot between the two stays
        // 0, so no item is ever swipeable and onSwiped has nothing to do.
        return (i << 16) | i;
    }

    /**
     * Applies the drag offset f, f2 to the item view; while z is true (the item is actively
     * dragged) it also raises the view's elevation, once per drag.
     */
    public static void drawChildTranslation(RecyclerView recyclerView, RecyclerView.ViewHolder recyclerViewHolder, float f, float f2, boolean z) {
        final View view = recyclerViewHolder.itemView;
        if (z) {
            int i = R.id.item_touch_helper_previous_elevation;
            // The tag doubles as a once-per-drag flag: the original elevation is saved only on the
            // first active frame, and clearItemState removes it.
            if (view.getTag(i) == null) {
                Float previousElevation = ViewCompat.getElevation(view);
                float fMax = 0.0f;
                int childCount = recyclerView.getChildCount();
                for (int i2 = 0; i2 < childCount; i2++) {
                    final View childAt = recyclerView.getChildAt(i2);
                    if (view != childAt) {
                        float elevation = ViewCompat.getElevation(childAt);
                        if (elevation > fMax) {
                            fMax = elevation;
                        }
                    }
                }
                // Lift the dragged item above all of its siblings.
                ViewCompat.setElevation(view, fMax + 1.0f);
                view.setTag(i, previousElevation);
            }
        }
        view.setTranslationX(f);
        view.setTranslationY(f2);
    }

    /**
     * Undoes drawChildTranslation: restores the saved elevation if one was stored, clears the tag
     * so the next drag saves again, and zeroes the translation.
     */
    public final void clearItemState(RecyclerView recyclerView, RecyclerView.ViewHolder recyclerViewHolder) {
        View view = recyclerViewHolder.itemView;
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float floatValue = ((Float) tag).floatValue();
            ViewCompat.setElevation(view, floatValue);
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder recyclerViewHolder) {
        switch (this.mode) {
            case 1:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(recyclerViewHolder, "viewHolder");
                SettingsAdapter settingsAdapter = ((SettingsActivity) this.owner).settingsAdapter;
                if (settingsAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsAdapter");
                    throw null;
                }
                // Only target rows can be dragged, and only vertically; other rows get 0, so they
                // cannot start a drag.
                return !settingsAdapter.isTargetRow(recyclerViewHolder.getAdapterPosition()) ? makeMovementFlags(0)
                        : makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            default:
                return makeMovementFlags(this.flags);
        }
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder recyclerViewHolder) {
        AppCompatActivity owner = this.owner;
        int i = this.mode;
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(recyclerViewHolder, "viewHolder");
        switch (i) {
            case 0:
                clearItemState(recyclerView, recyclerViewHolder);
                View view = recyclerViewHolder.itemView;
                view.setAlpha(1.0f);
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                // Grid cards rest at 2dp of elevation, for example 6px at density 3, while
                // settings rows in the other branch return to 0.
                view.setElevation(view.getResources().getDisplayMetrics().density * 2.0f);
                recyclerView.invalidateItemDecorations();
                ((MainActivity) owner).onDragFinished();
                break;
            default:
                clearItemState(recyclerView, recyclerViewHolder);
                View view2 = recyclerViewHolder.itemView;
                view2.setAlpha(1.0f);
                view2.setScaleX(1.0f);
                view2.setScaleY(1.0f);
                view2.setElevation(0.0f);
                recyclerView.invalidateItemDecorations();
                ((SettingsActivity) owner).onDragFinished();
                break;
        }
    }

    public final int clampScrollSpeed(RecyclerView recyclerView, int scroll) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // Caps the autoscroll step at 8dp per call in mode 0 and 10dp in mode 1; at
                // density 2.75, mode 0 gives (int)22.0 = 22, so a requested 40 becomes 22 and -40
                // becomes -22.
                int i2 = (int) (8 * recyclerView.getResources().getDisplayMetrics().density);
                return RangesKt.coerceIn(scroll, -i2, i2);
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                int i3 = (int) (10 * recyclerView.getResources().getDisplayMetrics().density);
                return RangesKt.coerceIn(scroll, -i3, i3);
        }
    }

    /** Moves the dragged row in the list the adapter shows; on the settings page only between target rows. */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int a = from.getAdapterPosition();
        int b = to.getAdapterPosition();
        if (this.mode == 0) {
            TargetCardAdapter adapter = ((MainActivity) this.owner).adapter;
            // Here the adapter position equals the index in targets, so the item is removed at a
            // and reinserted at b before the move is animated.
            adapter.targets.add(b, adapter.targets.remove(a));
            adapter.notifyItemMoved(a, b);
            return true;
        }
        SettingsActivity activity = (SettingsActivity) this.owner;
        // Refusing a move whose source or destination is not a target row keeps drags inside the
        // block of target rows.
        if (!activity.settingsAdapter.isTargetRow(a) || !activity.settingsAdapter.isTargetRow(b)) {
            return false;
        }
        // Targets start at adapter position 1, so list indices are positions minus one; dragging
        // row 3 onto row 2 moves targets[2] to index 1.
        activity.settingsAdapter.targets.add(b - 1, activity.settingsAdapter.targets.remove(a - 1));
        activity.settingsAdapter.notifyItemMoved(a, b);
        // Marks the order as changed so the activity can act on it later.
        activity.orderChanged = true;
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /** Settings rows are dragged by their handle only (DragStartListener). */
    @Override
    public boolean isLongPressDragEnabled() {
        return this.mode == 0;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
            int actionState, boolean isCurrentlyActive) {
        // Replaces the default drawing with drawChildTranslation, so the dragged view is lifted
        // above the highest sibling elevation.
        drawChildTranslation(recyclerView, viewHolder, dX, dY, isCurrentlyActive);
    }

    @Override
    public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds,
            int totalSize, long msSinceStartScroll) {
        return clampScrollSpeed(recyclerView,
                super.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll));
    }

    public TargetDragCallback(SettingsActivity settingsActivity) {
        // Settings rows move only vertically; the limits for each row are applied in
        // getMovementFlags.
        this(ItemTouchHelper.UP | ItemTouchHelper.DOWN);
        this.mode = 1;
        this.owner = settingsActivity;
    }

    public TargetDragCallback(int flags) {
        // This constructor leaves mode at 0 and owner null; the two activity constructors call it
        // first and then set both.
        this.flags = flags;
    }
}
