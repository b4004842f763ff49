/*
 * Runs one of seven click actions on the activation screen, chosen by the fixed kind given at
 * construction: 0 opens email support, 1 opens help, 2 submits the activation, 3 clears the code
 * field, 4 requests the IMEI permission and refills the field, 5 goes back, and any other value
 * opens the activation-code web page. Each branch first passes the fragment to
 * Checks.checkNotNullParameter and then acts through that fragment, its form binding or the shared
 * service binding state in ServiceBindingManager. No state is kept between clicks besides the two
 * final fields.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.injection.ServiceBindingManager;
import app.messagedb.TimerScheduler;
import app.text.Checks;
import kotlin.text.StringsKt;
import app.ui.binding.FormBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.milalia.eptt.android.R;
import com.milalia.eptt.android.fragment.ActivationFragment;
import com.milalia.eptt.android.permissions.PermissionIdEnum;
import com.milalia.eptt.android.permissions.PermissionScopeEnum;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.Unit;

/**
 * Click handlers of the activation screen; {@code kind} selects the button.
 */
public final class ActivationClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; values 0 to 5 have their own case and any other value falls
     * through to the web-page branch.
     */
    public final int kind;
    public final ActivationFragment fragment;

    /**
     * Stores the screen and the button kind; n is not checked against the known cases.
     */
    public ActivationClickListener( ActivationFragment af, int n ) {
        kind = n; fragment = af;
    }

    @Override
    public void onClick(View view) {

        switch(kind) {
            case 0: {
                        int i = ActivationFragment.DEFAULT_INDEX;
                        Checks.checkNotNullParameter("this$0", fragment);
                        boolean bound = ServiceBindingManager.bound;
                        // stays null unless the email support screen was opened
                        Unit navigated = null;
                        // Email support is reachable only when the service is bound, the binder
                        // exists, its service has a core manager and the fragment is still
                        // attached to an activity; if any of these fails, navigated stays null.
                        if (bound) {
                            ServiceBinder service = ServiceBindingManager.binder;
                            if (service != null && service.service.coreManager != null) {
                                FragmentActivity act = fragment.getActivity();
                                if (act != null) {
                                    FragmentActivityExtKt.showEmailSupportFragment(act);
                                    navigated = Unit.INSTANCE;
                                }
                            }
                        }

                        // Any failed step above ends in this one warning instead of a navigation.
                        if (navigated == null) {
                            Debugger.w("ACF",
                                "service not bound, cannot nav to email support"
                            );
                        }
                        return;
            }

            case 1: {
                        int i = ActivationFragment.DEFAULT_INDEX;
                        Checks.checkNotNullParameter("this$0", fragment);
                        fragment.openHelp();
                        return;
            }

            case 2: {
                        int i = ActivationFragment.DEFAULT_INDEX;
                        Checks.checkNotNullParameter("this$0", fragment);
                        fragment.submitActivation();
                        return;
            }

            case 3: {
                        int i = ActivationFragment.DEFAULT_INDEX;
                        Checks.checkNotNullParameter("this$0", fragment);
                        Debugger.i("ACF", "clearActivationCode");
                        // The field is emptied and then focused and re-enabled so a new code can
                        // be typed at once; a null Editable skips the clear but the field is still
                        // focused and enabled.
                        TextInputEditText inputText = fragment.getFormBinding().inputText;
                        Editable emailText = inputText.getText();
                        if (emailText != null)
                            emailText.clear();

                        inputText.requestFocus();
                        inputText.setEnabled(true);
                        return;
            }

            case 4: {
                        int i = ActivationFragment.DEFAULT_INDEX;
                        Checks.checkNotNullParameter("this$0", fragment);

                        // The permission request is made first; the IMEI read below may still come
                        // back null or blank, in which case the field is left empty.
                        fragment.requestPermission(
                                PermissionIdEnum.IMEI,
                                PermissionScopeEnum.NECESSARY
                        );

                        // Logs the field text from before the clear, passed through
                        // DebugLog.beSensitive; String.valueOf turns a null Editable into the
                        // four-letter text "null".
                        TimerScheduler.logInfo(
                                "ACF",
                                "handleStateImei text=" +
                                        DebugLog.beSensitive(String.valueOf(
                                                fragment.getFormBinding().inputText.getText()
                                        ))
                        );

                        // Clearing before the prefill means a blank or missing IMEI leaves an
                        // empty field rather than the old text.
                        Editable text = fragment.getFormBinding().inputText.getText();
                        if (text != null) { text.clear(); }

                        // Prefill the field with the device IMEI when one is known
                        String imei = fragment.getImei();
                        if (imei != null && !StringsKt.isBlank(imei)) {
                            fragment.getFormBinding().inputText.setText(fragment.getImei());
                        }
                        FormBinding viewData = fragment.getFormBinding();
                        CharSequence currentText = fragment.getFormBinding().inputText.getText();
                        // Puts the cursor after whatever text is now in the field: for a 15-digit
                        // IMEI the selection is set to 15, and for empty or null text it is set to
                        // 0.
                        int position = (currentText != null) ? currentText.length() : 0;
                        viewData.inputText.setSelection(position);
                        return;
            }

            case 5: {
                        int i = ActivationFragment.DEFAULT_INDEX;
                        Checks.checkNotNullParameter("this$0", fragment);
                        fragment.goBack();
                        return;
            }

            default: {
                        int i = ActivationFragment.DEFAULT_INDEX;
                        Checks.checkNotNullParameter("this$0", fragment);
                        try {
                            // The address comes from a string resource and is opened with a
                            // generic VIEW intent.
                            String url = fragment.getString(R.string.get_activation_code_url);
                            Checks.checkNotNullExpressionValue("getString(...)", url);
                            try {
                                Intent intent = new Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse(url)
                                );
                                fragment.startActivity(intent);
                            }
                            catch (Exception ex) {
                                // A failure to start the activity, such as no app able to handle
                                // the URI, is only logged, so the click has no other effect.
                                Debugger.w("ACF", "Fail goToUrl: " + ex);
                            }
                        }
                        catch (NoSuchFieldError err) {
                        }
                        return;
            }
        }
    }

}
