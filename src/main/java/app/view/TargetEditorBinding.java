/*
 * Inflates the target editor layout and finds every input, preview and icon-source control it
 * needs. Unlike the other bindings there is no static factory: constructing the object performs
 * the inflation. The fields are typed, so each id must resolve to a view of that widget type.
 * Otherwise the cast the compiler inserts at the assignment throws ClassCastException during
 * construction.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talneza.ifind.R;

/** Views of layout activity_target_editor. */
public final class TargetEditorBinding {
    public final View root;
    public final View backButton;
    public final Button saveButton;
    public final Button chooseIconButton;
    public final EditText nameInput;
    public final EditText urlInput;
    public final EditText appUrlInput;
    public final EditText packageInput;
    public final EditText iconUrlInput;
    public final View packageSection;
    public final ImageView iconPreview;
    public final RadioGroup iconSourceGroup;
    public final RadioButton galleryRadio;
    public final RadioButton installedRadio;
    public final RadioButton builtinRadio;
    public final TextView installedLabelText;
    public final TextView installedPackageText;

    public TargetEditorBinding(LayoutInflater inflater) {
        // The two-argument inflate with a null root returns the layout's own root, unattached, for
        // the caller to set as content.
        root = inflater.inflate(R.layout.activity_target_editor, null);
        backButton = root.findViewById(R.id.editor_back_button);
        saveButton = root.findViewById(R.id.editor_save_button);
        chooseIconButton = root.findViewById(R.id.choose_icon_button);
        nameInput = root.findViewById(R.id.name_input);
        urlInput = root.findViewById(R.id.url_input);
        appUrlInput = root.findViewById(R.id.app_url_input);
        packageInput = root.findViewById(R.id.package_input);
        iconUrlInput = root.findViewById(R.id.icon_url_input);
        packageSection = root.findViewById(R.id.package_section);
        iconPreview = root.findViewById(R.id.icon_preview);
        // The group and each of its three radio buttons are kept separately, so callers can check
        // or test a single source directly instead of going through the group's checked id.
        iconSourceGroup = root.findViewById(R.id.icon_source_group);
        galleryRadio = root.findViewById(R.id.gallery_radio);
        installedRadio = root.findViewById(R.id.installed_radio);
        builtinRadio = root.findViewById(R.id.builtin_radio);
        installedLabelText = root.findViewById(R.id.installed_label_text);
        installedPackageText = root.findViewById(R.id.installed_package_text);
    }
}
