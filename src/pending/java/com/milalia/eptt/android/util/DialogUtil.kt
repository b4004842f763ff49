/*
 * Maps an error code to how the user sees it: a yes/no dialog from DialogFactory, a one-button
 * alert, or a snackbar in the given root layout. showDialog picks the presenter by code. Each
 * dialog helper logs the code's name with the extra text x, takes title and message from
 * errorInfo/errorMessage or fixed strings, and tags the dialog. The email-support button always
 * calls listener.onHide(), while OK either does nothing or calls onQuitApp().
 */
package com.milalia.eptt.android.util

import android.content.Context
import android.widget.LinearLayout
import com.milalia.eptt.android.R
import com.milalia.eptt.android.dialog.DialogFactory
import com.milalia.eptt.core.common.ErrorCode
import com.milalia.eptt.jcommon.Debugger
import errors.errorInfo
import errors.errorMessage

suspend fun showDialog(
  e: Int,
  x: String?,
  dialogManager: DialogFactory,
  ctx: Context,
  snackBarListener: SnackBarUtil.SnackBarListener,
  snackbarUtil: SnackBarUtil,
  root: LinearLayout,
) {
  // A code listed in no branch falls through and shows nothing at all. Codes within one branch
  // share the same presenter and tag.
  when (e) {

    0,
    20 -> {
      // Untrusted, email support
      showDialogUntrusted(e, x, dialogManager, ctx, snackBarListener)
    }

    1,
    2,
    11,
    23,
    48 -> {
      // Email support, quit app on OK
      showDialogWithEmailSupportAndQuitApp(e, x, dialogManager, ctx, snackBarListener)
    }

    18 -> {
      // FATAL, quit
      showFatalDialog(e, x, dialogManager, ctx, snackBarListener)
    }

    // Gets no listener, so this alert offers neither email support nor quitting.
    58 -> showEmailSupportFailureDialog(
      e,
      x,
      dialogManager,
      ctx
    )


    21,
    26,
    31,
    35,
    38,
    39,
    40,
    41,
    42,
    43,
    44,
    45,
    46,
    49,
    50,
    51,
    52,
    53,
    54,
    55,
    56,
    57,
    59 -> {
      // Generic, email support
      showDialogWithEmailSupport(e, x, dialogManager, ctx, snackBarListener, "ERROR")
    }

    // Same generic dialog as the group above, only under its own tag instead of ERROR.
    9 ->
      // Email support
      showDialogWithEmailSupport(
        e,
        x,
        dialogManager,
        ctx,
        snackBarListener,
        "TAG_CONFIG_UPDATE_FAILURE_TIMEOUT"
      )
    // The code becomes the snackbar's errorCode, with duration -1 and empty extra info.
    4,
    19 ->
      // NOTIFY with "Network Offline" SnackBar
      snackbarUtil.processSnackBarEvent(
        SnackBarUtil.SnackBarEvent.NetworkOfflineEvent(
          errorCode = e,
          viewGroup = root,
          duration = -1,
          extraInfo = ""
        )
      )

    // The code itself is passed as msgId to the plain error snackbar.
    3,
    5,
    8,
    12,
    13,
    14,
    15,
    16,
    17,
    28,
    29,
    33,
    34,
    36,
    37,
    47,
    60 ->
      // SNACKBAR ALERT
      snackbarUtil.processSnackBarEvent(
        SnackBarUtil.SnackBarEvent.ErrorEvent(
          viewGroup = root,
          msgId = e
        )
      )
  }
}

/**
 * OK only closes the dialog. The caller chooses the tag, which is how code 9 is told apart from
 * the generic ERROR group.
 */
fun showDialogWithEmailSupport(
  e: Int,
  x: String?,
  dialogFactory: DialogFactory,
  ctx: Context,
  listener: SnackBarUtil.SnackBarListener,
  tag: String,
) {
  Debugger.w("DU", "showDialogWithEmailSupport: e=" + ErrorCode.getName(e) + ", x=" + x)

  dialogFactory.showYesNoDialog(
    errorInfo(ctx, e).title,
    errorMessage(ctx, e),
    ctx.getString(R.string.ok),
    { },
    ctx.getString(R.string.email_support),
    { listener.onHide() },
    tag
  )
}

/**
 * Differs from showDialogWithEmailSupport only in that OK calls onQuitApp and the tag is fixed to
 * ERROR.
 */
private fun showDialogWithEmailSupportAndQuitApp(
  e: Int,
  x: String?,
  dialogManager: DialogFactory,
  ctx: Context,
  listener: SnackBarUtil.SnackBarListener,
) {
  Debugger.w("DU", "showDialogWithEmailSupportAndQuit: e=" + ErrorCode.getName(e) + ", x=" + x)

  dialogManager.showYesNoDialog(
    errorInfo(ctx, e).title,
    errorMessage(ctx, e),
    ctx.getString(R.string.ok),
    { listener.onQuitApp() },
    ctx.getString(R.string.email_support),
    { listener.onHide() },
    "ERROR"
  )
}

/**
 * Uses fixed fatal strings rather than errorInfo, and its positive button quits the app.
 */
private fun showFatalDialog(
  e: Int,
  x: String?,
  dialogManager: DialogFactory,
  ctx: Context,
  listener: SnackBarUtil.SnackBarListener,
) {
  Debugger.e("DU", "showFatalDialog: e=" + ErrorCode.getName(e) + ", x=" + x)

  // This is the only helper that shows x. For example, x = "abc" gives fatal_msg + "\nabc", while
  // a null x leaves fatal_msg unchanged.
  val extra = x?.let { "\n" + it } ?: ""
  dialogManager.showYesNoDialog(
    ctx.getString(R.string.fatal_error),
    ctx.getString(R.string.fatal_msg) + extra,
    ctx.getString(R.string.quit_option),
    { listener.onQuitApp() },
    ctx.getString(R.string.email_support),
    { listener.onHide() },
    "FATAL"
  )
}

/**
 * Shows the same dialog as the generic email-support path under ERROR; the difference is that it
 * logs at error level.
 */
private fun showDialogUntrusted(
  e: Int,
  x: String?,
  dialogManager: DialogFactory,
  ctx: Context,
  listener: SnackBarUtil.SnackBarListener
) {
  Debugger.e("DU", "showDialogUntrusted: e=" + ErrorCode.getName(e) + ", x=" + x)

  val info = errorInfo(ctx, e)
  dialogManager.showYesNoDialog(
    info.title,
    errorMessage(ctx, e),
    ctx.getString(R.string.ok),
    { },
    ctx.getString(R.string.email_support),
    { listener.onHide() },
    "ERROR"
  )
}

/**
 * A single OK button that does nothing, under the generic alert title rather than the error's own
 * title.
 */
fun showEmailSupportFailureDialog(
  e: Int,
  x: String?,
  dialogManager: DialogFactory,
  ctx: Context
) {
  Debugger.w("DU", "showEmailSupportFailureDialog: e=" + ErrorCode.getName(e) + ", x=" + x)
  dialogManager.showYesDialog(
    ctx.getString(R.string.alert),
    errorMessage(ctx, e),
    ctx.getString(R.string.ok),
    { },
    "EMAIL_SUPPORT_FAILURE"
  )

}
