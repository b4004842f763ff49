/*
 * Tracks which of the message list's two bulk actions, delete and mark as read, are visible, and
 * serves as a coroutine scope on the main dispatcher. The constructor reads the total and pending
 * counts from the message cache behind the bound service, turns them into an ActionState, and
 * launches one job running DpadMessageListActionsOnStarted. createLayout wraps this object in a
 * MessageListActionGroup, and outside code such as the screen-action collector replaces
 * actionState later.
 */
package com.milalia.eptt.android.dpad.messaging;

import app.text.Checks;

import app.actions.ActionGroup;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.CoroutineContext;
import app.util.DebugLog;
import app.injection.ServiceBindingManager;
import app.keystore.StringUtil;
import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;
import app.messaging.view.ActionState;
import app.network.MessageUseCase;
import app.voice.LogHelper;

import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.MessageCache;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.jcommon.Debugger;

public final class DpadMessageListActions implements CoroutineScope {
    public final MessageManagerEventListener messMngListener;
    public Job job;
    /**
     * Replaced with a new ActionState on each change rather than edited; the two constructor
     * arguments are the delete and mark-as-read flags, in that order.
     */
    public ActionState actionState;

    public DpadMessageListActions(final MessageUseCase messageUseCase, final MessageManagerEventListener messMngListener) {
        Checks.checkNotNullParameter("messageUseCase", messageUseCase);
        Checks.checkNotNullParameter("messMngListener", messMngListener);
        this.messMngListener = messMngListener;
        this.actionState = new ActionState(false, false);
        ServiceBinder binder;
        CoreServiceManager coreEventHandler;
        MessageCache messageManager;
        Integer totalMessageCount;
        // A false bound flag or any null link in the chain leaves the count null, which the next
        // line turns into 0; the pending count below is read the same way.
        if (ServiceBindingManager.bound && (binder = ServiceBindingManager.binder) != null
                && (coreEventHandler = binder.service.coreManager) != null
                && (messageManager = coreEventHandler.messageManager) != null) {
            totalMessageCount = messageManager.getTotalMessageCount();
        } else {
            totalMessageCount = null;
        }
        final int n = totalMessageCount != null ? totalMessageCount.intValue() : 0;
        ServiceBinder binder2;
        CoreServiceManager coreEventHandler2;
        MessageCache messageManager2;
        Integer pendingTotal;
        if (ServiceBindingManager.bound && (binder2 = ServiceBindingManager.binder) != null
                && (coreEventHandler2 = binder2.service.coreManager) != null
                && (messageManager2 = coreEventHandler2.messageManager) != null) {
            pendingTotal = messageManager2.getPendingTotal();
        } else {
            pendingTotal = null;
        }
        // Example: 12 messages with 3 pending give showDelete true and showMarkAsRead true; with
        // no bound service both become false.
        this.updateActionState(n, pendingTotal != null ? pendingTotal.intValue() : 0);
        if (this.job == null) {
            // Within the constructor job is still null, so this always launches once.
            this.job = DebugLog.launch(this, null, null, new DpadMessageListActionsOnStarted(this), 3);
        }
    }

    public final ActionGroup createLayout() {
        return app.text.Intrinsics.actions(new MessageListActionGroup(this));
    }

    /**
     * totalCount is the total message count and unreadCount the unread (pending) count; each action
     * is shown only when its count is strictly positive, so zero or negative counts hide it.
     */
    public final void updateActionState(final int totalCount, final int unreadCount) {
        final ActionState actionState = this.actionState;
        // Only the counts decide the new state; the previous actionState is read but plays no part
        // in the flags.
        final boolean showDelete = totalCount > 0;
        final boolean showMarkAsRead = unreadCount > 0;
        actionState.getClass();
        this.actionState = new ActionState(showDelete, showMarkAsRead);
        Debugger.i("DMLA", LogHelper.newBuilderIntBool("setMessListActionState unreadCount  = ", unreadCount, " showMarkAsRead = ", showMarkAsRead, "  totalCount   = ").append(totalCount).append("   showDelete    =  ").append(showDelete).toString());
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Builds a fresh context on each call from StringUtil.createJob() and the main dispatcher,
        // so work launched in this scope runs on the Android main thread.
        return StringUtil.createJob().plus(Dispatchers.getMain());
    }
}
