/*
 * Inflates the activity_main layout and looks up its search field, clear, history and settings
 * buttons and target grid once, so callers read typed fields instead of calling findViewById
 * again.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talneza.ifind.R;

public final class ActivityMainBinding {
    public final LinearLayout root;
    public final EditText searchInput;
    public final View clearButton;
    public final View historyButton;
    public final View settingsButton;
    public final RecyclerView targetGrid;

    /**
     * findViewById checks the root itself as well as its descendants; a field stays null when its
     * id is not in the layout.
     */
    private ActivityMainBinding(LinearLayout root) {
        this.root = root;
        this.searchInput = root.findViewById(R.id.search_input);
        this.clearButton = root.findViewById(R.id.clear_button);
        this.historyButton = root.findViewById(R.id.history_button);
        this.settingsButton = root.findViewById(R.id.settings_button);
        this.targetGrid = root.findViewById(R.id.target_grid);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is not attached, and its XML layout_ attributes take effect
        // only once it is placed in a parent. The layout's root must be a LinearLayout, or this
        // cast throws ClassCastException.
        return new ActivityMainBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
