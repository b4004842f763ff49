/*
 * Builds and shows the app's dialogs as DialogFragments tied to one activity, and finds and closes
 * them again by fragment tag. attach must run first: it stores the activity as the fragment
 * manager's owner and as the host, and while host is null every show method returns without
 * showing anything. Each show method first closes any dialog already under its tag. It then packs
 * title, message, button labels and flags into a Bundle under fixed string keys, gives a
 * BaseDialog three callbacks, and passes it to showDialog, which adds it in a fragment
 * transaction. Closing always goes through dismissDialog, whether for one tag, for several tags,
 * or for the fixed list built in init.
 */
package com.milalia.eptt.android.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BaseActivity
import com.milalia.eptt.jcommon.Debugger
import dpad.contacts.FragmentHolder

class DialogFactory {

    /**
     * Taken from the attached activity; while it is null, every lookup and dismiss here finds
     * nothing.
     */
    private var fragmentManager: FragmentManager? = null

    /**
     * Tags closed by dismissAllTagged. Tags used elsewhere here, such as QUIT, SIGN_OUT, ALERT,
     * CONTACT_INFO, CONTACT_SEARCH and TAG_PERMISSION_HELP, are not in it, so those dialogs stay
     * open through dismissAll.
     */
    private val dialogTags = ArrayList<String>()

    /**
     * activity gates showDialog on isFinishing, and host supplies strings and gates the show
     * methods; attach always sets both to the same object.
     */
    private var activity: BaseActivity? = null
    private var host: BaseActivity? = null

    init {
        dialogTags.add("TAG_ALERT_CALL_ALERTING")
        dialogTags.add("TAG_ALERT_CALL_BEING_ALERTED")
        dialogTags.add("TAG_ALERT_CALL_TERMINATOR_REJECTED_CALL")
        dialogTags.add("TAG_ALERT_CALL_TERMINATOR_DID_NOT_ANSWER_CALL")
        dialogTags.add("TAG_DELETE_RECENTS_ALL")
        dialogTags.add("TAG_DELETE_RECENT_CALL")
        dialogTags.add("TAG_CONTACT_ADDED_TO_GROUP")
        dialogTags.add("TAG_NO_CONTACTS_SELECTED")
        dialogTags.add("TAG_BLOCK_CALL")
        dialogTags.add("TAG_END_CALL_DIALOG")
        dialogTags.add("TAG_REMOVE_CONTACT")
        dialogTags.add("TAG_BLOCK_CONTACT_OR_GROUP")
        dialogTags.add("TAG_REMOVE_GROUP")
        dialogTags.add("TAG_DELETE_GROUP")
        dialogTags.add("TAG_REMOVE_CHANNEL")
        dialogTags.add("TAG_DELETE_CHANNEL")
        dialogTags.add("TAG_MAX_CONTACTS_SELECTED")
    }

    /**
     * Passing null detaches: all three fields become null, after which shows are dropped and
     * dismisses find nothing. Each activity has its own fragment manager, so only dialogs of the
     * activity attached last can be reached.
     */
    fun attach(activity: BaseActivity?)
    {
        fragmentManager = activity?.supportFragmentManager
        this.activity = activity
        host = activity
    }

    /**
     * The default label is read from host at each call, so before attach it is null and no button
     * label is stored. All three callbacks end up as no-ops through showNoOpDialog.
     */
    fun showInfoDialog(
        title: String = "",
        message: String,
        tag: String,
        noButton: String? = host?.getString(R.string.dialog_cancel_button)) {
        showNoOpDialog(title,
            message, tag, noButton)
    }

    /**
     * Only the positive button gets a label, and cancelListener goes in BaseDialog's third
     * callback slot. Because the same tag is closed first, two such dialogs under one tag never
     * stack.
     */
    fun showYesCancelDialog(title: String,
                            message: String,
                            yesButton: String? = null,
                            dialogTag: String,
                            yesListener: () -> Unit,
                            cancelListener: () -> Unit = {},
                            isCancelable: Boolean = true)
    {
        dismissDialog(dialogTag)

        host?.let {

            val yes: () -> Unit = { yesListener() }
            val cancel: () -> Unit = { cancelListener() }
            val no: () -> Unit = {}
            val baseDialog = BaseDialog(yes, no, cancel)
            val dialogInfoArgs = Bundle()

            dialogInfoArgs.putString("TITLE", title)
            dialogInfoArgs.putString("MESSAGE", message)
            dialogInfoArgs.putString("YES_BUTTON", yesButton)
            dialogInfoArgs.putString("NO_BUTTON", null)
            dialogInfoArgs.putString("NEUTRAL_BUTTON", null)
            dialogInfoArgs.putInt("ICON_RESID", -1)
            baseDialog.arguments = dialogInfoArgs

            // Set on the fragment itself, whereas the progress and scaling image dialogs carry
            // IS_CANCELABLE in the Bundle instead.
            baseDialog.isCancelable = isCancelable

            showDialog(baseDialog, dialogTag)
        }
    }

    /**
     * Both buttons are labelled and wired to the caller's listeners, while the third slot gets a
     * no-op, so only the two button callbacks carry caller code.
     */
    fun showYesNoDialog(title: String,
                        message: String,
                        yesButton: String,
                        yesListener: () -> Unit,
                        noButton: String,
                        noListener: () -> Unit = {},
                        dialogTag: String,
                        isCancelable: Boolean = true)
    {
        dismissDialog(dialogTag)

        host?.let {

            val yes: () -> Unit = { yesListener() }
            val no: () -> Unit = { noListener() }
            val cancel: () -> Unit = {}
            val baseDialog = BaseDialog(yes, no, cancel)
            val dialogInfoArgs = Bundle()

            dialogInfoArgs.putString("TITLE", title)
            dialogInfoArgs.putString("MESSAGE", message)
            dialogInfoArgs.putString("YES_BUTTON", yesButton)
            dialogInfoArgs.putString("NO_BUTTON", noButton)
            dialogInfoArgs.putString("NEUTRAL_BUTTON", null)
            dialogInfoArgs.putInt("ICON_RESID", -1)
            baseDialog.arguments = dialogInfoArgs

            baseDialog.isCancelable = isCancelable

            showDialog(baseDialog, dialogTag)
        }
    }

    /**
     * Uses its own dialog class with no arguments Bundle, and closes and shows it under one fixed
     * tag.
     */
    fun showPermissionHelpDialog() {
        dismissDialog("TAG_PERMISSION_HELP")

        if ( host != null )
        {
            val baseDialog = PermissionHelpDialog()

            showDialog(baseDialog, "TAG_PERMISSION_HELP")
        }
    }


    /**
     * No button labels are stored and all three callbacks are empty. The dialog is marked
     * IS_PROGRESS and gets its cancelable flag as an argument rather than through the fragment
     * property, and it stays until something closes its tag.
     */
    fun showProgressDialog(title: String,
                           message: String,
                           tag: String,
                           isCancelable: Boolean)
    {
        dismissDialog(tag)

        host?.let {

            val baseDialog = BaseDialog({}, {}, {})
            val dialogInfoArgs = Bundle()

            dialogInfoArgs.putString("TITLE", title)
            dialogInfoArgs.putString("MESSAGE", message)
            dialogInfoArgs.putString("YES_BUTTON", null)
            dialogInfoArgs.putString("NO_BUTTON", null)
            dialogInfoArgs.putInt("ICON_RESID", -1)
            dialogInfoArgs.putBoolean("IS_CANCELABLE", isCancelable)
            dialogInfoArgs.putBoolean("IS_PROGRESS", true)
            baseDialog.arguments = dialogInfoArgs

            showDialog(baseDialog, tag)
        }
    }

    /**
     * A null listener leaves the Quit button with nothing to run. The title takes the application
     * name once as a format argument, and the message takes it twice.
     */
    fun showQuitDialog(listener: (() -> Unit)?)
    {
        dismissDialog("QUIT")

        host?.let {

            val title = it.getString(
                R.string.quit_dialog_title,
                it.getString(R.string.application_title))
            val message = it.getString(
                R.string.quit_dialog_message,
                it.getString(R.string.application_title),
                it.getString(R.string.application_title))
            val yesButton = it.getString(R.string.menu_quit)
            val yes: () -> Unit = { listener?.invoke() }
            val noButton = it.getString(R.string.dialog_cancel_button)
            val no: () -> Unit = {}
            val cancel: () -> Unit = {}
            val baseDialog = BaseDialog(yes, no, cancel)
            val dialogInfoArgs = Bundle()

            dialogInfoArgs.putString("TITLE", title)
            dialogInfoArgs.putString("MESSAGE", message)
            dialogInfoArgs.putString("YES_BUTTON", yesButton)
            dialogInfoArgs.putString("NO_BUTTON", noButton)
            dialogInfoArgs.putString("NEUTRAL_BUTTON", null)
            dialogInfoArgs.putInt("ICON_RESID", -1)
            baseDialog.arguments = dialogInfoArgs

            showDialog(baseDialog, "QUIT")
        }
    }

    fun showContactInfoDialog(callableId: Int, callables: ArrayList<*>? = null)
    {
        dismissDialog("CONTACT_INFO")

        // Returns when not attached, but only after any open contact info dialog was closed;
        // callables defaults to null and is passed on with the id.
        host?:return

        val contactInfoDialog = ContactInfoDialog(callables, callableId)

        showDialog(contactInfoDialog, "CONTACT_INFO")
    }

    /**
     * All four parameters may be null and are stored as given, and a null yesListener makes the
     * button run nothing. The Bundle marks this dialog as both cancelable and progress.
     */
    fun showScalingImageDialog(title: String?,
                               message: String?,
                               yesButton: String?,
                               yesListener: (() -> Unit)?)
    {
        val cancelListener: () -> Unit = {}

        dismissDialog("TAG_SCALING_IMAGE")

        host?.let {

            val yes: () -> Unit = { yesListener?.invoke() }
            val cancel: () -> Unit = { cancelListener() }
            val no: () -> Unit = {}
            val baseDialog = BaseDialog(yes, no, cancel)
            val dialogInfoArgs = Bundle()

            dialogInfoArgs.putString("TITLE", title)
            dialogInfoArgs.putString("MESSAGE", message)
            dialogInfoArgs.putString("YES_BUTTON", yesButton)
            dialogInfoArgs.putString("NO_BUTTON", null)
            dialogInfoArgs.putInt("ICON_RESID", -1)
            dialogInfoArgs.putBoolean("IS_CANCELABLE", true)
            dialogInfoArgs.putBoolean("IS_PROGRESS", true)
            baseDialog.arguments = dialogInfoArgs

            showDialog(baseDialog, "TAG_SCALING_IMAGE")
        }
    }

    /**
     * The only dialog here with three labelled buttons. neutralListener takes the third BaseDialog
     * slot that the other methods fill with a cancel callback, and isCancelable is false, so back
     * press and outside touch do not close it.
     */
    fun showReportCrashDialog(title: String,
                              message: String,
                              yesButton: String,
                              noButton: String,
                              neutralButton: String,
                              yesListener: () -> Unit,
                              noListener: () -> Unit,
                              neutralListener: () -> Unit)
    {
        dismissDialog("TAG_REPORT_FATAL_CRUSH")

        host?.let {

            val yes: () -> Unit = { yesListener() }
            val no: () -> Unit = { noListener() }
            val neutral: () -> Unit = { neutralListener() }
            val baseDialog = BaseDialog(yes, no, neutral)
            val dialogInfoArgs = Bundle()

            dialogInfoArgs.putString("TITLE", title)
            dialogInfoArgs.putString("MESSAGE", message)
            dialogInfoArgs.putString("YES_BUTTON", yesButton)
            dialogInfoArgs.putString("NO_BUTTON", noButton)
            dialogInfoArgs.putString("NEUTRAL_BUTTON", neutralButton)
            dialogInfoArgs.putInt("ICON_RESID", -1)
            baseDialog.arguments = dialogInfoArgs

            baseDialog.isCancelable = false

            showDialog(baseDialog, "TAG_REPORT_FATAL_CRUSH")
        }
    }

    fun showSignOutDialog (listener: (() -> Unit)?, appRestartRequested: Boolean)
    {
        dismissDialog("SIGN_OUT")

        host?.let {
            val title = it.getString(
                R.string.dialog_sign_out_title,
                it.getString(R.string.application_title))

            // When appRestartRequested is true, a space and the warning string are appended; for
            // example, message "M" and warning "W" give "M W". Otherwise the formatted message
            // stands alone.
            val message = it.getString(
                    R.string.dialog_sign_out_message,
                    it.getString(R.string.application_title),
                    it.getString(R.string.application_title)) +
                    if (appRestartRequested)
                        " " + host?.getString(R.string.dialog_sign_out_message_warning)
                    else ""

            // The confirm button reuses the Quit menu label.
            val yesButton = it.getString(R.string.menu_quit)
            val yes: () -> Unit = { listener?.invoke() }
            val noButton = it.getString(R.string.dialog_cancel_button)
            val no: () -> Unit = {}
            val cancel: () -> Unit = {}
            val baseDialog = BaseDialog(yes, no, cancel)
            val dialogInfoArgs = Bundle()

            dialogInfoArgs.putString("TITLE", title)
            dialogInfoArgs.putString("MESSAGE", message)
            dialogInfoArgs.putString("YES_BUTTON", yesButton)
            dialogInfoArgs.putString("NO_BUTTON", noButton)
            dialogInfoArgs.putString("NEUTRAL_BUTTON", null)
            dialogInfoArgs.putInt("ICON_RESID", -1)
            baseDialog.arguments = dialogInfoArgs

            showDialog(baseDialog, "SIGN_OUT")
        }
    }

    /**
     * When Search is pressed, listener receives the dialog itself as its argument, and its Bundle
     * result is not used. The two holders are set as dialog properties rather than passed through
     * arguments.
     */
    fun showContactSearchDialog(title: String, listener: Function1<Any?, Bundle>?, noListener: () -> Unit, contactWrapper: FragmentHolder?, searchWrapper: FragmentHolder?, toAddTag: String? = "CONTACT_SEARCH"){
        dismissDialog("CONTACT_SEARCH")

        host?.let{

            val yesButton = it.getString(R.string.search_button_txt)
            val noButton = it.getString(R.string.dialog_cancel_button)
            val cancel: () -> Unit = {}
            // placeholder until the dialog exists; replaced below
            var onYesClick: () -> Unit = {}
            // The yes lambda reads onYesClick only when clicked, so it runs the replacement on the
            // next line. That replacement captures baseDialog, which cannot be referenced before
            // it is constructed.
            val baseDialog: BaseDialog = BaseDialog({ onYesClick() }, noListener, cancel)
            onYesClick = { listener?.invoke(baseDialog) }
            val dialogInfoArgs = Bundle()

            dialogInfoArgs.putString("TITLE", title)
            dialogInfoArgs.putString("MESSAGE", "")
            dialogInfoArgs.putString("YES_BUTTON", yesButton)
            dialogInfoArgs.putString("NO_BUTTON", noButton)
            dialogInfoArgs.putInt("ICON_RESID", -1)
            dialogInfoArgs.putBoolean("IS_SEARCH", true)
            baseDialog.arguments = dialogInfoArgs
            baseDialog.searchWrapper = searchWrapper
            baseDialog.contactWrapper = contactWrapper

            showDialog(baseDialog, "CONTACT_SEARCH")
        }

    }

    /**
     * Routes through showInfoDialog into showNoOpDialog, so the dialog has only the default Cancel
     * label and no actions. Its tag is in dialogTags, so dismissAll closes it.
     */
    fun showNoContactsSelectedDialog()
    {
        dismissDialog("TAG_NO_CONTACTS_SELECTED")

        host?.let {
            val title = it.getString(R.string.no_contacts_selected_dialog_title)
            val message = it.getString(R.string.no_contacts_selected_dialog_message)

            showInfoDialog(title, message, "TAG_NO_CONTACTS_SELECTED")
        }
    }

    /**
     * One labelled button whose press runs yesListener, while the no and third slots are no-ops.
     */
    fun showYesDialog(title: String,
                      message: String,
                      yesButton: String,
                      yesListener: () -> Unit,
                      dialogTag: String)
    {
        dismissDialog(dialogTag)

        host?.let {

            val yes: () -> Unit = { yesListener() }
            val no: () -> Unit = {}
            val cancel: () -> Unit = {}
            val baseDialog = BaseDialog(yes, no, cancel)
            val dialogInfoArgs = Bundle()

            dialogInfoArgs.putString("TITLE", title)
            dialogInfoArgs.putString("MESSAGE", message)
            dialogInfoArgs.putString("YES_BUTTON", yesButton)
            dialogInfoArgs.putString("NO_BUTTON", null)
            dialogInfoArgs.putString("NEUTRAL_BUTTON", null)
            dialogInfoArgs.putInt("ICON_RESID", -1)
            baseDialog.arguments = dialogInfoArgs

            showDialog(baseDialog, dialogTag)
        }
    }

    /**
     * Only the negative label is stored and every callback is empty, so this dialog only informs.
     * With the default null noButton, no button label is stored at all.
     */
    fun showNoOpDialog(title: String,
                       message: String,
                       dialogTag: String,
                       noButton: String? = null)
    {
        dismissDialog(dialogTag)

        host?.let {

            val yes: () -> Unit = {}
            val no: () -> Unit = {}
            val cancel: () -> Unit = {}
            val baseDialog = BaseDialog(yes, no, cancel)
            val dialogInfoArgs = Bundle()

            dialogInfoArgs.putString("TITLE", title)
            dialogInfoArgs.putString("MESSAGE", message)
            dialogInfoArgs.putString("YES_BUTTON", null)
            dialogInfoArgs.putString("NO_BUTTON", noButton)
            dialogInfoArgs.putString("NEUTRAL_BUTTON", null)
            dialogInfoArgs.putInt("ICON_RESID", -1)
            baseDialog.arguments = dialogInfoArgs

            showDialog(baseDialog, dialogTag)
        }
    }

    /**
     * A progress dialog telling that [username] (with its domain, as the toolbar subtitle shows
     * it) is signing in; dismissed by its tag when the sign-in ends.
     */
    fun showStatus(username: String?, domain: String?, tag: String, isCancelable: Boolean) {
        // Does not close by tag itself; showProgressDialog does that before showing.
        host?.let {
            val user = username ?: ""
            // For example, username "u" and domain "d" give "u [d]", while a null username with a
            // null or empty domain gives an empty message.
            val message = if (domain.isNullOrEmpty()) user else "$user [$domain]"
            showProgressDialog(it.getString(R.string.dialog_activating_network_header), message, tag, isCancelable)
        }
    }

    /**
     * An alert with a positive and a negative button that both only close it; shown under the
     * tag "ALERT", so a second alert replaces the first.
     */
    fun showAlert(title: String, message: String, positiveButton: String?, negativeButton: String?) {
        dismissDialog("ALERT")
        host?.let {
            val baseDialog = BaseDialog({}, {}, {})
            val dialogInfoArgs = Bundle()
            dialogInfoArgs.putString("TITLE", title)
            dialogInfoArgs.putString("MESSAGE", message)
            dialogInfoArgs.putString("YES_BUTTON", positiveButton)
            dialogInfoArgs.putString("NO_BUTTON", negativeButton)
            dialogInfoArgs.putString("NEUTRAL_BUTTON", null)
            dialogInfoArgs.putInt("ICON_RESID", -1)
            baseDialog.arguments = dialogInfoArgs
            showDialog(baseDialog, "ALERT")
        }
    }

    // true if a dialog fragment with this tag is currently added
    fun isDialogShowing(tag: String): Boolean
    {
        // Returns false when not attached. The class check skips plain fragments that happen to
        // share the tag.
        fragmentManager?.let {
            for (frag in it.fragments) {
                if (frag != null && frag.tag == tag && DialogFragment::class.java.isAssignableFrom(frag.javaClass)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Closes only the tags listed in init; dialogs shown under caller-chosen tags need
     * dismissDialogs.
     */
    fun dismissAllTagged() {
        for (tag in dialogTags) {
            dismissDialog(tag)
        }
    }

    /**
     * The parameter shadows the dialogTags field, so only the passed tags are closed, and passing
     * none closes nothing.
     */
    fun dismissDialogs(vararg dialogTags: String)
    {
        for (tag in dialogTags) {
            dismissDialog(tag)
        }
    }

    /** The names the activity's handlers use for these three. */
    fun dismissAll() = dismissAllTagged()

    /**
     * The spread operator forwards the vararg array as separate arguments.
     */
    fun dismiss(vararg dialogTags: String) = dismissDialogs(*dialogTags)

    fun isShowing(tag: String): Boolean = isDialogShowing(tag)

    /**
     * Closes every matching dialog fragment, not only the first, so duplicates added under one tag
     * are all dismissed. Nothing happens when not attached or when no fragment matches.
     */
    fun dismissDialog(tag: String)
    {
        fragmentManager?.let {

            val fragments = it.fragments

            fragments?.let { frags ->

                for( frag in frags )
                {
                    // isAssignableFrom accepts any DialogFragment subclass, such as BaseDialog,
                    // and rejects other fragments under the same tag.
                    val dialogFragment: DialogFragment? = if (frag != null && frag.tag == tag && DialogFragment::class.java.isAssignableFrom(frag.javaClass))
                    {
                        frag as DialogFragment
                    } else {
                        null
                    }
                    dialogFragment?.let {
                        if ( it.fragmentManager?.isStateSaved != true ) // no manager or state not saved yet
                            it.dismiss()
                        else // state already saved, so a plain dismiss is not allowed
                        {
                            it.dismissAllowingStateLoss()
                        }
                    }
                }
            }
        }
    }

    fun showDialog(dialogFragment: DialogFragment, tag: String)
    {
        // The check is true both when the activity is finishing and when it is null, so nothing is
        // shown before attach.
        if (activity?.isFinishing != false) {
            Debugger.w("DF", "activity finishing don't show dialog")
            return
        }

        // Container id 0 adds the fragment without a view container, which is how a DialogFragment
        // shows as its own window. commitAllowingStateLoss lets the add go through after state was
        // saved, though the dialog is then not restored with the saved state.
        fragmentManager?.let { ft ->
            ft.beginTransaction()
                .add(0, dialogFragment, tag)
                .commitAllowingStateLoss()
        }
    }

    /** The yes/no dialog, with the parameter names of the in-call screen's calls. */
    fun showYesNoDialog(title: String,
                        subTitle: String,
                        positiveCtaName: String,
                        positiveCtaCallback: () -> Unit,
                        negativeCtaName: String,
                        negativeCtaCallBack: () -> Unit,
                        dialogFragmentTag: String)
    {
        // The named arguments select the eight-parameter overload, since this one has no parameter
        // named message, and isCancelable keeps its default of true.
        showYesNoDialog(title = title, message = subTitle, yesButton = positiveCtaName,
            yesListener = positiveCtaCallback, noButton = negativeCtaName,
            noListener = negativeCtaCallBack, dialogTag = dialogFragmentTag)
    }

    /** Shows again the dialog that was added under [tag] (one that was hidden); nothing when none is. */
    fun showDialog(tag: String) {
        (fragmentManager?.findFragmentByTag(tag) as? DialogFragment)?.dialog?.show()
    }
}
