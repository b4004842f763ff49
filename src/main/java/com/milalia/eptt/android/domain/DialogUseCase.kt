/*
 * Turns call-end events and user actions into confirmation, error and info dialogs, plus toasts,
 * all shown through one DialogFactory and keyed by string tags that later dismissals reuse.
 * handleDialogEvents attaches the factory to an activity and feeds the chat event flow into a
 * ChatEventCollector, which calls back into this class. processCallEnded routes an ended call by
 * call type and end reason to one of the call-ended dialogs and dismisses the dialog that the call
 * had left open. The activity supplies three callbacks through setOperations or setDialogOps, and
 * the send-alert and accept buttons invoke them. Once this class is registered as a lifecycle
 * observer, onDestroy and onResume toggle a finishing flag that suppresses toasts.
 */
package com.milalia.eptt.android.domain

import android.content.Context
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.chat.CallData
import app.chat.ChatChannelItem
import com.milalia.eptt.android.R
import com.milalia.eptt.android.common.ui.ErrorMessages
import com.milalia.eptt.android.common.ui.ParticipantNames
import com.milalia.eptt.android.di.base.BaseActivity
import com.milalia.eptt.android.dialog.DialogFactory
import com.milalia.eptt.android.domain.channels.ChannelListUseCase
import com.milalia.eptt.android.intents.IntentEventListener
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.service.EmergencyCall
import com.milalia.eptt.android.util.SnackBarUtil
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt
import com.milalia.eptt.android.viewmodel.RecentsListViewModel
import com.milalia.eptt.core.common.CallEndReason
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.jcommon.Debugger
import app.util2.ResourceHelper
import app.injection.ServiceBindingManager
import app.injection.TimerExpiryHandler
import java.util.Locale
import kotlinx.coroutines.launch
import listeners.ErrorListener
import app.network.CallUseCase
import app.network.ChatEventCollector
import app.network.ConfigurationUseCase
import notification.dismissMissedCallNotification
import settings.ServiceSettingsHolder
import com.milalia.eptt.android.tunables.UiTunables

/**
 * Besides the factory, the class keeps only the three button callbacks and the finishing flag; the
 * use cases passed in are read on demand when a dialog is built or a button is pressed.
 */
class DialogUseCase(
    val context: Context,
    private val dialogFactory: DialogFactory,
    private val commonUseCase: ConfigurationUseCase,
    val groupListUseCase: GroupListUseCase,
    private val channelListUseCase: ChannelListUseCase,
    val contactListUseCase: ContactListUseCase,
    private val callManagerUseCase: CallUseCase,
    private val eschatEventListener: ESChatEventListener,
    intentEventListener: IntentEventListener,
    @JvmField
    val snackBarUtil: SnackBarUtil,
    private val uiTunables: UiTunables
) : DefaultLifecycleObserver {

    /** The dialog factory, under the name the Java event collectors read it by. */
    @JvmField
    val dialogTracker: DialogFactory = dialogFactory

    /**
     * All three ops start as no-ops, so a send-alert or accept button pressed before setDialogOps
     * runs does nothing beyond what the factory does on its own.
     */
    private var sendMessageAlertOp: () -> Unit = {}
    private var sendMessageOp: (CallData) -> Unit = {}
    private var acceptCallOp: (EmergencyCall) -> Unit = {}
    /**
     * True from onDestroy until the next onResume; only showToastWithCheck reads it.
     */
    private var finishing: Boolean = false

    /**
     * Each parameter defaults to a no-op, so a caller that passes only some ops replaces the
     * others with no-ops rather than keeping the earlier ones.
     */
    fun setDialogOps(
        sendMessageAlertOp: () -> Unit = {},
        sendMessageOp: (CallData) -> Unit = {},
        acceptCallOp: (EmergencyCall) -> Unit = {}
    ) {
        this.sendMessageAlertOp = sendMessageAlertOp
        this.sendMessageOp = sendMessageOp
        this.acceptCallOp = acceptCallOp
    }

    /** The activity's name for [setDialogOps]: hands the three ops on unchanged. */
    fun setOperations(
        sendMessageAlertOp: () -> Unit,
        sendMessageOp: (CallData) -> Unit,
        acceptCallOp: (EmergencyCall) -> Unit
    ) {
        setDialogOps(sendMessageAlertOp, sendMessageOp, acceptCallOp)
    }

    /**
     * Clears missed calls without a dialog: the same two steps as closing the missed-call dialog.
     */
    fun clearMissedCalls(recentsListViewModel: RecentsListViewModel) {
        // Uses notification id 5, the same id the missed-call dialog's dismiss uses, so both paths
        // clear the same notification.
        dismissMissedCallNotification(context, 5)
        recentsListViewModel.resetNewCallCount()
    }

    /**
     * Shows the group's name (with "::alias" when [showAlias] and an alias is set) and its
     * description, or the not-available text when it has none.
     */
    fun showGroupDetails(group: GroupList.Entry, showAlias: Boolean) {
        // Example: showAlias true, name "Ops", alias "North" gives the title "Ops::North"; a null
        // or empty alias, or showAlias false, adds nothing, and a null name becomes "" first.
        val alias = if (showAlias && !group.externalAlias.isNullOrEmpty()) "::${group.externalAlias}" else ""
        // ifEmpty maps an empty description to null, so both null and "" fall through to the
        // unavailable text.
        val message = group.description?.ifEmpty { null } ?: context.getString(R.string.unavailable)
        dialogFactory.showInfoDialog(
            title = (group.name ?: "") + alias,
            message = message,
            tag = "GROUP_INFO",
            noButton = context.getString(R.string.ok)
        )
    }

    /**
     * Shows the contact info dialog for the contact; [showCustomerTag] only shapes the logged name,
     * as that dialog shows every field itself.
     */
    fun showContactDetails(contact: ContactList.Entry, showCustomerTag: Boolean) {
        Debugger.i(TAG, "showContactDetails ${ParticipantNames.formatContactEntry(contact, showCustomerTag)}")
        // Only the id is passed, so the factory resolves the contact on its own and the formatted
        // name above serves the log alone.
        dialogFactory.showContactInfoDialog(contact.id)
    }

    /** Blocking and unblocking a contact both ask for confirmation first. */
    fun setBlocked(contact: ContactList.Entry, block: Boolean) {
        showBlockContactDialog(contact, block)
    }

    /**
     * With another call active the plain call-ended dialog is shown, without the send-alert
     * button, as that would start a new call over the active one.
     */
    fun showCallEndedDialog(callData: CallData, hasActiveCall: Boolean) {
        // The choice between the plain error dialog and the full call-ended dialog is made by the
        // caller's flag alone; callData.reason is not checked here.
        if (hasActiveCall) {
            showCancelledCallError(callData.reason, callData.isGroupCall)
        } else {
            showCallEndedDialog(callData)
        }
    }

    /**
     * The factory is attached before collection starts, so dialogs raised by the first events
     * already have an activity. Collection runs in the activity's lifecycleScope and is cancelled
     * with it. Each call launches another collector, so calling this twice for one activity makes
     * every event reach two collectors.
     */
    fun handleDialogEvents(activity: BaseActivity, errorListener: ErrorListener, coordinatorLayout: CoordinatorLayout) {
        dialogFactory.attach(activity)
        activity.lifecycleScope.launch {
            eschatEventListener.events.collect(ChatEventCollector(
                this@DialogUseCase,
                activity,
                errorListener,
                coordinatorLayout
            ))
        }
    }

    /**
     * Call type 1 takes the alert-call branch; any other type takes the general branch, where
     * skipDialogDismissal can keep TAG_END_CALL_DIALOG open.
     */
    fun processCallEnded(callData: CallData, skipDialogDismissal: Boolean) {
        val reason = callData.reason
        val detail = callData.dropReason
        Debugger.w(TAG, "processCallEnded " +
                "reason=${CallEndReason.getName(reason)}," +
                "isGroup=${callData.isGroupCall}," +
                "callType=${callData.callType}")
        val callType = callData.callType
        // The alert timer is stopped before anything else, so an expiry scheduled by
        // showTerminatingAlertDialog cannot fire after the call has already ended.
        if (callType == 1) {
            // self alert call
            ResourceHelper.stopAlertTimer()
            Debugger.w(TAG, "handleAlertCallEndEvent " +
                    "reason=${CallEndReason.getName(reason)}" +
                    " isMobileOriginated=${callData.isMobileOriginated}")
            // The tag to dismiss depends on direction: the callee closes the dialog from
            // showTerminatingAlertDialog, and the originator closes the one from
            // showOriginatingAlertDialog.
            if (!callData.isMobileOriginated) {
                // self being alerted
                Debugger.i(TAG, "self is not originator")
                dialogFactory.dismissDialog("TAG_ALERT_CALL_BEING_ALERTED")
            } else {
                // self initiated
                Debugger.i(TAG, "self is originator")
                dialogFactory.dismissDialog("TAG_ALERT_CALL_ALERTING")
                // Only the originator gets a follow-up. Reason 16 shows the did-not-answer dialog,
                // 3, 4 and 10 show the call-ended dialog with send-alert, 5 and 12 show the plain
                // error, and 15 shows the rejected dialog. Any other reason shows nothing.
                when (reason) {
                    16 -> showContactDidNotAnswerDialog()
                    3,
                    4,
                    10 -> showCallEndedDialogDpad(callData)
                    5,
                    12 -> showCancelledCallError(
                        reason,
                        callData.isGroupCall
                    )
                    15 -> showContactRejectedCallDialog()
                    else -> {
                        // unknown call end reason
                    }
                }
            }
        } else {
            // other calls
            Debugger.w(TAG, "handleBargeCall isGroup=${callData.isGroupCall}")
            // The call item is used only to build and log a status message; when it is null, that
            // log is skipped and the rest of the branch still runs.
            val atcItem = callData.call
            val byMe = callData.byMe
            val isGroup = callData.isGroupCall
            if (atcItem != null) {
                val status = ErrorMessages.getCallStatusMessage(
                    context,
                    atcItem.isMuted,
                    atcItem.isSpeaking,
                    reason,
                    detail
                )
                Debugger.w(
                    TAG, "handleBargeCall " +
                            "reasonStr=$status" +
                            ", reason=$reason" +
                            " byMe=$byMe" +
                            " isGroup=$isGroup"
                )
            }
            // This runs before the early return, so calls that get no follow-up dialog still close
            // TAG_END_CALL_DIALOG unless the caller asks to skip.
            if (!skipDialogDismissal) {
                dialogFactory.dismissDialog("TAG_END_CALL_DIALOG")
            }
            // no dialog for calls ended by self or for these reasons
            if (reason == 2 ||
                reason == 25 ||
                reason == 28 ||
                byMe ||
                reason == 17
            ) {
                return
            }
            Debugger.w(TAG, "showCallEndSnackBar reason=$reason")
            // Example: reason 4 with byMe false shows showCallEndedDialogDpad, while reason 12
            // shows the plain error dialog.
            when (reason) {
                3,
                4,
                10 -> showCallEndedDialogDpad(callData)
                else -> showCancelledCallError(reason, callData.isGroupCall)
            }
        }
    }

    /**
     * The second argument is fixed to false and the drop detail to 0, so the message depends only
     * on reason and isG; a null message falls back to the unavailable text. The OK listener is
     * empty.
     */
    private fun showCancelledCallError(reason: Int, isG: Boolean) {
        val title = context.getString(R.string.call_ended_dailog_title)
        val message = ErrorMessages.getCallStatusMessage(context, false, isG, reason, 0)
            ?: context.getString(R.string.unavailable)
        dialogFactory.showYesDialog(
            title = title,
            message = message,
            yesButton = context.getString(R.string.ok),
            yesListener = {
            },
            dialogTag = "ERROR"
        )
    }

    private fun showContactRejectedCallDialog() {
        val title = context.getString(R.string.ts)
        val message = context.getString(R.string.rejected_call)
        val positiveButtonLabel = context.getString(R.string.ok)
        // The flag only chooses between two string resources. Unlike getLocalizedString, the label
        // is not uppercased in code.
        val sendAlert =
            if (!uiTunables.upperCaseDisabled) R.string.send_alert else R.string.send_alert_title
        val negativeButtonLabel = context.getString(sendAlert)
        // OK only closes the dialog. The second button starts a new alert through
        // sendMessageAlertOp, which does nothing until setDialogOps has installed it.
        dialogFactory.showYesNoDialog(
            title = title,
            message = message,
            yesButton = positiveButtonLabel,
            yesListener = {},
            noButton = negativeButtonLabel,
            noListener = {
                sendMessageAlertOp()
                Debugger.i(TAG, "showContactRejectedCallDialog sendMessageAlertOp invoked")
            },
            dialogTag = "TAG_ALERT_CALL_TERMINATOR_REJECTED_CALL"
        )
    }

    fun showMaxContactsDialog() {
        val title = context.getString(R.string.ts)
        val message = context.getString(R.string.alert_max_targets_failed)
        val positiveButtonLabel = context.getString(R.string.ok)
        dialogFactory.showYesDialog(
            title = title,
            message = message,
            yesButton = positiveButtonLabel,
            yesListener = { },
            dialogTag = "TAG_MAX_CONTACTS_SELECTED"
        )
    }

    /**
     * Unlike the other call-ended dialogs, the send-alert label here ignores upperCaseDisabled.
     * The button always calls sendMessageAlertOp, whatever the call type.
     */
    fun showCallEndedDialog(callData: CallData) {
        val title = context.getString(R.string.ts)
        val isG = callData.isGroupCall
        val message = ErrorMessages.getCallStatusMessage(
            context,
            callData.isMobileOriginated,
            isG, callData.reason,
            callData.dropReason
        ) ?: context.getString(R.string.unavailable)
        val positiveButtonLabel = context.getString(R.string.ok)
        val negativeButtonLabel = context.getString(R.string.send_alert)
        // Shares the tag CONTACT_UNAVAILABLE with showCallEndedDialogDpad, so dismissing that tag
        // closes whichever of the two is showing.
        dialogFactory.showYesNoDialog(
            title = title,
            message = message,
            yesButton = positiveButtonLabel,
            yesListener = {},
            noButton = negativeButtonLabel,
            noListener = {
                sendMessageAlertOp()
            },
            dialogTag = "CONTACT_UNAVAILABLE"
        )
    }

    /**
     * The message uses the call's own direction, group flag, reason and drop detail; a null
     * message falls back to the unavailable text.
     */
    fun showCallEndedDialogDpad(callData: CallData) {
        val callLabel = context.getString(R.string.call_ended_dailog_title)
        val message = ErrorMessages.getCallStatusMessage(
            context,
            callData.isMobileOriginated,
            callData.isGroupCall,
            callData.reason,
            callData.dropReason
        ) ?: context.getString(R.string.unavailable)
        val yesButtonLabel = context.getString(R.string.ok)
        val sendAlert =
            if (!uiTunables.upperCaseDisabled) R.string.send_alert else R.string.send_alert_title
        val noButtonLabel = context.getString(sendAlert)
        dialogFactory.showYesNoDialog(
            title = callLabel,
            message = message,
            yesButton = yesButtonLabel,
            yesListener = {},
            noButton = noButtonLabel,
            noListener = {
                if (callData.callType == 1) {
                    sendMessageAlertOp()
                } else {
                    sendMessageOp(callData)
                }
            },
            dialogTag = "CONTACT_UNAVAILABLE"
        )
    }

    fun showContactDidNotAnswerDialog() {
        val callLabel = context.getString(R.string.ts)
        val message = context.getString(R.string.alert_target_contact_unavailable)
        val yesButtonLabel = context.getString(R.string.ok)
        val sendAlert =
            if (!uiTunables.upperCaseDisabled) R.string.send_alert else R.string.send_alert_title
        val noButtonLabel = context.getString(sendAlert)
        // Tagged separately from the call-ended dialogs, so processCallEnded's dismissals by other
        // tags leave it open.
        dialogFactory.showYesNoDialog(
            title = callLabel,
            message = message,
            yesButton = yesButtonLabel,
            yesListener = {},
            noButton = noButtonLabel,
            noListener = {
                sendMessageAlertOp()
            },
            dialogTag = "TAG_ALERT_CALL_TERMINATOR_DID_NOT_ANSWER_CALL"
        )
    }

    /**
     * The call-history text is the message and the title is empty.
     */
    fun showMissedCallDialog(recentsListViewModel: RecentsListViewModel) {
        val title = context.getString(R.string.call_history)
        val positiveButtonLabel = context.getString(R.string.ok)

        // Both the OK button and cancelling run this, so the notification and the new-call count
        // are cleared however the dialog is closed; clearMissedCalls repeats the same two steps.
        fun dismiss() {
            dismissMissedCallNotification(context, 5)
            recentsListViewModel.resetNewCallCount()
        }

        dialogFactory.showYesCancelDialog(
            title = "",
            message = title,
            yesButton = positiveButtonLabel,
            dialogTag = "TAG_MISSED_CALL_ENDLESS_ALERT",
            yesListener = ::dismiss,
            cancelListener = ::dismiss
        )
    }

    fun showOriginatingAlertDialog(call: EmergencyCall) {
        Debugger.i(TAG, "showOriginatingAlertDialog")
        // Names the first participant whose userId differs from the originator's. If the formatted
        // name comes back empty, the unavailable text is used instead.
        val p = call.getParticipants()?.find { p -> p.userId != call.getOriginator()?.userId }
        val name = ParticipantNames.formatParticipant(p).ifEmpty {
            context.getString(R.string.unavailable)
        }
        // Example: with the alert_to text followed by a space and the name "B", the prompt reads
        // "<alert_to> B".
        val prompt = context.getString(R.string.alert_to).plus(" ").plus(name)
        val l = if (!uiTunables.upperCaseDisabled) R.string.cancel_therm else R.string.cancel
        val label = getLocalizedString(l)
        // The button and the cancel path both call requestFloor(2), so backing out of the dialog
        // does exactly what pressing the button does.
        dialogFactory.showYesCancelDialog(
            title = "",
            message = prompt,
            yesButton = label,
            dialogTag = "TAG_ALERT_CALL_ALERTING",
            yesListener = { call.requestFloor(2) },
            cancelListener = { call.requestFloor(2) })
    }

    /**
     * The name is formatted without the customer tag. Confirming sets the contact's DND state to
     * the block flag, for blocking and unblocking alike.
     */
    fun showBlockContactDialog(contact: ContactList.Entry, block: Boolean) {
        val entry = ParticipantNames.formatContactEntry(contact, false)
        val title = context.getString(R.string.block_contact_dialog_message, entry)
        val buttonResId = if (block) R.string.block else R.string.unblock
        val buttonLabel = context.getString(buttonResId)
        showBlockContactOrGroupDialog(title, buttonLabel) {
            ConfigurationUseCase.setDndState(contact, block)
        }
    }

    fun showBlockGroupDialog(group: GroupList.Entry, block: Boolean) {
        // Blocking also checks the first call: if it is speaking and its priority equals this
        // group's id, requestFloor(10) is called on it. Unblocking only updates the DND state.
        val op = {
            ConfigurationUseCase.setDndState(group, block)
            if (block) {
                CallUseCase.getFirstCall()?.let { currCall ->
                    if (currCall.isSpeaking && currCall.priority == group.id) {
                        currCall.requestFloor(10)
                    }
                }
            }
        }
        // Only blocking asks for confirmation; unblocking runs op at once with no dialog, unlike
        // setBlocked for contacts, which always asks.
        if (block) {
            val buttonLabel = context.getString(R.string.block)
            // The alias is appended whenever it is set. There is no showAlias switch here as in
            // showGroupDetails.
            val alias = if (!group.externalAlias.isNullOrEmpty()) "::${group.externalAlias}" else ""
            val formatName = group.name + alias
            val title = context.getString(R.string.block_contact_dialog_message, formatName)
            showBlockContactOrGroupDialog(title, buttonLabel, op)
        } else {
            op()
        }
    }

    /**
     * Confirming shows a toast and notifies the group list with the channel's entry. When feature
     * 23 is enabled and the deleted channel is the current transmit channel, the transmit
     * selection is also cleared as a USER change.
     */
    fun showConfirmChannelDeleteDialog(channel: ChatChannelItem) {
        val title = context.getString(R.string.delete_channel_title)
        val message = context.getString(R.string.delete_channel_message)
        val positiveLabel = context.getString(R.string.ok)
        val negativeLabel = context.getString(R.string.cancel)
        dialogFactory.showYesNoDialog(
            title = title,
            message = message,
            yesButton = positiveLabel,
            yesListener = {
                val toast = context.getString(R.string.channel_deleted)
                showToastWithCheck(context, toast)
                GroupListUseCase.notifyGroupAdded(channel.entry)
                if (commonUseCase.isFeatureEnabled(23)) {
                    // Matching is by entry id, so a different channel object with the same id
                    // still clears the selection.
                    channelListUseCase.txChannel?.let { currentTxGroup ->
                        if (currentTxGroup.entry.id == channel.entry.id) {
                            channelListUseCase.clearTx(
                                ChannelListUseCase.TxSelectionType.USER,
                                "deleting selected channel"
                            )
                        }
                    }
                }
            },
            noButton = negativeLabel,
            noListener = {},
            dialogTag = "TAG_DELETE_CHANNEL"
        )
    }

    /**
     * Confirming shows a toast and calls notifyGroupRemoved with the channel's entry. The transmit
     * selection is left as it is.
     */
    private fun showConfirmChannelRemovalDialog(channel: ChatChannelItem) {
        val title = context.getString(R.string.remove_channel_title)
        val message = context.getString(R.string.remove_channel_message)
        val positiveLabel = context.getString(R.string.ok)
        val negativeLabel = context.getString(R.string.cancel)
        dialogFactory.showYesNoDialog(
            title = title,
            message = message,
            yesButton = positiveLabel,
            yesListener = {
                val toast = context.getString(R.string.channel_removed)
                showToastWithCheck(context, toast)
                GroupListUseCase.notifyGroupRemoved(channel.entry)
            },
            noButton = negativeLabel,
            noListener = {},
            dialogTag = "TAG_REMOVE_CHANNEL"
        )
    }

    /**
     * Confirming shows the group-deleted toast, then calls notifyGroupAdded with the group.
     */
    fun showConfirmGroupDeleteDialog(group: GroupList.Entry) {
        val title = context.getString(R.string.delete_group_title)
        val message = context.getString(R.string.delete_group_message)
        val positiveLabel = context.getString(R.string.ok)
        val negativeLabel = context.getString(R.string.cancel)
        dialogFactory.showYesNoDialog(
            title = title,
            message = message,
            yesButton = positiveLabel,
            yesListener = {
                val toast = context.getString(R.string.group_deleted)
                showToastWithCheck(context, toast)
                GroupListUseCase.notifyGroupAdded(group)
            },
            noButton = negativeLabel,
            noListener = {},
            dialogTag = "TAG_DELETE_GROUP"
        )
    }

    /**
     * Confirming shows the group-removed toast, then calls notifyGroupRemoved with the group.
     */
    fun showConfirmGroupRemovalDialog(group: GroupList.Entry) {
        val title = context.getString(R.string.remove_group_title)
        val message = context.getString(R.string.remove_group_message)
        val positiveLabel = context.getString(R.string.ok)
        val negativeLabel = context.getString(R.string.cancel)
        dialogFactory.showYesNoDialog(
            title = title,
            message = message,
            yesButton = positiveLabel,
            yesListener = {
                val toast = context.getString(R.string.group_removed)
                showToastWithCheck(context, toast)
                GroupListUseCase.notifyGroupRemoved(group)
            },
            noButton = negativeLabel,
            noListener = {},
            dialogTag = "TAG_REMOVE_GROUP"
        )
    }

    /**
     * Starts the ring-time expiry timer before showing the accept/end dialog, so the call can
     * expire even if the dialog is never answered.
     */
    fun showTerminatingAlertDialog(call: EmergencyCall) {
        Debugger.i(TAG, "showTerminatingAlertDialog call.originator=${call.getOriginator()}")
        val configuration = commonUseCase.getConfiguration()

        // ring time in seconds, 30 when not configured
        val repeatCount: Int = configuration?.alertCallRingTime?.use ?: 30

        // A configured ring time of 0 or less starts no timer. Example: 30 schedules the handler
        // after 30 * 1000 = 30000 ms.
        if (repeatCount > 0) {
            // The handler is stored even when the service is not bound, so stopAlertTimer in
            // processCallEnded or in the reject button can still find it. It is only scheduled
            // when the bound service exposes a core manager.
            ResourceHelper.alertTimer = TimerExpiryHandler(9, call)
            if (ServiceBindingManager.bound) {
                ServiceBindingManager.binder?.service?.coreManager?.let {
                    Debugger.i(
                        "ESCCallExt",
                        "startExpiring ${ResourceHelper.alertTimer}"
                    )
                    val listenerRegistry = it.timer
                    ResourceHelper.alertTimer?.let { handler ->
                        listenerRegistry.schedule(handler, repeatCount * 1000L)
                    }
                }
            }
        }

        val originMsg = context.getString(R.string.alert_initated_by)
        val myUserId = commonUseCase.getConfiguration()?.userId
        // Chooses whom to name. The originator is used if set and not the current user. Otherwise,
        // if the participant list is empty or starts with the current user, the second participant
        // is used when there is one, else the originator. In every other case the first
        // participant is used. Example: originator is the current user, participants [A] gives A;
        // participants [me, B] gives B.
        val p =
            if (call.getOriginator() != null && call.getOriginator()?.userId != myUserId) call.getOriginator()
            else if (call.getParticipants().isNullOrEmpty() || call.getParticipants()?.get(0)?.userId == myUserId) {
                if ((call.getParticipants()?.size ?: 0) > 1) {
                    call.getParticipants()?.get(1)
                } else {
                    call.getOriginator()
                }
            } else call.getParticipants()?.get(0)
        val name = ParticipantNames.formatParticipant(p)
        // Example: originator text "<alert_initated_by>" and name "A" give "<alert_initated_by>
        // from A".
        val message = "$originMsg from $name"
        val positiveButtonLabel = getLocalizedString(R.string.accept_endless_alert_title)
        val negativeButtonLabel = getLocalizedString(R.string.end_endless_alert_title)
        // Accept hands the call to acceptCallOp. End stops the timer, resets the service settings
        // state and calls requestFloor(15). The tag is the one processCallEnded dismisses when a
        // call ends while this user is being alerted.
        dialogFactory.showYesNoDialog(
            title = "",
            message = message,
            yesButton = positiveButtonLabel,
            yesListener = {
                Debugger.i(TAG, "accept incoming alert call through yes button")
                acceptCallOp(call)
            },
            noButton = negativeButtonLabel,
            noListener = {
                Debugger.i(TAG, "reject incoming alert call through no button")
                // rejecting the call
                ResourceHelper.stopAlertTimer()
                ServiceSettingsHolder.resetState()
                call.requestFloor(15)
            },
            dialogTag = "TAG_ALERT_CALL_BEING_ALERTED"
        )
    }

    /**
     * The button label passed in becomes the dialog's title, and the prompt text becomes its
     * message. OK runs op, and Cancel does nothing.
     */
    private fun showBlockContactOrGroupDialog(
        title: String,
        buttonName: String,
        op: () -> Unit
    ) {
        val positiveButtonLabel = context.getString(R.string.ok)
        val negativeButtonLabel = context.getString(R.string.cancel)
        dialogFactory.showYesNoDialog(
            title = buttonName,
            message = title,
            yesButton = positiveButtonLabel,
            yesListener = {
                op()
            },
            noButton = negativeButtonLabel,
            noListener = {
            },
            dialogTag = "TAG_BLOCK_CONTACT_OR_GROUP"
        )
    }

    /**
     * Uses the context passed in, not the field. Once onDestroy has set finishing, toasts are only
     * logged until onResume clears it.
     */
    fun showToastWithCheck(context: Context, message: String) {
        if (!finishing) {
            FragmentActivityExtKt.showToast(Toast.LENGTH_SHORT, context, message)
        } else {
            Debugger.w(TAG, "showToastWithCheck activity is finishing. Don't show toast")
        }
    }

    /**
     * Uppercases using the device's default locale unless upperCaseDisabled is set. Example:
     * "accept" becomes "ACCEPT".
     */
    private fun getLocalizedString(labelResId: Int): String {
        val label = context.getString(labelResId)
        if (!uiTunables.upperCaseDisabled) {
            return label.uppercase(Locale.getDefault())
        }
        return label
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Set on destroy so that dialog callbacks still running afterwards, such as the channel
        // and group confirmations, do not show toasts.
        finishing = true
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Cleared on resume, so the same instance shows toasts again when it is reused for a later
        // start.
        finishing = false
    }

    /**
     * The touch screen's names for the alert-call follow-ups, by end reason as in
     * [processCallEnded]: reasons 3, 4 and 10 show the call-ended dialog with its send-alert
     * button.
     */
    fun handleCallAlert(callData: CallData) {
        // Ignores the reason and always shows the dialog with the send-alert button; the button
        // then branches on callType as showCallEndedDialogDpad does.
        showCallEndedDialogDpad(callData)
    }

    /** Reason 15: the callee rejected the alert call. */
    fun showBusyDialog() {
        showContactRejectedCallDialog()
    }

    /** Reason 16: the callee did not answer the alert call. */
    fun showRejectedDialog() {
        showContactDidNotAnswerDialog()
    }

    /**
     * A list management result: 0 and 1 raise no dialog, every other code an error dialog with its
     * message.
     */
    fun showListManagementError(error: Int, extra: String?) {
        Debugger.w(TAG, "showListManagementResult result=$error extra=$extra")
        // Example: error 1 shows nothing, while error 7 shows an error dialog whose message comes
        // from getErrorMessage(context, 7).
        if (error != 0 && error != 1) {
            dialogFactory.showYesDialog(
                title = context.getString(R.string.string_error_title),
                message = ErrorMessages.getErrorMessage(context, error),
                yesButton = context.getString(R.string.option_ok),
                yesListener = {},
                dialogTag = "TAG_LIST_MANAGEMENT_RESULT"
            )
        }
    }

    companion object {
        /**
         * Log tag shared by all Debugger calls in this class except the timer log in
         * showTerminatingAlertDialog.
         */
        private const val TAG = "DUC"
    }
}
