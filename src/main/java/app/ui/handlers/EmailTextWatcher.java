/*
 * Watches edits on the support email form and reacts only after a change, with kind picking the
 * reaction. Kind 0 saves the email address to preferences and refreshes the send icon. Kind 1
 * refreshes the send icon. Any other kind opens the account picker when the text becomes empty and
 * suggestions and account access allow it. The before and during callbacks do nothing.
 */
package app.ui.handlers;

import app.text.Checks;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.FragmentActivity;


import com.milalia.eptt.android.fragment.EmailSupportFragment;
import com.milalia.eptt.jcommon.Debugger;

import app.prefs.PreferenceHelper;
import permissions.PermissionUtils;

public final class EmailTextWatcher implements TextWatcher {

    public final int kind;

    public final EmailSupportFragment fragment;

    public EmailTextWatcher(EmailSupportFragment receiver, int kind) {
        this.kind = kind;
        this.fragment = receiver;
    }


    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            case 0: {
                // stores the typed address under "<package name>emailAddress"
                String email = String.valueOf(fragment.getBinding().emailAdr.getText());

                // Without an activity the preferences can't be reached, so the save is skipped and
                // logged, but the send icon still updates.
                FragmentActivity activity = fragment.getActivity();
                String packageName = null;
                if (activity != null) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        packageName = context.getPackageName();
                    }

                    // If no context is available, the key becomes "nullemailAddress", since string
                    // concatenation turns the null package name into the text null.
                    String emailKey = packageName + "emailAddress";

                    Checks.checkParameter("key", emailKey);
                    // apply() commits to memory at once and writes to disk in the background.
                    PreferenceHelper.getPreferences(activity).edit().putString(emailKey, email).apply();
                } else {
                    Debugger.w("ESF", "saveEmailPrefs skip");
                }

                EmailSupportFragment.updateSendIcon(fragment);
                return;
            }
            case 1: {
                if (s != null) {
                    EmailSupportFragment.updateSendIcon(fragment);
                    return;
                }
                return;
            }
            default: {
                boolean empty;
                // A null Editable counts as empty, the same as zero-length text.
                if (s != null && s.length() != 0) {
                    empty = false;
                } else {
                    empty = true;
                }

                if (empty && fragment.getUiTunables().suggestAccountEmail && PermissionUtils.isPermissionGranted(fragment.getContext(), "android.permission.GET_ACCOUNTS")) {
                    fragment.launchAccountPicker();
                    return;
                }

                return;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
