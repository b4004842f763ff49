/*
 * Turns intent data into calls and keeps the state of an activation intent. handleIntent resolves
 * a group uid through groupListUseCase and user uids through contactListUseCase, then starts a
 * group call, an ad hoc call or both through CallUseCase; startCall builds the IntentMessageData
 * that handleIntent reads. requestPermissions queues a RECORD_AUDIO_BG request on the caller's
 * coroutine scope, dismissDialogs closes dialogs by tag, and isReady and isSessionStopped read
 * session state through ConfigurationUseCase. activationConfig and processing describe the
 * activation intent in progress and are changed through setProcessing and resetActivationIntent,
 * which log each change under IUC.
 */
package app.injection;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleCoroutineScope;

import app.intents.IntentMessageData;
import app.location.ObjectFactory;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.PermissionRequest;
import app.text.NullChecks;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.permissions.PermissionIdEnum;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.MessageReceiver;
import com.milalia.eptt.core.common.SessionState;
import intentprocessing.IntentData;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class IntentHandler {
    static {
        // Runs once when the class is loaded, before any constructor; the created object is not
        // kept.
        new ObjectFactory(27, 0);
    }

    public final DialogFactory dialogFactory;
    public final ConfigurationUseCase commonUseCase;
    public final CallUseCase callManagementUseCase;
    public final GroupListUseCase groupListUseCase;
    public final ContactListUseCase contactListUseCase;
    public final PermissionQueueUseCase permissionQueueUseCase;

    /**
     * Each of the six dependencies goes to NullChecks.checkNotNullParameter under its parameter
     * name, all six before any field is set; the fields are final, so the handler keeps these
     * objects for its whole life.
     */
    public IntentHandler(DialogFactory dialogFactory, ConfigurationUseCase commonUsc, CallUseCase callMngUsc, GroupListUseCase groupListUseCase, ContactListUseCase contactListUseCase, PermissionQueueUseCase permissionQueueUseCase) {
        NullChecks.checkNotNullParameter("dialogFactory", dialogFactory);
        NullChecks.checkNotNullParameter("commonUsc", commonUsc);
        NullChecks.checkNotNullParameter("callMngUsc", callMngUsc);
        NullChecks.checkNotNullParameter("groupListUseCase", groupListUseCase);
        NullChecks.checkNotNullParameter("contactListUseCase", contactListUseCase);
        NullChecks.checkNotNullParameter("permissionQueueUseCase", permissionQueueUseCase);
        this.dialogFactory = dialogFactory;
        this.commonUseCase = commonUsc;
        this.callManagementUseCase = callMngUsc;
        this.groupListUseCase = groupListUseCase;
        this.contactListUseCase = contactListUseCase;
        this.permissionQueueUseCase = permissionQueueUseCase;
    }

    /**
     * Only the scope goes to NullChecks; strArr and i shape the log line alone, and the request
     * queued is RECORD_AUDIO_BG for the given context whatever was asked for.
     */
    public final void requestPermissions(String[] strArr, int i, Context context, LifecycleCoroutineScope lifecycleCoroutineScope) {
        NullChecks.checkNotNullParameter("uiScope", lifecycleCoroutineScope);
        // Stays null when strArr is null, so the log then reads perms=null.
        Object arrayList = null;

        if (strArr != null) {
            // Sized to the array so the copy needs no regrowth; ArrayList's toString then prints
            // the elements in brackets.
            Collection arrayList2 = new ArrayList(strArr.length);
            for (Object add : strArr) {
                arrayList2.add(add);
            }
            arrayList = arrayList2;
        }
        // For strArr {"p1", "p2"} and i = 7 the logged text is permissionIntent rc=7 perms=[p1,
        // p2].
        StringBuilder sb = new StringBuilder("permissionIntent rc=");
        sb.append(i);
        sb.append(" perms=");
        sb.append(arrayList);
        Debugger.i("IUC", sb.toString());
        PermissionRequest permissionRequest = new PermissionRequest(context, PermissionIdEnum.RECORD_AUDIO_BG);
        PermissionQueueUseCase permissionQueueUseCase = this.permissionQueueUseCase;
        // getClass throws NullPointerException if the field is null, before the static submitInput
        // call, which receives only the request and the scope.
        permissionQueueUseCase.getClass();
        PermissionQueueUseCase.submitInput(permissionRequest, lifecycleCoroutineScope);
    }

    public final void dismissDialogs(boolean isLauncherActivity) {
        // These three tags are closed on every call, launcher or not.
        String[] strArr = new String[]{"REACTIVATE_DIALOG", "SIGNING_IN", "SIGNING_OUT"};
        DialogFactory dialogFactory = this.dialogFactory;
        dialogFactory.dismissDialogs(strArr);
        if (isLauncherActivity) {
            dialogFactory.dismissDialogs("AUTH_FAILURE_DIALOG", "DEVICE_UNTRUSTED_DIALOG", "SERVER_UNTRUSTED_DIALOG");
        }
    }

    public final boolean isReady() {
        // True when getSessionState for commonUseCase returns 1, or else when getCurrentStateOr
        // with -1 returns 0; the second call is skipped once the first is true.
        return ConfigurationUseCase.getSessionState(this.commonUseCase) == 1 || ConfigurationUseCase.getCurrentStateOr(-1) == 0;
    }

    public final void handleIntent(IntentMessageData intentMessageData) {
        NullChecks.checkNotNullParameter("data", intentMessageData);
        CallUseCase callUseCase = this.callManagementUseCase;
        MessageReceiver group = intentMessageData.group;
        // Data with both a group and users acts on both: the group call starts first, then the ad
        // hoc call.
        if (group != null) {
            GroupList.Entry groupEntry = this.groupListUseCase.getGroupEntry(group.uid);
            // A uid with no entry in groupListUseCase starts no call and raises nothing.
            if (groupEntry != null) {
                callUseCase.getClass();
                CallUseCase.startGroupCall(groupEntry, "intent start");
            }
        }
        if (intentMessageData.users != null) {
            Iterable<MessageReceiver> iterable = (Iterable<MessageReceiver>) intentMessageData.users;
            List<ContactList.Entry> arrayList = new ArrayList<>();
            // Null receivers and uids unknown to contactListUseCase are dropped; for users [A
            // known, null, B unknown] only A's entry is kept.
            for (MessageReceiver receiver : iterable) {
                ContactList.Entry contactEntry = receiver != null ? this.contactListUseCase.getContactEntry(receiver.uid) : null;
                if (contactEntry != null) {
                    arrayList.add(contactEntry);
                }
            }
            // An empty result becomes null, so no ad hoc call starts when no user resolved.
            List<ContactList.Entry> list = !arrayList.isEmpty() ? arrayList : null;
            if (list != null) {
                // toArray with a zero-length array returns a new array sized to the list, one
                // entry in the example above.
                ContactList.Entry[] entries = list.toArray(new ContactList.Entry[0]);
                callUseCase.getClass();
                CallUseCase.startAdhocCall(entries);
            }
        }
    }

    /** Whether the session is stopped (no service state counts as not stopped). */
    public final boolean isSessionStopped() {
        return ConfigurationUseCase.getCurrentStateOr(-1) == SessionState.STOPPED;
    }

    /**
     * Starts the call a call intent names: a group call when its single receiver has a positive
     * uid (a group), else an ad hoc call with the receivers that resolve to contacts.
     */
    public final void startCall(IntentData intentData) {
        NullChecks.checkNotNullParameter("intentData", intentData);
        MessageReceiver receiver = intentData.getMessageReceiver();
        // A receiver with uid 0 or below, or no receiver at all, sends the call down the receivers
        // path; when getReceivers is also null nothing happens.
        if (receiver != null && receiver.uid > 0) {
            handleIntent(new IntentMessageData(null, receiver, null, null, 0));
        } else if (intentData.getReceivers() != null) {
            // The receivers are copied into a new ArrayList before handleIntent reads them.
            handleIntent(new IntentMessageData(new ArrayList<>(intentData.getReceivers()), null, null, null, 0));
        }
    }

    /** Intents waiting for the main screen, which processes them in the order they came. */
    public final MutableSharedFlow<Intent> pendingIntents = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.SUSPEND);

    /** The activation code of the activation intent being handled, null when there is none. */
    public String activationConfig;

    /** Whether an activation intent is being handled. */
    public boolean processing;

    public final void setProcessing(boolean processing) {
        // Every change, true or false, is logged under IUC.
        Debugger.i("IUC", "processing=" + processing);
        this.processing = processing;
    }

    /**
     * Drops the handled activation intent, so the same request is not handled twice; with
     * endProcessing its handling also ends.
     */
    public final void resetActivationIntent(boolean endProcessing) {
        Debugger.i("IUC", "resetActivationIntent endProcessing=" + endProcessing);
        // Cleared before processing is touched, so with endProcessing false the handler stays
        // processing with no activation code.
        this.activationConfig = null;
        if (endProcessing) {
            setProcessing(false);
        }
    }
}
