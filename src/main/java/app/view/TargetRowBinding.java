/*
 * Plain holder for one target row on the settings targets page: the root, three image buttons, the
 * icon, three texts and the enable switch, all passed in already found. No lookup happens here, so
 * the caller controls where each view comes from.
 */
package app.view;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/** Views of one target row on the settings targets page (layout settings_target_row). */
public final class TargetRowBinding {
    public final LinearLayout root;
    public final ImageButton deleteButton;
    public final ImageButton dragHandle;
    public final ImageButton editButton;
    public final ImageView iconView;
    public final TextView labelText;
    public final TextView packageText;
    public final TextView stateText;
    public final SwitchCompat enabledSwitch;

    /**
     * References are stored exactly as passed; nothing is checked, so a null argument stays null
     * in its field.
     */
    public TargetRowBinding(LinearLayout root, ImageButton deleteButton, ImageButton dragHandle, ImageButton editButton,
            ImageView iconView, TextView labelText, TextView packageText, TextView stateText, SwitchCompat enabledSwitch) {
        this.root = root;
        this.deleteButton = deleteButton;
        this.dragHandle = dragHandle;
        this.editButton = editButton;
        this.iconView = iconView;
        this.labelText = labelText;
        this.packageText = packageText;
        this.stateText = stateText;
        this.enabledSwitch = enabledSwitch;
    }
}
