/*
 * Shows one Material snackbar at a time for network, connection, emergency and call-end notices,
 * and remembers which indefinite bar is up so it can be rebuilt later. Events come in through
 * processSnackBarEvent, which holds a mutex and sends each event type to one show or hide method.
 * Each show method dismisses the current bar and builds a new one on the given view; indefinite
 * bars also record their type and inputs in snackBarData, and hideIndefiniteSnackBar sets the type
 * back to NoneSnackBarType. The recorded type works as a priority gate: timed bars and both
 * emergency bars show only while the type is none, the disconnected bar may replace only itself,
 * and network-offline and AMR bars replace anything. reshowSnackBar reads that record back to
 * recreate the bar on a new view.
 */
package com.milalia.eptt.android.util

import app.network.ConfigurationUseCase
import widget.AudioSink
import app.snackbar.AmrEmergencySnackBarType
import app.snackbar.AmrSnackBarCallback
import app.snackbar.DisconnectedErrorSnackBarType
import app.snackbar.EmergencyOffLineSnackBarType
import app.snackbar.EmergencyRetrySnackBarType
import app.snackbar.HideIndefiniteSnackBar
import app.snackbar.NetworkOffLineSnackBarType
import app.snackbar.NoneSnackBarType
import app.snackbar.OffLineEmgCallSnackBarEvent
import app.snackbar.ReconnectClickListener
import app.snackbar.ResetAmrStateEvent
import app.snackbar.ReshowSnackBar
import app.snackbar.ShowAmrSnackBar
import app.snackbar.ShowCallEndSnackBar
import app.snackbar.ShowDisconnectedErrorSnackBar
import app.snackbar.ShowEmergencyRetrySnackBar
import app.snackbar.ShowErrorSnackBar
import app.snackbar.ShowNetworkOfflineSnackBar
import app.snackbar.SnackBarData
import app.snackbar.SnackBarLoggingCallback
import com.milalia.eptt.android.tunables.UiTunables
import listeners.ErrorListener
import error.NetworkStateEnum
import app.chat.CallData
import app.keystore.StringUtil
import com.milalia.eptt.android.R
import com.milalia.eptt.android.common.ui.ErrorMessages
import com.milalia.eptt.android.domain.`CommonUseCase$ReconnectionEnum`
import com.milalia.eptt.jcommon.Debugger
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Owns the single current bar; the show methods dismiss it before they build a replacement, so two
 * bars made here are never up at once.
 */
class SnackBarUtil(
    private val uiTunables: UiTunables,
    private val commonUseCase: ConfigurationUseCase
) {

    /**
     * Receives the network-offline bar's retry tap; if it is null, the tap does nothing.
     */
    var snackBarHandler: ErrorListener? = null
    /**
     * Holds the last bar built, whether timed or indefinite; hideIndefiniteSnackBar clears it only
     * when an indefinite type is recorded.
     */
    var snackBar: Snackbar? = null
    /**
     * Last AMR message shown, kept so reshowSnackBar can rebuild the AMR bar; resetAmrState sets
     * it to null.
     */
    private var amrReason: String? = null
    /**
     * Fields are error, session state, extra text and the isConnected supplier. Only the
     * network-offline and disconnected paths replace the whole object; the other bars only change
     * its type, so they leave the older inputs in place.
     */
    var snackBarData: SnackBarData =
        SnackBarData(-1, -1, "", null)
        private set

    /**
     * Timed bar that lasts 3000 ms. It doesn't record a type, so any later indefinite bar can
     * replace it.
     */
    private fun showErrorSnackBar(view: View?, error: Int) {
        Debugger.i(TAG, "showErrorSnackBar error=$error")
        // Shows only while no indefinite bar is recorded, so a short error never covers a
        // persistent one.
        if (snackBarData.snackBarType is NoneSnackBarType && view != null) {
            snackBar?.dismiss()
            snackBar = Snackbar.make(
                view,
                ErrorMessages.getErrorDescription(view.context, error, true),
                3000
            )
            snackBar?.view?.findViewById<TextView>(R.id.snackbar_text)?.apply {
                maxLines = 10
                // have the text align to the left in case of multiple lines
                gravity = Gravity.START
                textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            }
            snackBar?.show()
        }
    }


    /**
     * Has no effect while the type is none, so it leaves a timed error or call-end bar on screen.
     */
    fun hideIndefiniteSnackBar() {
        Debugger.i(TAG, "hideIndefiniteSnackBar type=${snackBarData.snackBarType.code} bar=$snackBar")
        if (snackBarData.snackBarType !is NoneSnackBarType) {
            snackBarData.setSnackBarType(NoneSnackBarType.NONE)
            snackBar?.dismiss()
            snackBar = null
        }
    }

    /**
     * Serializes event handling so that one show or hide finishes its dismiss, rebuild and type
     * update before the next event reads snackBarData.
     */
    private val mutex = Mutex()

    /**
     * Suspends until the mutex is free, then handles exactly one event. A
     * ShowNetworkOfflineSnackBar event with a null view is dropped.
     */
    suspend fun processSnackBarEvent(event: SnackBarEvent) {
        mutex.withLock {
            when (event) {
                is ShowNetworkOfflineSnackBar -> event.view?.let {
                    showNetworkOffLineSnackBar(
                        error = event.error,
                        view = it,
                        sessionState = event.sessionState,
                        extra = event.extra
                    )
                }
                is HideIndefiniteSnackBar -> hideIndefiniteSnackBar()
                is ShowDisconnectedErrorSnackBar -> showDisconnectedErrorSnackBar(
                    event.view,
                    event.error,
                    event.isConnected
                )
                is ShowErrorSnackBar -> showErrorSnackBar(event.view, event.error)
                is ShowCallEndSnackBar -> showCallEndSnackBar(
                    event.view,
                    event.reason,
                    event.callTitle,
                    event.doMessage,
                    event.event
                )
                is ShowAmrSnackBar -> showAmrSnackBar(event.view, event.emeState)
                is ResetAmrStateEvent -> resetAmrState()
                is ShowEmergencyRetrySnackBar -> showEmergencyRetrySnackBar(event.view)
                is OffLineEmgCallSnackBarEvent -> showEmergencyOffLineSnackBar(event.view)
                is ReshowSnackBar -> reshowSnackBar(event.view)
            }
        }
    }

    /**
     * Once this runs, reshowing an AMR bar shows nothing, because showAmrSnackBar needs a non-null
     * reason.
     */
    private fun resetAmrState() {
        Debugger.i(TAG, "resetAmrState")
        amrReason = null
    }

    /**
     * Reshow errors
     */
    fun reshowSnackBar(view: View?) {
        // Reads the inputs the last indefinite bar stored, since the new view is the only thing
        // the caller passes in.
        val error = snackBarData.error
        val sessionState = snackBarData.sessionState
        val barType = snackBarData.snackBarType
        Debugger.i(TAG, "reshow error=$error sessionState=$sessionState type=${barType.code}")

        // Each branch rebuilds the bar for the recorded type; an unknown type, or none, falls
        // through to a hide.
        when (barType) {
            NetworkOffLineSnackBarType.NETWORK_OFF_LINE -> {
                val currentView = view
                currentView?.let {
                    showNetworkOffLineSnackBar(
                        error = snackBarData.error,
                        view = currentView,
                        sessionState = snackBarData.sessionState,
                        extra = snackBarData.extra
                    )
                }

                Debugger.i(
                    TAG,
                    "reshow networkOffLineSnackBar error=$error,sessionState=$sessionState,view=$currentView"
                )
            }
            // Uses the stored amrReason; if it is null the call shows nothing and the AMR type
            // stays recorded.
            AmrEmergencySnackBarType.AMR_EMERGENCY -> {
                showAmrSnackBar(view, amrReason)
                Debugger.i(TAG, "reshow amr state = $amrReason")
            }
            EmergencyRetrySnackBarType.EMERGENCY_RETRY -> {
                Debugger.i(TAG, "reshow emergencySnackBar ")
                // Clears EMERGENCY_RETRY first; otherwise showEmergencyRetrySnackBar would see a
                // type other than none and return without showing.
                hideIndefiniteSnackBar()
                showEmergencyRetrySnackBar(view)
            }
            // The type is reset to NoneSnackBarType first, because showEmergencyOffLineSnackBar
            // returns early at its NoneSnackBarType check otherwise.
            EmergencyOffLineSnackBarType.EMERGENCY_OFF_LINE_STATE -> {
                Debugger.i(TAG, "reshow emergency offline SnackBar ")
                hideIndefiniteSnackBar()
                showEmergencyOffLineSnackBar(view)
            }
            is DisconnectedErrorSnackBarType -> {
                // The recorded type passes showDisconnectedErrorSnackBar's gate, so no hide is
                // needed before it; if the check returns true, the bar is removed instead of
                // rebuilt.
                val isRegistered = ConfigurationUseCase.isAudioActive(false)

                Debugger.i(
                    TAG,
                    "reshow DisconnectedError SnackBar error=${snackBarData.error} isConnected=${snackBarData.isConnected?.invoke()} isRegistered=$isRegistered v=$view"
                )
                // Rebuilds only when the view, the stored error and the stored isConnected
                // supplier are all non-null; otherwise nothing changes.
                if (!isRegistered) {
                    view?.let { currentView ->
                        snackBarData.error?.let { error ->
                            snackBarData.isConnected?.let { isConnected ->
                                showDisconnectedErrorSnackBar(currentView, error, isConnected)
                            }
                        }
                    }
                } else {
                    hideIndefiniteSnackBar()
                }
            }
            else -> {
                // With type none this does nothing, so a timed bar still on screen stays up.
                hideIndefiniteSnackBar()
            }
        }
    }

    /**
     * Indefinite bar with no type gate, so it replaces any bar. A null view or reason makes it do
     * nothing and keeps the previous amrReason.
     */
    fun showAmrSnackBar(view: View?, reason: String?) {
        Debugger.i(TAG, "showAmrSnackBar reason = $reason")
        if (view != null && reason != null) {
            amrReason = reason
            snackBar?.dismiss()
            val msg1 = view.context.getString(R.string.emergency_recording)
            val spannableStr = SpannableStringBuilder()
            spannableStr.append(
                msg1
                        + "\n"
            )
            // Start is length minus length, which is 0, so the bold covers the whole first line:
            // with a 10-character heading, "heading\n" spans 0 to 11. The exclusive flags keep the
            // reason appended next from becoming bold.
            spannableStr.setSpan(
                StyleSpan(Typeface.BOLD),
                spannableStr.length - spannableStr.length,
                spannableStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Message
            spannableStr.append(reason)
            // Anchored to the passed view, so the bar sits above it rather than at the screen
            // bottom.
            snackBar = Snackbar.make(view, spannableStr, BaseTransientBottomBar.LENGTH_INDEFINITE)
            snackBar?.setAnchorView(view)
            snackBar?.view?.findViewById<TextView>(R.id.snackbar_text)?.apply {
                maxLines = 5
                // have the text align to the left in case of multiple lines
                gravity = Gravity.START
                textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            }
            snackBar?.addCallback(AmrSnackBarCallback(reason))
            snackBar?.show()
            // The type is set after show; snackBarData keeps the error and session state of
            // whichever bar set them last.
            snackBarData.setSnackBarType(
                AmrEmergencySnackBarType.AMR_EMERGENCY
            )
        }
    }

    /**
     * Timed 3000 ms bar for a finished call; it is blocked while any indefinite bar is recorded
     * and records no type itself.
     */
    fun showCallEndSnackBar(
        view: View?,
        reason: String?,
        callTitle: String?,
        doMessage: Boolean,
        callData: CallData
    ) {
        Debugger.i(TAG, "showCallEndSnackBar reason = $reason")
        if (snackBarData.snackBarType !is NoneSnackBarType) {
            return
        }
        if (view != null && reason != null) {
            snackBar?.dismiss()
            val spannableStr = SpannableStringBuilder()
            // A null or empty title gives a plain reason line; otherwise the title is bolded above
            // it with the same span as in showAmrSnackBar.
            if (callTitle != null && callTitle.isNotEmpty()) {
                // Title
                spannableStr.append(
                    callTitle
                            + "\n"
                )
                spannableStr.setSpan(
                    StyleSpan(Typeface.BOLD),
                    spannableStr.length - spannableStr.length,
                    spannableStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Message
                spannableStr.append(reason)
            } else {
                spannableStr.append(reason)
            }

            snackBar = Snackbar.make(view, spannableStr, 3000)
            snackBar?.setAnchorView(view)
            snackBar?.view?.findViewById<TextView>(R.id.snackbar_text)?.apply {
                maxLines = 5
                // have the text align to the left in case of multiple lines
                gravity = Gravity.START
                textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            }
            // The alternateMessageAction tunable only picks the button label; the click listener
            // is built the same way either way.
            if (doMessage) {
                // Set button and action
                val action = if (uiTunables.alternateMessageAction) {
                    R.string.message_action
                } else {
                    R.string.snackbar_view_message
                }
                snackBar?.setAction(snackBar!!.context.getText(action), AudioSink(this, 12, callData))
            }
            snackBar?.show()
        }
    }

    /**
     * Indefinite bar with a try-again button. The isConnected supplier is stored so both the
     * reconnect listener and reshowSnackBar can call it later.
     */
    fun showDisconnectedErrorSnackBar(
        view: View?,
        error: Int,
        isConnected: () -> `CommonUseCase$ReconnectionEnum`
    ) {
        val barType = snackBarData.snackBarType
        Debugger.i(
            TAG,
            "showDisconnectedErrorSnackBar error=$error barType=$barType bar=$snackBar view=$view"
        )
        // May replace an earlier disconnected bar, for example to show a new error code, but never
        // any other indefinite bar.
        if (barType is NoneSnackBarType || barType is DisconnectedErrorSnackBarType) {
            if (view != null) {
                // Session state -1 and empty extra mark the fields this bar doesn't use; the error
                // and supplier are what reshowSnackBar needs.
                snackBarData = SnackBarData(error, -1, "", isConnected)
                snackBar?.dismiss()
                snackBar = Snackbar.make(
                    view,
                    ErrorMessages.getErrorDescription(
                        view.context, error,
                        true
                    ), Snackbar.LENGTH_INDEFINITE
                )
                snackBar?.view?.findViewById<TextView>(R.id.snackbar_text)?.apply {
                    maxLines = 10
                    // have the text align to the left in case of multiple lines
                    gravity = Gravity.START
                    textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                }
                // Set button and action
                snackBar?.setAction(
                    snackBar!!.context.getText(R.string.try_again),
                    ReconnectClickListener(this, view, error, isConnected)
                )
                // Each indefinite bar passes its own number to the logging callback: 0 here, 1
                // emergency offline, 2 emergency retry, 3 network offline.
                snackBar?.addCallback(SnackBarLoggingCallback(0))
                // The type carries the error code, so reshowSnackBar matches it by class, not by a
                // fixed value.
                snackBarData.setSnackBarType(
                    DisconnectedErrorSnackBarType(
                        error
                    )
                )
                snackBar?.show()
            }
        }
    }


    /**
     * Only shows while the type is none; a null view just logs and changes nothing.
     */
    fun showEmergencyOffLineSnackBar(view: View?) {
        Debugger.i(TAG, "showEmergencyOffLineSnackBar with: view = $view")
        if (view != null) {
            if (snackBarData.snackBarType !is NoneSnackBarType) {
                return
            }

            snackBar?.dismiss()
            snackBar = Snackbar.make(view, view.context.getString(R.string.snackbar_emg_unavailable), Snackbar.LENGTH_INDEFINITE)
            snackBar?.setAnchorView(view)
            snackBar?.view?.findViewById<TextView>(R.id.snackbar_text)?.apply {
                maxLines = 10
                // have the text align to the left in case of multiple lines
                gravity = Gravity.START
                textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            }
            snackBar?.addCallback(SnackBarLoggingCallback(1))
            snackBar?.show()

            // Recorded after show so a later reshow can recreate it; it is cleared only through
            // hideIndefiniteSnackBar.
            snackBarData.setSnackBarType(EmergencyOffLineSnackBarType.EMERGENCY_OFF_LINE_STATE)
        } else {
            Debugger.i(TAG, "showEmergencyOffLineSnackBar snack bar view is null")
        }
    }

    /**
     * Same gate as the offline emergency bar: it returns at once if any indefinite type is
     * recorded.
     */
    fun showEmergencyRetrySnackBar(view: View?) {
        Debugger.i(TAG, "showEmergencyRetrySnackBar")
        if (view != null) {
            if (snackBarData.snackBarType !is NoneSnackBarType) {
                return
            }
            snackBar?.dismiss()
            snackBar = Snackbar.make(view, view.context.getString(R.string.emergency_retrying), Snackbar.LENGTH_INDEFINITE)
            snackBar?.setAnchorView(view)
            snackBar?.view?.findViewById<TextView>(R.id.snackbar_text)?.apply {
                maxLines = 10
                // have the text align to the left in case of multiple lines
                gravity = Gravity.START
                textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            }

            snackBar?.addCallback(SnackBarLoggingCallback(2))
            snackBar?.show()
            snackBarData.setSnackBarType(
                EmergencyRetrySnackBarType.EMERGENCY_RETRY
            )
        }
    }

    /**
     * Has no type gate, so it always replaces the current bar, including emergency and AMR bars.
     */
    fun showNetworkOffLineSnackBar(error: Int?, view: View, sessionState: Int, extra: String?) {
        // Replaces the whole record, so any stored isConnected supplier from a disconnected bar is
        // dropped here.
        snackBarData = SnackBarData(error, sessionState, extra ?: "", null)
        // A non-null error code chooses the text; only when it is null is the session state used,
        // e.g. error null with sessionState 2 shows the session-state text for 2.
        val errorDescription =
            if (error != null) {
                StringUtil.errorText(
                    view.context,
                    error
                )
            } else {
                StringUtil.sessionStateText(
                    view.context,
                    sessionState
                )
            }
        snackBar?.dismiss()
        snackBar = Snackbar.make(view, errorDescription, Snackbar.LENGTH_INDEFINITE)
        snackBar?.setAnchorView(view)
        snackBar?.view?.findViewById<TextView>(R.id.snackbar_text)?.apply {
            maxLines = 10
            // have the text align to the left in case of multiple lines
            gravity = Gravity.START
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        }
        // The tap reports a retry to snackBarHandler; this class doesn't hide the bar itself after
        // the tap.
        snackBar?.setAction(snackBar!!.context.getText(R.string.try_again)) {
            snackBarHandler?.onNetworkOffline(NetworkStateEnum.Retry)
        }
        snackBar?.addCallback(SnackBarLoggingCallback(3))
        snackBarData.setSnackBarType(
            NetworkOffLineSnackBarType.NETWORK_OFF_LINE
        )
        snackBar?.show()
    }

    /** Which indefinite bar is up; [code] is its type number in the logs. */
    abstract class SnackBarType(val code: Int)

    /** An input to [processSnackBarEvent]. */
    abstract class SnackBarEvent

    /**
     * TAG prefixes every log line written here.
     */
    companion object {
        private const val TAG = "SNBU"
    }
}
