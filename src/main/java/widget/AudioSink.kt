package widget

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.chat.CallData
import com.milalia.eptt.android.PttActivity
import com.milalia.eptt.android.util.SnackBarUtil
import com.milalia.eptt.jcommon.Debugger

/**
 * An action of a snackbar [SnackBarUtil] shows; [kind] names the bar. The one its callers build is
 * kind 12, the call-end bar's message action: like the call-ended dialog's, it opens the compose
 * screen for the ended call ([PttActivity.callEnded]) on the activity the bar is shown in.
 */
class AudioSink(
    @Suppress("unused") private val snackBarUtil: SnackBarUtil,
    private val kind: Int,
    private val callData: CallData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        Debugger.i("SNBU", "snackbar action kind=$kind")
        val activity = v?.context?.let { findActivity(it) }
        if (activity == null) {
            Debugger.w("SNBU", "snackbar action kind=$kind skip: no activity")
            return
        }
        activity.callEnded(callData)
    }

    private fun findActivity(context: Context): PttActivity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is PttActivity) return c
            c = c.baseContext
        }
        return null
    }
}
