/*
 * Reacts to focus changes on the support email form, with kind choosing the behaviour. Kind 0
 * swaps the send icon between its active and inactive drawables as the field gains or loses focus.
 * Any other kind reacts when an empty email field gains focus and account suggestions are enabled.
 * It then opens the account picker if account access is granted, or otherwise asks for the
 * contacts permission once.
 */
package app.ui.handlers;

import app.text.Checks;

import android.view.View;
import com.milalia.eptt.android.R;


import com.milalia.eptt.android.di.base.BaseFragment;
import com.milalia.eptt.android.fragment.EmailSupportFragment;
import com.milalia.eptt.android.permissions.PermissionIdEnum;
import com.milalia.eptt.android.permissions.PermissionScopeEnum;
import com.milalia.eptt.android.permissions.PermissionStateUiEnum;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.text.StringsKt;

import permissions.PermissionUtils;

public final class EmailFocusListener implements View.OnFocusChangeListener {
    /**
     * Picks the branch in onFocusChange: 0 for the send icon, any other value for the
     * email-account suggestion.
     */
    public final int kind;

    public final EmailSupportFragment fragment;

    public EmailFocusListener(EmailSupportFragment receiver, int kind) {
        this.kind = kind;
        this.fragment = receiver;
    }


    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                final int defaultIndex = EmailSupportFragment.DEFAULT_INDEX;
                Checks.checkParameter("this$0",fragment);
                int imageResource;
                if (hasFocus) {
                    imageResource = R.drawable.ic_send_active;
                } else {
                    imageResource = R.drawable.ic_send_inactive;
                }

                fragment.getBinding().avatarImage.setImageResource(imageResource);
                return;
            }
            default: {
                final int defaultIndex = EmailSupportFragment.DEFAULT_INDEX;
                Checks.checkParameter("this$0",fragment);

                // an empty email field that gains focus offers the device accounts
                if (hasFocus && StringsKt.trim(String.valueOf(fragment.getBinding().emailAdr.getText())).toString().length() == 0 && fragment.getUiTunables().suggestAccountEmail) {
                    Debugger.i("ESF", "emailAdr focused: contactsPermissionState=" + fragment.contactsPermissionState + " this=" + fragment);
                    // The account picker needs GET_ACCOUNTS; when it is already granted, no
                    // permission request is made.
                    if (PermissionUtils.isPermissionGranted(fragment.getContext(), "android.permission.GET_ACCOUNTS")) {
                        fragment.launchAccountPicker();
                        return;
                    } else {
                        PermissionStateUiEnum permissionState = fragment.contactsPermissionState;
                        // A request is made only from IDLE, and the state moves to ASKED first, so
                        // focusing the field again while the state is ASKED does not repeat the
                        // request.
                        if (permissionState == PermissionStateUiEnum.IDLE) {
                            fragment.contactsPermissionState = PermissionStateUiEnum.ASKED;
                            fragment.requestPermission(PermissionIdEnum.CONTACTS, PermissionScopeEnum.CONTEXTUAL);
                        }
                    }
                }

                return;
            }
        }
    }

}
