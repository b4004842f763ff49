/*
 * Click handler that shows the support form's validation message using two flags fixed when the
 * listener is built, rather than checking the fields at click time.
 */
package app.ui.handlers;

import app.text.Checks;

import android.view.View;


import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailOptionClickListener implements View.OnClickListener {

    public final EmailSupportFragment fragment;

    /**
     * Passed as the first argument to showValidationError; secondFlag is the second.
     */
    public final boolean firstFlag;

    public final boolean secondFlag;

    public EmailOptionClickListener(EmailSupportFragment receiver, boolean firstFlag, boolean secondFlag) {
        this.fragment = receiver;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }


    @Override
    public final void onClick(View v) {
        final int defaultIndex = EmailSupportFragment.DEFAULT_INDEX;
        Checks.checkParameter("this$0",fragment);
        fragment.showValidationError(firstFlag, secondFlag);
        return;
    }
}
