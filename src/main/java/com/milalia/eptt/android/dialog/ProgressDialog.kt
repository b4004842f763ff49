/*
 * Builds an alert dialog fragment from the TITLE, MESSAGE, YES_BUTTON, NO_BUTTON, ICON_RESID and
 * IS_CANCELABLE argument keys, with no custom body view, search support or caller-supplied
 * callbacks.
 */
package com.milalia.eptt.android.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.milalia.eptt.android.R

internal class ProgressDialog : DialogFragment() {

    /**
     * Both listeners are fixed no-op lambdas, so the yes and no buttons only dismiss the dialog.
     */
    private val yesListener: () -> Unit = { }
    private val noListener: () -> Unit = { }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments are required; showing the fragment without them throws.
        val b = arguments ?: throw IllegalArgumentException("Required value was null.")
        val context = requireContext()
        val alertBuilder = AlertDialog.Builder(context)
        var noText = b.getString("NO_BUTTON")
        alertBuilder.setTitle(b.getString("TITLE") ?: context.getString(R.string.notify))
        alertBuilder.setMessage(b.getString("MESSAGE"))
        // A Cancel button is added whenever neither button text is given, whatever IS_CANCELABLE
        // holds.
        if (noText == null &&
            b.getString("YES_BUTTON") == null
        )
            noText = context.getString(R.string.action_cancel)

        b.getString("YES_BUTTON")?.let {
            alertBuilder.setPositiveButton(it ?: context.getString(R.string.button_ok)) { dialog, id ->
                yesListener()
            }
        }

        noText?.let {
            alertBuilder.setNegativeButton(noText) { dialog, id ->
                noListener()
            }
        }

        // A missing ICON_RESID reads as 0, so the icon is left unset.
        if (b.getInt("ICON_RESID") > 0)
            alertBuilder.setIcon(b.getInt("ICON_RESID"))

        if (b.getBoolean("IS_CANCELABLE"))
            alertBuilder.setCancelable(b.getBoolean("IS_CANCELABLE"))

        return alertBuilder.create()


    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
