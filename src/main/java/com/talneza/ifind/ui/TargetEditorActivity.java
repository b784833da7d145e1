/*
 * Opens a form for a new search target, or for the stored target whose id matches the "target_id"
 * extra, and fills the fields from that target. Each icon source keeps its value in its own field,
 * so switching the radio group does not lose another source's value. resolveIconValue picks the
 * value for the current source, both for the preview and as the value stored with it.
 * updateIconSourceUi shows the controls the chosen source uses and then redraws the preview. The
 * picker launchers are registered during construction, and the Shizuku listener is added in
 * onCreate and removed in onDestroy.
 */
package com.talneza.ifind.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.history.InsetsPaddingListener;
import app.history.TargetEditorCallback;
import app.history.TargetEditorClickListener;
import app.history.TargetEditorResultCallback;
import app.history.TargetFocusListener;
import app.history.TargetTextWatcher;
import app.history.TargetTypeChangeListener;
import app.icon.IconLoader;
import app.store.AppPreferences;
import app.store.TargetEntry;
import app.view.TargetEditorBinding;

import com.talneza.ifind.R;
import com.talneza.ifind.shizuku.ShizukuBridge;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import kotlin.text.Regex;

/** Adds a search target, or edits the stored one named by the "target_id" extra; RESULT_OK when saved. */
public final class TargetEditorActivity extends AppCompatActivity {
    /** The icon sources the editor knows; a stored target with another source opens as "generated". */
    public static final Set<String> ICON_SOURCES = new HashSet<>(Arrays.asList("generated", "builtin", "gallery", "remote", "installedApp"));
    /**
     * Needs at least two dot-separated segments, each starting with a letter: "org.demo" matches,
     * while "demo" and "1org.demo" do not.
     */
    public static final Regex PACKAGE_PATTERN = new Regex("[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z][A-Za-z0-9_]*)+");
    public TargetEditorBinding binding;
    public AppPreferences store;
    public TargetEntry editingTarget;
    /**
     * New targets start with a generated icon.
     */
    public String iconSource = "generated";
    /** The built-in icon's value. */
    public String iconValue;
    public String remoteIconUrl = "";
    /** The gallery image's path: the stored one or the latest picked copy. */
    public String pendingGalleryPath;
    /** The latest copy picked in this editor; the stored target's own image is never this. */
    public String cachedFilePath;
    public String installedPackage;
    public boolean saved;
    /**
     * Registering in field initializers happens during construction, which is before the activity
     * is started, as registerForActivityResult requires.
     */
    public final ActivityResultLauncher<String> galleryLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), new TargetEditorResultCallback(this, 0));
    public final ActivityResultLauncher<Intent> installedAppLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TargetEditorResultCallback(this, 1));
    private ShizukuBridge shizukuBridge;
    /**
     * A single final instance, so the same listener object is added in onCreate and removed in
     * onDestroy.
     */
    private final TargetEditorCallback statusListener = new TargetEditorCallback(this, 2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store = new AppPreferences(this);
        binding = new TargetEditorBinding(getLayoutInflater());
        View root = binding.root;
        setContentView(root);
        ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsPaddingListener(true, root.getPaddingStart(), root.getPaddingTop(),
                root.getPaddingEnd(), root.getPaddingBottom(), new TargetEditorCallback(this, 0)));
        // For a new target the id is null and nothing matches, so editingTarget stays null. The
        // loop does not stop at the first match, so with duplicate ids the last one wins.
        String id = getIntent().getStringExtra("target_id");
        for (TargetEntry target : store.loadTargets()) {
            if (target.id.equals(id)) {
                editingTarget = target;
            }
        }
        TargetEntry target = editingTarget;
        if (target != null) {
            binding.nameInput.setText(target.name);
            binding.urlInput.setText(target.url);
            binding.appUrlInput.setText(target.appUrl);
            binding.packageInput.setText(target.packageName);
            // An unknown source opens as "generated", and the switch below then ignores its stored
            // value.
            iconSource = ICON_SOURCES.contains(target.iconSource) ? target.iconSource : "generated";
            String value = target.iconValue;
            switch (iconSource) {
                case "builtin": iconValue = value; break;
                case "gallery": pendingGalleryPath = value; break;
                case "remote": remoteIconUrl = value; binding.iconUrlInput.setText(value); break;
                case "installedApp": installedPackage = value; binding.installedPackageText.setText(value); break;
                default: break;
            }
        }
        // The radio is checked before the change listener is attached, so this first check does
        // not notify TargetTypeChangeListener.
        binding.iconSourceGroup.check(iconSource.equals("builtin") ? R.id.builtin_radio : iconSource.equals("gallery") ? R.id.gallery_radio
                : iconSource.equals("remote") ? R.id.remote_radio : iconSource.equals("installedApp") ? R.id.installed_radio : R.id.generated_radio);
        binding.iconSourceGroup.setOnCheckedChangeListener(new TargetTypeChangeListener(this));
        binding.nameInput.addTextChangedListener(new TargetTextWatcher(this, 0));
        binding.iconUrlInput.addTextChangedListener(new TargetTextWatcher(this, 1));
        // All five text fields share one kind of focus listener.
        for (EditText field : new EditText[] {binding.nameInput, binding.urlInput, binding.appUrlInput, binding.packageInput, binding.iconUrlInput}) {
            field.setOnFocusChangeListener(new TargetFocusListener(this));
        }
        binding.backButton.setOnClickListener(new TargetEditorClickListener(this, 0));
        binding.chooseIconButton.setOnClickListener(new TargetEditorClickListener(this, 1));
        binding.saveButton.setOnClickListener(new TargetEditorClickListener(this, 2));
        // Runs once so the visibility and preview match the loaded source before any user action.
        updateIconSourceUi();
        shizukuBridge = new ShizukuBridge(this);
        shizukuBridge.addStatusListener(statusListener);
    }

    @Override
    protected void onDestroy() {
        shizukuBridge.removeStatusListener(statusListener);
        super.onDestroy();
    }

    /** Shows the parts the chosen icon source uses, then the preview. */
    public void updateIconSourceUi() {
        binding.iconUrlInput.setVisibility(iconSource.equals("remote") ? View.VISIBLE : View.GONE);
        int installed = iconSource.equals("installedApp") ? View.VISIBLE : View.GONE;
        binding.installedLabelText.setVisibility(installed);
        binding.installedPackageText.setVisibility(installed);
        // A generated icon needs no picker, so the button is hidden for it. For a remote icon the
        // button's text changes to the load label.
        binding.chooseIconButton.setVisibility(iconSource.equals("generated") ? View.GONE : View.VISIBLE);
        binding.chooseIconButton.setText(iconSource.equals("remote") ? R.string.editor_load_icon : R.string.editor_choose_icon);
        updateIconPreview();
    }

    public void updateIconPreview() {
        String name = binding.nameInput.getText().toString().trim();
        // The preview is drawn from a temporary entry that uses the current trimmed name and the
        // resolved icon value.
        IconLoader.INSTANCE.bindIcon(binding.iconPreview,
                new TargetEntry(null, name, "", null, null, iconSource, resolveIconValue(name), false, 0));
    }

    /** The value stored with the current icon source; a generated icon takes the name. */
    public String resolveIconValue(String name) {
        switch (iconSource) {
            // Unset builtin and gallery values become "" instead of null.
            case "builtin": return iconValue == null ? "" : iconValue;
            case "gallery": return pendingGalleryPath == null ? "" : pendingGalleryPath;
            case "remote": return remoteIconUrl;
            case "installedApp":
                // When no app has been picked, or the pick is blank, the package field's trimmed
                // text is used: a null pick with " org.demo " gives "org.demo".
                return installedPackage == null || installedPackage.trim().isEmpty() ? binding.packageInput.getText().toString().trim() : installedPackage;
            // A generated icon uses the name, so its preview follows the name field.
            default: return name;
        }
    }

    /** Brings the focused field into view above the keyboard; shown also asks for the keyboard. */
    public void setKeyboardVisible(View view, boolean shown) {
        if (shown) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
        // The boolean passed is requestRectangleOnScreen's "immediate" flag: the scroll is instant
        // when the keyboard is not being asked for and animated when it is.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), !shown);
    }
}
