/*
 * Serves conversation-thread queries for a context id. Each query runs as a small query object on
 * the IO dispatcher, and its result returns through the caller's continuation. The message cache's
 * per-context new-message counts are reset in memory, under the cache's lock. Both
 * deleteContextThread and updateThread use that reset, and deleteContextThread then also writes -1
 * as the context's last seen message id.
 */
package com.milalia.eptt.android.domain;

import android.util.LongSparseArray;

import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import app.util.DebugLog;
import dispatch.CoroutineDispatchers;
import app.injection.ServiceBindingManager;
import app.messagedb.ContextBucket;
import app.network.Marker;
import app.messaging.ChatMessage;
import kotlin.Unit;
import usecase.ConversationThreadUseCase;

import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.MessageCache;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.jcommon.Debugger;

/**
 * Conversation thread queries, run on the IO dispatcher, and resetting of the MessageCache counts.
 */
public final class ConversationThreadUseCaseImpl implements ConversationThreadUseCase {
    public final CoroutineDispatchers threadDispatcher;

    public ConversationThreadUseCaseImpl(CoroutineDispatchers dispatcher) {
        this.threadDispatcher = dispatcher;
    }

    /**
     * Each query object is built with its ids before the thread switch; invoke runs it on IO, and
     * its result is returned unchanged.
     */
    public final Object getMessageCountForCxt(long cxID, Continuation $completion) {
        return DebugLog.withContext(Dispatchers.getIO(),
                (scope, continuation) -> new MessageCountForCxt(cxID).invoke(continuation), $completion);
    }

    public final Object setLastSeenMessageMidForCxt(long cxID, long mID, Continuation $completion) {
        // The helper takes mID before cxID, the reverse of this method's parameter order.
        return DebugLog.withContext(Dispatchers.getIO(),
                (scope, continuation) -> new SetLastSeenMessageMidForCxt(mID, cxID).invoke(continuation), $completion);
    }

    public final Object getUnOpenedMessageCountForCxt(long cxID, Continuation $completion) {
        return DebugLog.withContext(Dispatchers.getIO(),
                (scope, continuation) -> new UnOpenedMessageCountForCxt(cxID).invoke(continuation), $completion);
    }

    public final Object getLastSeenMessageIdForCxt(long cxID, Continuation $completion) {
        return DebugLog.withContext(Dispatchers.getIO(),
                (scope, continuation) -> new LastSeenMessageIdForCxt(cxID).invoke(continuation), $completion);
    }

    public final Object getFirstMessageInCxt(long cxID, Continuation $completion) {
        return DebugLog.withContext(Dispatchers.getIO(),
                (scope, continuation) -> new FirstMessageInCxt(cxID).invoke(continuation), $completion);
    }

    public final Object getMessagePositionInDb(long cxID, long mID, Continuation $completion) {
        return DebugLog.withContext(Dispatchers.getIO(),
                (scope, continuation) -> new MessagePositionInDb(cxID, mID).invoke(continuation), $completion);
    }

    public final Object getConversationThread(long cxtId, Continuation $completion) {
        return DebugLog.withContext(Dispatchers.getIO(),
                (scope, continuation) -> new ConversationThreadForCxt(cxtId).invoke(continuation), $completion);
    }

    /**
     * A null message returns Unit at once, without switching threads. Otherwise only message.mid
     * is passed on, with no context id.
     */
    public final Object saveLastSeenMessage(ChatMessage message, Continuation $completion) {
        if (message == null) {
            return Unit.INSTANCE;
        }
        return DebugLog.withContext(Dispatchers.getIO(),
                (scope, continuation) -> new SaveLastSeenMessageMid(message.mid).invoke(continuation), $completion);
    }

    /** The deleted conversation's new-message count and last seen message are dropped. */
    public final Object deleteContextThread(long cxtId, Continuation $completion) {
        // The in-memory count is cleared synchronously, before the suspending write starts, so it
        // stays cleared even if that write is cancelled or fails.
        resetNewMessageCountForCxt(cxtId);
        return setLastSeenMessageMidForCxt(cxtId, -1L, $completion);
    }

    public final void resetNewMessageCountForCxt(long cxID) {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    Debugger.i("CONVTUS", "resetNewMessageCountForCxt");
                    MessageCache cache = manager.messageManager;
                    if (cache != null) {
                        // Holding the cache's monitor keeps the scan and the removal consistent
                        // with other code that synchronizes on the same cache.
                        synchronized (cache) {
                            LongSparseArray counts = cache.contextCounts;
                            // A missing count array reads as size 0, so the loop doesn't run and
                            // nothing is removed.
                            int size = counts != null ? counts.size() : 0;
                            int req_index = -1;
                            // Scans buckets by position and matches on each bucket's contextId
                            // rather than on the array key, stopping at the first match. Example:
                            // buckets with contextIds 7, 9, 9 and cxID 9 give req_index 1, so only
                            // the first bucket for 9 is removed.
                            for (int cxt_this_index = 0; req_index < 0 && cxt_this_index < size; cxt_this_index++) {
                                ContextBucket cxt_this = cache.contextCounts.valueAt(cxt_this_index);
                                if (cxt_this.contextId == cxID) {
                                    req_index = cxt_this_index;
                                }
                            }
                            if (req_index >= 0) {
                                // LongSparseArray.remove takes a key, so the key at the found
                                // position is looked up first.
                                cache.contextCounts.remove(cache.contextCounts.keyAt(req_index));
                            }
                        }
                    }
                }
            }
        }
    }

    /** New messages of the open conversation were shown, so its new-message count starts over. */
    @Override
    public final void updateThread(long cxtId) {
        resetNewMessageCountForCxt(cxtId);
    }
}
