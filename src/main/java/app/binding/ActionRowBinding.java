package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneza.ifind.ui.SearchTargetCardView;

/**
 * Views of two small row layouts: a target card (root, icon, label) and the settings action row
 * (root, the reset button and the add button).
 */
public final class ActionRowBinding {
    public final View root;
    public final View icon;
    public final View label;
    public final View resetButton;
    public final View addButton;

    public ActionRowBinding(SearchTargetCardView root, ImageView icon, TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
        this.resetButton = null;
        this.addButton = null;
    }

    public ActionRowBinding(LinearLayout root, Button resetButton, Button addButton) {
        this.root = root;
        this.icon = null;
        this.label = null;
        this.resetButton = resetButton;
        this.addButton = addButton;
    }
}
