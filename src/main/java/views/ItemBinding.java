/*
 * Holds the four views of one item_app row. The caller passes them in instead of having them
 * looked up here.
 */
package views;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of one row of layout item_app. */
public final class ItemBinding {
    public final LinearLayout root;
    public final ImageView iconView;
    public final TextView labelView;
    public final TextView packageView;

    public ItemBinding(LinearLayout root, ImageView iconView, TextView labelView, TextView packageView) {
        this.root = root;
        this.iconView = iconView;
        this.labelView = labelView;
        this.packageView = packageView;
    }
}
