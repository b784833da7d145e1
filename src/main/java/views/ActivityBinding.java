/*
 * Inflates activity_installed_app_picker without a parent and looks up its back button, search
 * field, loading indicator and app list once in the constructor. Callers then read the views from
 * final fields, and any id missing from the layout leaves its field null.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.talneza.ifind.R;

/** Views of layout activity_installed_app_picker. */
public final class ActivityBinding {
    public final View root;
    public final View backButton;
    public final EditText searchInput;
    public final ProgressBar loadingIndicator;
    public final RecyclerView appList;

    public ActivityBinding(LayoutInflater inflater) {
        root = inflater.inflate(R.layout.activity_installed_app_picker, null);
        backButton = root.findViewById(R.id.picker_back_button);
        searchInput = root.findViewById(R.id.picker_search_input);
        loadingIndicator = root.findViewById(R.id.picker_loading);
        appList = root.findViewById(R.id.picker_list);
    }
}
