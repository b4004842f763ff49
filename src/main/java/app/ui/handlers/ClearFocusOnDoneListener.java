package app.ui.handlers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Clears the focus of the edited view when the IME "done" action is pressed.
 */
public final class ClearFocusOnDoneListener implements TextView.OnEditorActionListener {
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean isDone = actionId == EditorInfo.IME_ACTION_DONE;
        if (isDone && textView != null) {
            textView.clearFocus();
        }
        // Returning false lets the IME go on with its default handling of the action.
        return false;
    }
}
