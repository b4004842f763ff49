package dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Click listener of a dialog's views: kind 0 is the dialog's OK button, kind 1 a tap on the dialog's
 * root outside its content. Both close the dialog.
 */
public final class DialogClickListener implements View.OnClickListener {
    private final DialogFragment dialog;
    private final int kind;

    public DialogClickListener(DialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
