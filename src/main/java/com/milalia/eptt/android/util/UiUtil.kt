/*
 * Helpers that turn LiveData updates and core error codes into UI. A debounce extension forwards a
 * LiveData source only after it has been quiet for 100 ms. handleErrorPopups groups integer error
 * codes and sends each group to one dialog builder or a snackbar event. The builders read the
 * title and description through ErrorMessages and pass labels, callbacks and a tag to
 * DialogFactory. ErrorListener supplies the contact-support and quit actions that those dialogs
 * trigger.
 */
package com.milalia.eptt.android.util

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.milalia.eptt.android.R
import com.milalia.eptt.android.common.ui.ErrorMessages
import com.milalia.eptt.android.di.base.BaseActivity
import com.milalia.eptt.android.dialog.DialogFactory
import com.milalia.eptt.core.common.ErrorCode
import com.milalia.eptt.jcommon.Debugger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.ErrorListener
import network.NetworkErrors
import kotlinx.coroutines.CoroutineScope
import app.snackbar.ShowErrorSnackBar
import app.snackbar.ShowNetworkOfflineSnackBar

private const val TAG = "DU"

/**
 * This method helps to debounce (limit) times of LiveData processing
 */
fun <T : Any> LiveData<T>.debounce(coroutineScope: CoroutineScope): MediatorLiveData<T> {
    val liveData = this // as a source
    val mediatorLiveData = MediatorLiveData<T>() // as a result

    // Holds the pending job between source emissions, so each emission can cancel the one before
    // it.
    val job: Ref.ObjectRef<Job?> = Ref.ObjectRef()

    // Example: emissions at 0 ms and 50 ms cancel the first job at 50 ms, and only the second job
    // fires, at 150 ms.
    mediatorLiveData.addSource(liveData) {
        job.element?.cancel()
        job.element = coroutineScope.launch {
            // Wait 100 ms before forwarding the latest value
            delay(100)
            // Reads the source's value at the moment the job fires, so the latest value is
            // forwarded, not the one that started this job. If the scope is cancelled first,
            // nothing is forwarded.
            mediatorLiveData.value = liveData.value
        }
    }
    // A MediatorLiveData observes its sources only while it has active observers, so nothing is
    // debounced before something observes this result.
    return mediatorLiveData
}

/**
 * Process a PTT Core error and potentially display UI
 */
suspend fun handleErrorPopups(
    e: Int,
    x: String?,
    dialogFactory: DialogFactory,
    activity: BaseActivity,
    listener: ErrorListener,
    snackBarUtil: SnackBarUtil?,
    mainLayout: View?,
    showErrorDialog: Boolean,
) {
    Debugger.v(
        TAG,
        "handleErrorPopups e=$e extra=$x listener=$listener util=$snackBarUtil layout=$mainLayout dialog=$showErrorDialog",
    )
    // Codes not listed in any branch produce only the log line above.
    when (e) {
        // In these dialogs both buttons lead to quitting the app.
        1, 2, 23, 48 -> {
            showDialogWithEmailSupportAndQuitApp(e, x, dialogFactory, activity, listener)
            return
        }
        9 -> {
            showDialogWithEmailSupport(e, x, dialogFactory, activity, listener, "TAG_CONFIG_UPDATE_FAILURE_TIMEOUT")
            return
        }
        11 -> {
            // Exact, case-sensitive text match: any other extra text, or a core that is not
            // running, falls through to the quit dialog.
            if (x == "Core already running" && listener.isCoreRunning()) {
                Debugger.w(TAG, "Skip startup failure because core is running")
                return
            }
            showDialogWithEmailSupportAndQuitApp(e, x, dialogFactory, activity, listener)
            return
        }
        35, 49 -> {
            showDialogWithEmailSupport(e, x, dialogFactory, activity, listener, "ERROR")
            return
        }
        58 -> {
            showEmailSupportFailureDialog(dialogFactory, activity, e, x)
            return
        }
        // showErrorDialog chooses between a dialog and a snackbar. When snackBarUtil is null and
        // no dialog is requested, nothing is shown.
        4, 19 -> {
            if (showErrorDialog) {
                showNetworkOfflineDialog(activity, dialogFactory, e)
            } else {
                snackBarUtil?.processSnackBarEvent(ShowNetworkOfflineSnackBar(e, mainLayout, -1, ""))
            }
            return
        }
        3, 5, 8, 12, 13, 15, 16, 17, 28, 29, 33, 34, 36, 37, 47, 60 -> {
            if (showErrorDialog) {
                Debugger.i(TAG, "showErrorDialog error=$e")
                val error = ErrorMessages.getError(activity, e)
                val errorDesc = ErrorMessages.getErrorDescription(activity, e, false)
                val okStr = activity.getString(R.string.ok)
                // Uses the same "ERROR" tag as the email-support dialogs.
                dialogFactory.showInfoDialog(error.string, errorDesc, "ERROR", okStr)
                return
            }
            snackBarUtil?.processSnackBarEvent(ShowErrorSnackBar(mainLayout, e))
            return
        }
    }
}

private fun showNetworkOfflineDialog(
    context: BaseActivity,
    dialogFactory: DialogFactory,
    error: Int?,
) {
    Debugger.i(TAG, "showNetworkOfflineDialog $error -1")
    val message = NetworkErrors.getOfflineMessage(context, error)
    // An empty offline message means no dialog is shown.
    if (message.isNotEmpty()) {
        dialogFactory.showInfoDialog(
            message = message,
            tag = "NETWORK_OFFLINE",
            noButton = context.getString(R.string.ok),
        )
    }
}

private fun showEmailSupportFailureDialog(
    dialogFactory: DialogFactory,
    ctx: BaseActivity,
    e: Int,
    x: String?,
) {
    Debugger.w(TAG, "showEmailSupportFailureDialog: e=${ErrorCode.getName(e)}, x=$x")
    // A single OK button with a no-op callback. The description is requested with true, unlike the
    // other builders, which pass false.
    dialogFactory.showYesDialog(
        ctx.getString(R.string.alert),
        ErrorMessages.getErrorDescription(ctx, e, true),
        ctx.getString(R.string.ok),
        { },
        "EMAIL_SUPPORT_FAILURE",
    )
}

fun showDialogWithEmailSupport(
    e: Int,
    x: String?,
    dialogFactory: DialogFactory,
    ctx: BaseActivity,
    listener: ErrorListener,
    tag: String,
) {
    Debugger.w(TAG, "showDialogWithEmailSupport: e=${ErrorCode.getName(e)}, x=$x")

    val error = ErrorMessages.getError(ctx, e)
    val errorDesc = ErrorMessages.getErrorDescription(ctx, e, false)
    val okStr = ctx.getString(R.string.ok)
    val contactSupportStr = ctx.getString(R.string.menu_contact_support)
    // Only the contact-support button does something; OK dismisses with a no-op.
    val showDialogWithEmailSupportListener = { listener.contactSupport() }
    dialogFactory.showYesNoDialog(
        error.string,
        errorDesc,
        okStr,
        { },
        contactSupportStr,
        showDialogWithEmailSupportListener,
        dialogTag = tag,
    )
}

fun showDialogWithEmailSupportAndQuitApp(
    e: Int,
    x: String?,
    dialogFactory: DialogFactory,
    ctx: BaseActivity,
    listener: ErrorListener,
) {
    Debugger.w(TAG, "showDialogWithEmailSupportAndQuit: e=${ErrorCode.getName(e)}, x=$x")

    val error = ErrorMessages.getError(ctx, e)
    val errorDesc = ErrorMessages.getErrorDescription(ctx, e, false)
    val okStr = ctx.getString(R.string.ok)
    // OK quits directly, and contact support goes through contactSupportAndQuitApp, so neither
    // choice keeps the app running.
    val okAction = { listener.quitApp() }
    val contactSupportStr = ctx.getString(R.string.menu_contact_support)
    val contactSupportAction = { listener.contactSupportAndQuitApp() }

    dialogFactory.showYesNoDialog(
        error.string,
        errorDesc,
        okStr,
        okAction,
        contactSupportStr,
        contactSupportAction,
        dialogTag = "ERROR",
    )
}
