/*
 * Click handler with two behaviours, fixed by which constructor built it. The history-row form
 * forwards the row's current keyword and a stored value to the adapter's HistoryListener. The
 * editor form passes its value to a TargetEditorCallback and then closes the dialog held in a
 * shared Ref, which lets buttons built before the dialog exists reach it later.
 */
package app.history;

import android.view.View;

import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DialogActionListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final String value;
    public final Object holder;

    public DialogActionListener(HistoryAdapter historyAdapter, HistoryRow historyRow, String string) {
        this.mode = 1;
        this.owner = historyAdapter;
        this.holder = historyRow;
        this.value = string;
    }

    /**
     * The Ref may still be empty when this runs; its element must be set before any click arrives.
     */
    public DialogActionListener(TargetEditorCallback callback, String string, Ref.ObjectRef valueHolder) {
        this.mode = 0;
        this.owner = callback;
        this.value = string;
        this.holder = valueHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ((TargetEditorCallback) this.owner).invoke(this.value);
                // Read at click time rather than in the constructor, because the dialog is created
                // only after all buttons holding this Ref are built.
                Object dialog = ((Ref.ObjectRef) this.holder).element;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
                ((Dialog) dialog).dismiss();
                return;
            }
            default: {
                HistoryListener listener = ((HistoryAdapter) this.owner).listener;
                // The keyword is read from the row when clicked, so it reflects the row's text at
                // that moment.
                String keyword = ((HistoryRow) this.holder).keyword.toString();
                listener.onSearch(keyword, this.value);
                return;
            }
        }
    }
}
