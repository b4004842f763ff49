/*
 * Click handler for the support email screen, where kind selects the action: 0 validates the form,
 * 1 navigates back, and any other value sends the message.
 */
package app.ui.handlers;

import app.text.Checks;

import android.view.View;

import androidx.fragment.app.FragmentActivity;


import com.milalia.eptt.android.fragment.EmailSupportFragment;
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;

public final class EmailSupportClickListener implements View.OnClickListener {


    public final int kind;

    public final EmailSupportFragment fragment;

    public EmailSupportClickListener(EmailSupportFragment receiver, int kind) {
        this.kind = kind;
        this.fragment = receiver;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                final int defaultIndex = EmailSupportFragment.DEFAULT_INDEX;
                Checks.checkParameter("this$0",fragment);
                // Both checks read the fields' current contents at click time, and their results
                // go straight to showValidationError.
                boolean emailValid = fragment.isEmailValid();
                boolean messageText = fragment.hasMessageText();
                fragment.showValidationError(emailValid, messageText);
                return;
            }
            case 1: {
                final int defaultIndex = EmailSupportFragment.DEFAULT_INDEX;
                Checks.checkParameter("this$0",fragment);
                FragmentActivity activity = fragment.getActivity();
                // With no activity attached to the fragment there is nothing to pop, so the click
                // is ignored.
                if (activity != null) {
                    FragmentActivityExtKt.popFragmentAndNavBack(activity, false, true);
                    return;
                }
                return;
            }
            default: {
                final int defaultIndex = EmailSupportFragment.DEFAULT_INDEX;
                Checks.checkParameter("this$0",fragment);
                // Any kind other than 0 or 1 lands here, so a new kind value needs its own case
                // above this default.
                fragment.sendSupportMessage();
                return;
            }
        }
    }
}
