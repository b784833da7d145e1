/*
 * Holds the views of the app-settings header row. They are handed to the constructor already
 * found, so this class does no inflation or lookup of its own. Whoever builds it decides where
 * each view comes from, and every field is final, set once here.
 */
package app.view;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/** Views of the app-settings header row (layout settings_app_header). */
public final class HeaderBinding {
    public final LinearLayout root;
    public final TextView versionText;
    public final SwitchCompat autoDefrostSwitch;
    public final Button actionButton;
    public final SwitchCompat historySwitch;
    public final SwitchCompat homeColumnsSwitch;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView statusDetailText;
    public final TextView statusLabelText;
    public final SwitchCompat targetLabelsSwitch;

    /**
     * Each argument is stored as given, with no null check, so a view the caller failed to find
     * stays null here and fails only where it is used.
     */
    public HeaderBinding(LinearLayout root, TextView versionText, SwitchCompat autoDefrostSwitch, Button actionButton,
            SwitchCompat historySwitch, SwitchCompat homeColumnsSwitch, Button primaryButton, Button secondaryButton,
            TextView statusDetailText, TextView statusLabelText, SwitchCompat targetLabelsSwitch) {
        this.root = root;
        this.versionText = versionText;
        this.autoDefrostSwitch = autoDefrostSwitch;
        this.actionButton = actionButton;
        this.historySwitch = historySwitch;
        this.homeColumnsSwitch = homeColumnsSwitch;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.statusDetailText = statusDetailText;
        this.statusLabelText = statusLabelText;
        this.targetLabelsSwitch = targetLabelsSwitch;
    }
}
