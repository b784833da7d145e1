/*
 * Handles the editor action of a MainActivity text field by showing the search_coming_soon toast;
 * returning true marks every action as consumed, whatever its id or key event.
 */
package app.history;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.talneza.ifind.R;
import com.talneza.ifind.ui.MainActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final MainActivity activity;

    public SearchEditorActionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        Toast.makeText(this.activity, R.string.search_coming_soon, Toast.LENGTH_SHORT).show();
        return true;
    }
}
