/*
 * Click handler for the target editor screen, with mode picking one of three actions on a
 * TargetEditorActivity. Mode 0 closes the screen, and mode 1 runs the icon action for the current
 * icon source. Any other mode validates the form and saves the target. Saving reads the trimmed
 * inputs and checks them in a fixed order, stopping at the first failure. It then builds a
 * TargetEntry and replaces or appends it in AppPreferences under the store's lock. The activity's
 * iconSource, pendingGalleryPath and remoteIconUrl are shared with the other editor listeners and
 * must be current when a click arrives.
 */
package app.history;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import app.icon.BuiltinIconAsset;
import app.icon.IconLoader;
import app.icon.RemoteIconLoader;
import app.store.AppPreferences;
import app.store.TargetEntry;
import app.view.TargetEditorBinding;
import androidx.appcompat.widget.AppCompatImageView;

import com.talneza.ifind.ui.InstalledAppPickerActivity;
import com.talneza.ifind.ui.TargetEditorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class TargetEditorClickListener implements View.OnClickListener {
    /**
     * 0 closes, 1 runs the icon action, and any other value saves.
     */
    public final int mode;
    public final TargetEditorActivity activity;

    public TargetEditorClickListener(TargetEditorActivity targetEditorActivity, int mode) {
        this.mode = mode;
        this.activity = targetEditorActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.activity.finish();
                return;
            }
            case 1: {
                TargetEditorActivity activity = this.activity;
                String iconSource = activity.iconSource;
                // The strings come from TargetTypeChangeListener and must match these labels
                // exactly; "generated" and any unknown value do nothing here.
                switch (iconSource) {
                    case "remote": {
                        TargetEditorBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The trimmed URL is stored even when it is invalid, so the activity keeps
                        // what the user typed.
                        String url = StringsKt.trim(binding.iconUrlInput.getText().toString()).toString();
                        activity.remoteIconUrl = url;
                        // An invalid URL shows an error and takes focus, and no preview is
                        // attempted.
                        if (!RemoteIconLoader.isValidUrl(url)) {
                            binding = activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            String message = activity.getString(2131492956);
                            binding.iconUrlInput.setError(message);
                            binding = activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.iconUrlInput.requestFocus();
                            break;
                        }
                        activity.updateIconPreview();
                        break;
                    }
                    case "gallery":
                        // The picker is limited to image MIME types; the chosen image is handled
                        // by the activity's launcher callback, not here.
                        activity.galleryLauncher.launch("image/*");
                        break;
                    case "builtin": {
                        // Captured before the grid is built, so each button can be marked selected
                        // if it is the icon already chosen.
                        String selectedIconValue = activity.iconValue;
                        // Receives the icon value of whichever button is tapped in the grid.
                        TargetEditorCallback callback = new TargetEditorCallback(activity, 1);
                        // Grid of built-in icons, five per row, each cell at least 44dp wide
                        float density = activity.getResources().getDisplayMetrics().density;
                        int padding = (int) (12 * density);
                        int margin = (int) (4 * density);
                        // On a screen 1080 pixels wide at density 3, (1080 - 384) / 5 = 139
                        // pixels, above the 132-pixel minimum; at 480 pixels and density 2, (480 -
                        // 256) / 5 = 44, which is raised to 88.
                        int cellSize = (activity.getResources().getDisplayMetrics().widthPixels - (int) (128 * density)) / 5;
                        int minCellSize = (int) (44 * density);
                        if (cellSize < minCellSize) {
                            cellSize = minCellSize;
                        }
                        GridLayout gridLayout = new GridLayout(activity);
                        gridLayout.setColumnCount(5);
                        gridLayout.setPadding(padding, padding, padding, padding);
                        ScrollView scrollView = new ScrollView(activity);
                        // Stretches the grid to the dialog's height when there are too few icons
                        // to fill it.
                        scrollView.setFillViewport(true);
                        scrollView.addView(gridLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // Filled with the dialog only after builder.create(); every icon button
                        // shares this holder.
                        Ref.ObjectRef dialogHolder = new Ref.ObjectRef();
                        Iterable<BuiltinIconAsset> icons = IconLoader.INSTANCE.getBuiltinIcons(activity);
                        // collectionSizeOrDefault gives the icon count when icons is a Collection,
                        // and 10 otherwise, as the initial capacity.
                        ArrayList<String> iconValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(icons, 10));
                        for (BuiltinIconAsset icon : icons) {
                            iconValues.add(icon.iconValue);
                        }
                        for (String iconValue : iconValues) {
                            AppCompatImageView iconButton = new AppCompatImageView(activity, null);
                            GridLayout.LayoutParams cellParams = new GridLayout.LayoutParams();
                            cellParams.width = cellSize;
                            cellParams.height = cellSize;
                            cellParams.setMargins(margin, margin, margin, margin);
                            iconButton.setLayoutParams(cellParams);
                            iconButton.setBackground(ContextCompat.getDrawable(activity, 2131165267));
                            iconButton.setContentDescription(activity.getString(2131492951));
                            // Only the button whose value equals the current icon value is marked
                            // selected.
                            iconButton.setSelected(Intrinsics.areEqual(iconValue, selectedIconValue));
                            iconButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            iconButton.setPadding(padding, padding, padding, padding);
                            IconLoader.INSTANCE.showBuiltinIcon(iconButton, iconValue);
                            // Tapping a cell passes its value to the callback and closes the
                            // dialog through the shared holder.
                            iconButton.setOnClickListener(new DialogActionListener(callback, iconValue, dialogHolder));
                            gridLayout.addView(iconButton);
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(2131492905);
                        builder.setView(scrollView);
                        builder.setNegativeButton(android.R.string.cancel, null);
                        Dialog dialog = builder.create();
                        // Set before show(), so no button click can find the holder empty.
                        dialogHolder.element = dialog;
                        dialog.show();
                        break;
                    }
                    case "generated":
                        break;
                    case "installedApp": {
                        Intent intent = new Intent(activity, InstalledAppPickerActivity.class);
                        activity.installedAppLauncher.launch(intent);
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            default: {
                TargetEditorActivity activity = this.activity;
                TargetEditorBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // All five errors are cleared first, so a message from an earlier failed save does
                // not remain after its field is fixed.
                binding.nameInput.setError(null);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.packageInput.setError(null);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.urlInput.setError(null);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.appUrlInput.setError(null);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.iconUrlInput.setError(null);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Inputs are trimmed, so a name made only of spaces counts as empty.
                String name = StringsKt.trim(binding.nameInput.getText().toString()).toString();
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String packageName = StringsKt.trim(binding.packageInput.getText().toString()).toString();
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String url = StringsKt.trim(binding.urlInput.getText().toString()).toString();
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String appUrl = StringsKt.trim(binding.appUrlInput.getText().toString()).toString();
                // The checks run in order: name, URL, placeholder in the URL, placeholder in the
                // app URL, package pattern, icon-source requirements and the remote icon URL. Only
                // the first failure shows its error and takes focus.
                if (name.length() == 0) {
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.nameInput.setError(activity.getString(2131492962));
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.nameInput.requestFocus();
                } else if (url.length() == 0) {
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.urlInput.setError(activity.getString(2131492973));
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.urlInput.requestFocus();
                } else if (!StringsKt.contains(url, "{keyword}", false)) {
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.urlInput.setError(activity.getString(2131493013));
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.urlInput.requestFocus();
                } else if (appUrl.length() > 0 && !StringsKt.contains(appUrl, "{keyword}", false)) {
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.appUrlInput.setError(activity.getString(2131493013));
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.appUrlInput.requestFocus();
                } else {
                    // The package name is optional, but when given it must match PACKAGE_PATTERN
                    // as a whole, because matches tests the full string.
                    if (packageName.length() > 0) {
                        Regex packagePattern = TargetEditorActivity.PACKAGE_PATTERN;
                        if (!packagePattern.matches(packageName)) {
                            binding = activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.packageInput.setError(activity.getString(2131492955));
                            binding = activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.packageInput.requestFocus();
                            return;
                        }
                    }
                    // A gallery source needs a picked image file; a null or blank path stops the
                    // save with a toast.
                    if (Intrinsics.areEqual(activity.iconSource, "gallery") && (activity.pendingGalleryPath == null || StringsKt.isBlank(activity.pendingGalleryPath))) {
                        Toast.makeText(activity, 2131492952, Toast.LENGTH_SHORT).show();
                    } else if (Intrinsics.areEqual(activity.iconSource, "installedApp")
                            && (activity.installedPackage == null || StringsKt.isBlank(activity.installedPackage)) && StringsKt.isBlank(packageName)) {
                        // An installed-app source needs either a picked app package or a typed
                        // package name; the save is refused only when both are blank.
                        Toast.makeText(activity, 2131492952, Toast.LENGTH_SHORT).show();
                    } else {
                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Re-read from the field at save time for every source, so the stored
                        // value matches the input even if no watcher updated it.
                        activity.remoteIconUrl = StringsKt.trim(binding.iconUrlInput.getText().toString()).toString();
                        if (Intrinsics.areEqual(activity.iconSource, "remote")) {
                            // Checked again here because the field may have changed since the icon
                            // action last validated it.
                            if (!RemoteIconLoader.isValidUrl(activity.remoteIconUrl)) {
                                binding = activity.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.iconUrlInput.setError(activity.getString(2131492956));
                                binding = activity.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.iconUrlInput.requestFocus();
                                return;
                            }
                        }
                        TargetEntry existing = activity.editingTarget;
                        String id;
                        // Editing keeps the existing id, so the lookup below finds and replaces
                        // the stored entry; a new entry gets "target-" plus the current
                        // milliseconds and a random UUID.
                        if (existing == null || (id = existing.id) == null) {
                            id = "target-" + System.currentTimeMillis() + "-" + UUID.randomUUID();
                        }
                        // Blank optional fields are stored as null, not as empty strings.
                        String appUrlOrNull = !StringsKt.isBlank(appUrl) ? appUrl : null;
                        String packageOrNull = !StringsKt.isBlank(packageName) ? packageName : null;
                        String iconSource = activity.iconSource;
                        String iconValue = activity.resolveIconValue(name);
                        boolean pinned = existing != null ? existing.disabled : false;
                        int position;
                        if (existing != null) {
                            position = existing.position;
                        } else {
                            AppPreferences store = activity.store;
                            if (store == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("store");
                                throw null;
                            }
                            // With 4 stored targets a new entry starts at position 4; the append
                            // below recomputes this from the list read under the lock.
                            position = store.loadTargets().size();
                        }
                        TargetEntry entry = new TargetEntry(id, name, url, appUrlOrNull, packageOrNull, iconSource, iconValue, pinned, position);
                        AppPreferences store = activity.store;
                        if (store == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("store");
                            throw null;
                        }
                        // The lock covers the whole load, modify and save sequence, so other code
                        // locking the same store cannot interleave a write.
                        synchronized (store) {
                            ArrayList<TargetEntry> targets = store.loadTargets();
                            Iterator<TargetEntry> iterator = targets.iterator();
                            // Linear search for the entry's id; index ends at -1 when no stored
                            // target has it.
                            int index = 0;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    index = -1;
                                    break;
                                }
                                if (Intrinsics.areEqual(iterator.next().id, entry.id)) {
                                    break;
                                }
                                index++;
                            }
                            if (index >= 0) {
                                TargetEntry previous = targets.get(index);
                                // Drop the old gallery image when it is being replaced
                                if (Intrinsics.areEqual(previous.iconSource, "gallery") && !Intrinsics.areEqual(previous.iconValue, entry.iconValue)) {
                                    store.deleteGalleryImage(previous.iconValue);
                                }
                                // previous.position is passed, so an edited target keeps the place
                                // it already had in the stored list.
                                targets.set(index, TargetEntry.copy(entry, null, null, false, previous.position, 255));
                            } else {
                                // targets.size() is taken inside the lock, so the appended entry
                                // goes after every target stored at that moment.
                                targets.add(TargetEntry.copy(entry, null, null, false, targets.size(), 255));
                            }
                            store.saveTargets(targets);
                        }
                        // Keep the picked gallery file only if the saved entry uses it
                        if (Intrinsics.areEqual(entry.iconSource, "gallery") && Intrinsics.areEqual(entry.iconValue, activity.pendingGalleryPath)) {
                            activity.pendingGalleryPath = null;
                        } else {
                            // Any other picked file is no longer referenced by a saved entry, so
                            // it is deleted from disk.
                            String pendingPath = activity.pendingGalleryPath;
                            if (pendingPath != null) {
                                new File(pendingPath).delete();
                            }
                            activity.pendingGalleryPath = null;
                        }
                        // The saved flag and RESULT_OK are set before finish(), so the caller
                        // receives a success result.
                        activity.saved = true;
                        activity.setResult(Activity.RESULT_OK);
                        Toast.makeText(activity, 2131492985, Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                }
                return;
            }
        }
    }
}
