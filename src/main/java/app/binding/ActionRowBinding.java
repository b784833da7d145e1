package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneza.ifind.ui.SearchTargetCardView;

/**
 * Views of two small row layouts: a target card (root, icon, label) and the settings action row
 * (root, a = the reset button, c = the add button).
 */
public final class ActionRowBinding {
    public final View root;
    public final View icon;
    public final View label;
    public final View a;
    public final View c;

    public ActionRowBinding(SearchTargetCardView root, ImageView icon, TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
        this.a = null;
        this.c = null;
    }

    public ActionRowBinding(LinearLayout root, Button a, Button c) {
        this.root = root;
        this.icon = null;
        this.label = null;
        this.a = a;
        this.c = c;
    }
}
