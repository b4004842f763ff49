package messaging.task;

import app.callbacks2.MessagingListener;
import app.listcache.ListCache;
import app.messagedb.EcDsaKeyStore;
import app.queue.Controller;
import app.shape.ContactListFilter;
import app.transaction.TransactionProcessor;
import app.wrapper.ConnectionWrapper;

import com.milalia.eptt.core.platform.MessageCodec;
import com.milalia.eptt.core.platform.NetworkTypeNames;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.RealJsonParser;
import com.milalia.eptt.jcommon.VoicePrivacy;

import java.util.Vector;

/**
 * The core's message manager: its tasks run on the event controller, and the web service
 * requests they build go through the transaction processor to the message manager URL. Results
 * reach serviceBridge, which starts as the default observer that does nothing.
 */
public final class MessageManager {
    public final Controller taskQueue;
    public final NetworkTypeNames network;
    public final MessageCodec serializer;
    public final VoicePrivacy privacy;
    public final TransactionProcessor requestQueue;
    public final ListCache groupState;
    public final MessagingListener defaultObserver;
    public MessagingListener serviceBridge;
    public final ConnectionWrapper resultListener;
    public String url;
    public boolean messagingEnabled;
    public boolean messagingReady;
    public boolean statusListEnabled;
    public boolean blockingEnabled;
    public boolean synchronizationReady;
    public boolean syncEnabled;
    public boolean fetchEnabled;
    public boolean extraFeatureEnabled;
    public boolean firstSync;
    public boolean listPending;

    /**
     * Each argument is kept under the type its users read. The listener starts at the default
     * observer, and the messaging flags start true.
     */
    public MessageManager(Controller controller, NetworkPlatform networkPlatform,
            RealJsonParser realJsonParser, EcDsaKeyStore keyStore,
            TransactionProcessor transactionProcessor, ListCache listCache) {
        this.taskQueue = controller;
        this.network = networkPlatform;
        this.serializer = realJsonParser;
        this.privacy = keyStore;
        this.requestQueue = transactionProcessor;
        this.groupState = listCache;
        this.defaultObserver = new ContactListFilter();
        this.serviceBridge = this.defaultObserver;
        this.messagingEnabled = true;
        this.messagingReady = true;
        this.statusListEnabled = true;
        this.blockingEnabled = true;
        this.url = null;
        // Kind 1 hands the transaction results back to this manager; built last, once every
        // other field is set.
        this.resultListener = new ConnectionWrapper(1, this);
    }

    /**
     * True when a request of the same type for the same message is already queued.
     */
    public final boolean isDuplicate(MessageWebserviceTask task) {
        Vector queue = this.requestQueue.queue;
        synchronized (queue) {
            for (Object queued : queue) {
                if (queued instanceof MessageWebserviceTask) {
                    MessageWebserviceTask other = (MessageWebserviceTask) queued;
                    if (other.type == task.type && other.mid == task.mid) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Notes whether a message list request is queued or under way (listPending), after each list
     * request is queued and each answer handled; the transaction processor runs the queue itself.
     */
    public final void processQueue() {
        boolean pending = isListRequest(this.requestQueue.current);
        Vector queue = this.requestQueue.queue;
        synchronized (queue) {
            for (Object queued : queue) {
                pending |= isListRequest(queued);
            }
        }
        this.listPending = pending;
    }

    private static boolean isListRequest(Object transaction) {
        return transaction instanceof MessageWebserviceTask && ((MessageWebserviceTask) transaction).type == 0;
    }
}
