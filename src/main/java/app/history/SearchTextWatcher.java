/*
 * A TextWatcher that acts only after the text changes, with kind choosing the owner's type. Kind 0
 * passes the new text to InstalledAppPickerActivity.filterApps, and any other kind shows
 * MainActivity's clear button only while the field has text. The before-change and on-change
 * callbacks do nothing.
 */
package app.history;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talneza.ifind.ui.InstalledAppPickerActivity;
import com.talneza.ifind.ui.MainActivity;

import app.view.ActivityMainBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    public final AppCompatActivity owner;

    public SearchTextWatcher(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0: {
                // A null Editable is treated as the empty query, so filterApps always receives a
                // non-null string.
                String query = editable != null ? editable.toString() : null;
                if (query == null) {
                    query = "";
                }
                ((InstalledAppPickerActivity) this.owner).filterApps(query);
                return;
            }
            default: {
                ActivityMainBinding activityMainBinding = ((MainActivity) this.owner).binding;
                if (activityMainBinding != null) {
                    View clearButton = activityMainBinding.clearButton;
                    Intrinsics.checkNotNullExpressionValue(clearButton, "clearButton");
                    // GONE rather than INVISIBLE, so the hidden button takes no layout space; for
                    // example, length 0 hides it and length 1 shows it.
                    clearButton.setVisibility((editable == null || editable.length() == 0) ? View.GONE : View.VISIBLE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int i, int i2, int i3) {
    }
}
