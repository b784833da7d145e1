/*
 * Holds the views of a simple screen or row layout under five generic fields, with one constructor
 * per layout shape. The field names fit a titled screen, but inflate fills them from a history day
 * header, so a name does not always describe the view it holds.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talneza.ifind.R;

public final class ScreenViews {
    /**
     * Typed as View because the constructors pass either a RecyclerView or an ImageView here.
     */
    public final View content;
    public final ImageButton backButton;
    public final ViewGroup root;
    public final TextView subtitle;
    public final TextView title;

    public ScreenViews(FrameLayout root, TextView title, ImageButton backButton, RecyclerView content, TextView subtitle) {
        this.root = root;
        this.title = title;
        this.backButton = backButton;
        this.content = content;
        this.subtitle = subtitle;
    }

    public ScreenViews(LinearLayout root, ImageButton backButton, TextView title, TextView subtitle, ImageView content) {
        this.root = root;
        this.backButton = backButton;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
    }

    /**
     * Here the subtitle slot holds a Button, which fits because Button extends TextView.
     */
    public ScreenViews(LinearLayout root, ImageButton backButton, Button subtitle, TextView title, RecyclerView content) {
        this.root = root;
        this.backButton = backButton;
        this.subtitle = subtitle;
        this.title = title;
        this.content = content;
    }

    /** A history day header: the day's action button, count, date and expand arrow. */
    public static ScreenViews inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.history_day_header, parent, attach);
        // Uses the second constructor: backButton gets day_action, title gets day_count, subtitle
        // gets day_date and content gets day_arrow; an id missing from the layout leaves that
        // field null.
        return new ScreenViews(root, (ImageButton) root.findViewById(R.id.day_action), (TextView) root.findViewById(R.id.day_count),
                (TextView) root.findViewById(R.id.day_date), (ImageView) root.findViewById(R.id.day_arrow));
    }
}
