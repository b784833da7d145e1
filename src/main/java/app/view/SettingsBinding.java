/*
 * Inflates activity_settings and finds the back button, the two tab buttons and the settings list.
 * The root is kept as a plain View, so the layout's root element may be any type; only the tabs
 * must be Buttons and the list a RecyclerView.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.talneza.ifind.R;

/** Views of the settings screen (layout activity_settings). */
public final class SettingsBinding {
    public final View root;
    public final View backButton;
    public final Button targetsTab;
    public final Button appSettingsTab;
    public final RecyclerView settingsList;

    private SettingsBinding(View root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.settings_back_button);
        this.targetsTab = root.findViewById(R.id.settings_targets_tab);
        this.appSettingsTab = root.findViewById(R.id.settings_app_tab);
        this.settingsList = root.findViewById(R.id.settings_list);
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller gives root to setContentView
        // itself.
        return new SettingsBinding(inflater.inflate(R.layout.activity_settings, null, false));
    }
}
