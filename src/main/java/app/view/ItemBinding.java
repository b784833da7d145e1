/*
 * Inflates one history_item row and finds its keyword text, detail text and action button inside
 * that new row.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneza.ifind.R;

/** One search row of the history list. */
public final class ItemBinding {
    public final LinearLayout root;
    public final TextView keyword;
    public final TextView detail;
    public final ImageButton actionButton;

    private ItemBinding(LinearLayout root) {
        this.root = root;
        this.keyword = root.findViewById(R.id.history_keyword);
        this.detail = root.findViewById(R.id.history_detail);
        this.actionButton = root.findViewById(R.id.history_item_action);
    }

    /**
     * parent supplies the layout params for the inflated row. The row's root must be a
     * LinearLayout for the constructor's cast to succeed.
     */
    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ItemBinding((LinearLayout) inflater.inflate(R.layout.history_item, parent, attach));
    }
}
