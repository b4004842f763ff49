/*
 * Reacts to the IME Done action on the activation screen by reading the typed code and refusing an
 * empty one with a snackbar. Otherwise it hides the keyboard, closes the reactivation dialog and
 * passes the code to the fragment's own activate. Any exception on that path closes the signing-in
 * dialog and shows an activation-failed error dialog instead.
 */
package app.ui.handlers

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.logging.AppLog
import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.fragment.ActivationFragment
import com.milalia.eptt.core.platform.DebugLog
import com.milalia.eptt.jcommon.Debugger

class ActivationEditorActionListener(val fragment: ActivationFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, action: Int, keyEvent: KeyEvent?): Boolean {
        if (action == EditorInfo.IME_ACTION_DONE) {
            Debugger.i("ACF", "onEditorAction: DONE")
            activate()
        }
        // Returning false leaves every action unconsumed, Done included, so the text view's
        // default handling still runs.
        return false
    }

    private fun activate() {
        // Inside with(fragment), binding, getString, activity, dialogFactory and the one-argument
        // activate all resolve to the fragment.
        with(fragment) {
            val code = binding.inputText.text.toString()
            AppLog.i("ACF", "activateWithDisplayedCode code=" + DebugLog.beSensitive(code))
            if (code.isEmpty()) {
                BaseFragment.makeSnackbar(fragment, getString(R.string.invalid_code_empty))
                return
            }

            // The field is read a second time, and both reads must be non-empty before the
            // keyboard is hidden.
            val activationCode = binding.inputText.text.toString()
            AppLog.i("ACF", "activateWithStandardActivationCode code=" + DebugLog.beSensitive(activationCode))
            if (activationCode.isEmpty()) {
                BaseFragment.makeSnackbar(fragment, getString(R.string.invalid_code_empty))
                return
            }

            try {
                // If activity is null, this cast throws, and the catch below shows the failure
                // dialog.
                val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(binding.inputText.windowToken, 0)
                dialogFactory.dismissDialog("REACTIVATE_DIALOG")
                // This resolves to the fragment's activate that takes the code, not to this
                // class's private no-argument method.
                activate(activationCode)
            } catch (e: Exception) {
                Debugger.e("ACF", "Exception during activateWithStandardActivationCode: ", e)
                val title = getString(R.string.activation_failed)
                val description = getString(R.string.cannot_activate)
                dialogFactory.dismissDialog("SIGNING_IN")
                BaseFragment.showErrorDialog(
                    fragment,
                    title,
                    description,
                    "EID_FAILURE_DIALOG"
                )
            }
        }
    }
}
