/*
 * Builds an alert dialog fragment whose title, message, buttons, icon and optional body layout all
 * come from string, int and boolean keys in the fragment's arguments bundle. onCreateDialog reads
 * the bundle and wires the constructor's yes and no callbacks to the negative and positive
 * buttons. onCreateView then returns the body view that onCreateDialog inflated and attaches a key
 * router to the dialog. For the search variant, the caller sets searchWrapper before the dialog is
 * created so the current query can be copied into the input field.
 */
package com.milalia.eptt.android.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.milalia.eptt.android.R
import com.milalia.eptt.jcommon.Debugger
import dpad.contacts.FragmentHolder

internal class BaseDialog(
    private val yesListener: () -> Unit = { },
    private val noListener: () -> Unit = { },
    // For when dialog canceled by some way that's not a yes/no.
    private val cancelListener: () -> Unit = { },
) : DialogFragment() {
    private val TAG = "BD"

    private var contentView: View? = null

    var contactWrapper: FragmentHolder? = null
    var searchWrapper: FragmentHolder? = null

    private var alertDialog: AlertDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!view.post {
            }) {
            Debugger.w(TAG, "onViewCreated fail post")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments must be attached before the fragment is shown; without them dialog creation
        // fails with an exception.
        val b = arguments ?: throw IllegalArgumentException("Required value was null.")
        val context = requireContext()
        val alertBuilder = AlertDialog.Builder(context)
        var noText = b.getString("NO_BUTTON")
        alertBuilder.apply {
            val title = b.getString("TITLE") ?: context.getString(R.string.notify)
            val builder = setTitle(title)
            val messageText = b.getString("MESSAGE") ?: ""

            setMessage(messageText)

            Debugger.s(
                TAG,
                "onCreateDialog: title=$title, " +
                        "msg=${messageText.replace("\n", "\\n")}, " +
                        "builder=${builder}"
            )

            // A Cancel button is added only when neither button text is given and IS_CANCELABLE is
            // true; for example, a bundle holding just MESSAGE and IS_CANCELABLE=true yields one
            // Cancel button that calls noListener.
            if (noText == null &&
                b.getString("YES_BUTTON") == null
            ) {
                if (b.getBoolean("IS_CANCELABLE"))
                    noText = context.getString(R.string.action_cancel)
            }

            b.getString("YES_BUTTON")?.let {
                setPositiveButton(
                    it ?: context.getString(R.string.button_ok),
                    { dialog, _ ->
                        yesListener()
                    }
                )
            }

            if (noText != null) alertBuilder.setNegativeButton(noText) { dialog, which ->
                noListener()
            }

            b.getString("NEUTRAL_BUTTON")?.let {
                // The neutral button's handler does nothing, so a click only closes the dialog.
                setNeutralButton(b.getString("NEUTRAL_BUTTON")) { dialog, which ->
                }
            }
            // Bundle.getInt returns 0 for a missing key, so no icon is set unless a positive
            // resource id is supplied.
            if (b.getInt("ICON_RESID") > 0)
                setIcon(b.getInt("ICON_RESID"))

            // IS_PROGRESS is checked first, so when both flags are true only the progress layout
            // is used.
            if (b.getBoolean("IS_PROGRESS")) {
                contentView = layoutInflater.inflate(R.layout.dialog_progress, null)
                alertBuilder.setView(contentView)
            } else if (b.getBoolean("IS_SEARCH")) {
                contentView = layoutInflater.inflate(R.layout.dialog_fragment_search, null)
                // Prefill the search input with the contact list's current query
                searchWrapper?.let {
                    val query =
                        it.fragment.contactListViewModel.searchResult.value as String?
                    query?.let {
                        contentView?.findViewById<EditText>(R.id.searchInput)
                            ?.apply { setText(it) }
                    }
                }
                alertBuilder.setView(contentView)
            }
        }

        alertDialog = alertBuilder.create()


        return alertDialog!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        b: Bundle?
    ): View? {
        // Key events on the dialog are routed to the D-pad activity's key hook.
        dialog?.setOnKeyListener(DialogKeyRouter(this))

        // onCreateDialog runs before this, so contentView is already set
        return contentView
    }

    // Button clicks dismiss the dialog without reaching here; only cancellations such as back
    // presses run cancelListener.
    override fun onCancel(dialog: DialogInterface) {
        cancelListener()
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
