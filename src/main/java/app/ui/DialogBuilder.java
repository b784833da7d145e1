package app.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.compat.DialogParams;

/** AppCompat's AlertDialog.Builder, filled through its params as the compiled files do. */
public final class DialogBuilder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        this.params = new DialogParams(context);
    }

    public final void withCancelButton() {
        this.params.cancelButton = true;
    }

    public final AlertDialog create() {
        DialogParams p = this.params;
        AlertDialog.Builder builder = new AlertDialog.Builder(p.context)
                .setTitle(p.title)
                .setMessage(p.message)
                .setView(p.view)
                .setPositiveButton(p.positiveText, p.positiveListener);
        if (p.cancelButton) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        return builder.create();
    }
}
