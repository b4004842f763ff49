/*
 * A single class that adapts java.net sockets, URLs and HTTP connections to the app's socket and
 * connection interfaces, and also acts as a callback adapter for transaction results, location
 * updates, raw bytes, reactive notifications and queue collection. Which role an instance plays
 * depends on kind and on the runtime type of target. Every method casts target to the type its
 * role expects, so calling a method that does not match the instance's role fails with
 * ClassCastException. Failed and successful transactions are routed to a location manager, a
 * support manager or a message manager. In the message-manager role, each result is reported
 * through the service bridge and a DispatchTask is then put on the manager's task queue.
 */
package app.wrapper;


import app.callbacks.PairConsumer;
import app.callbacks.PairMapper;
import app.callbacks.ValueConsumer;
import app.callmanager.CallEventHandler;
import app.sod.DispatchEventTask;
import location.LocationManager2;
import location.LocationTracker;
import messaging.task.DispatchTask;
import messaging.task.GetMessageListTask;
import messaging.task.MessageManager;
import messaging.task.MessageStatusListTask;
import messaging.task.MessageWebserviceTask;
import app.queue.Controller;
import app.transaction.TransactionErrorHandler;
import app.transaction.Transaction;
import app.transaction.TransactionListener;
import app.transaction.TransactionProcessor;

import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.common.LocationManagerResponse;
import com.milalia.eptt.core.common.Message;
import com.milalia.eptt.core.common.MessageContent;
import com.milalia.eptt.core.common.MessageDeliveryStatus;
import com.milalia.eptt.core.common.MessageManagerResponse;
import com.milalia.eptt.core.common.MessageMetaData;
import com.milalia.eptt.core.common.MessageParticipant;
import com.milalia.eptt.core.common.MessageStatusMetaData;
import com.milalia.eptt.core.common.MessagingTransactionType;
import com.milalia.eptt.core.common.NamedLocationInfo;
import com.milalia.eptt.core.common.TransactionProcessorError;
import com.milalia.eptt.core.platform.DataListener;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.LocationListener;
import com.milalia.eptt.core.platform.MessageCodec;
import com.milalia.eptt.core.platform.NetworkTypeNames;
import com.milalia.eptt.core.webservice.WebserviceFailureResponse;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.socket.HttpConnection;
import com.milalia.eptt.jcommon.socket.TcpSocket;
import com.milalia.eptt.jcommon.socket.UdpSocket;
import com.milalia.eptt.jcommon.socket.Url;

import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.Date;


/**
 * In complete and deliver, kind 0 expects a LocationManager2 target, kind 2 a SupportManager, and
 * any other kind a MessageManager. In combine, kind 1 expects a PairConsumer and any other kind a
 * ValueConsumer.
 */
public class ConnectionWrapper implements TransactionListener,
        ValueConsumer,
        DataListener,
        PairMapper,
        Url,
        UdpSocket,
        HttpConnection,
        TcpSocket,
        LocationListener {

    // kind selects the role this instance plays: 5 = HTTP connection, 6 = TCP socket,
    // 7 = UDP socket, 8 = URL; other values are used by the callback roles.
    public final int kind;
    /**
     * The wrapped object shared by all methods. Its runtime type must agree with kind, because no
     * method checks the type before casting.
     */
    public final Object target;

    /**
     * Kind 7 gets a new DatagramSocket, which binds to any free local port. Every other kind gets
     * an unconnected Socket. Creating the DatagramSocket can throw a checked SocketException,
     * which leaves the constructor unchecked through sneakyThrow, so the constructor needs no
     * throws clause.
     */
    public ConnectionWrapper(int kind) {
        try {
            this.kind = kind;
            switch(kind) {
                case 7: {
                    this.target = new DatagramSocket();
                    break;
                }
                default: {
                    this.target = new Socket();
                    break;
                }
            }
        } catch (Throwable thrown) {
            // Writing throw in front of the call lets the compiler see that the constructor ends
            // here, so the final fields never count as unassigned.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Used by the callback roles and to wrap an object that already exists; openConnection, for
     * example, passes kind 5 with an HttpURLConnection.
     */
    public ConnectionWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A malformed URL throws from the URL constructor, so no kind 8 wrapper is created.
     */
    public ConnectionWrapper(String urlText) throws java.net.MalformedURLException {
        this.kind = 8;
        this.target = new java.net.URL(urlText);
    }

    /**
     * Does not handle the error in this call; it queues a TransactionErrorHandler on the
     * processor's context, so handling runs when that queue gets to it.
     */
    @Override
    public void onStatus(int error, int extra, String message) {
        TransactionProcessor processor = (TransactionProcessor) this.target;
        processor.context.enqueue(new TransactionErrorHandler(processor, error, extra, message));
    }

    /**
     * Called when a transaction fails; it logs an event and forwards the failure to whichever
     * manager target holds.
     */
    @Override 
    public void complete(Transaction transaction, int status, String message) {
        switch (kind) {
            case 0: {
                DebugLog.debug3(1, "LOCMv2: error=", status, ", extra=", message);
                Object[] args = new Object[3];
                args[0] = TransactionProcessorError.getName(status);
                int type = transaction.type;
                // Maps the type: 8192 becomes GET_LOCATIONS, 8193 becomes BULK_UPLOAD and any
                // other value becomes UNKNOWN.
                args[1] = type != 8192 ? type != 8193 ? "UNKNOWN" : "BULK_UPLOAD" : "GET_LOCATIONS";
                LocationManager2 manager = (LocationManager2) target;
                args[2] = NetworkTypeNames.networkTypeName(((NetworkPlatform) manager.network).getNetworkType());
                DebugLog.event("LOCATION_MANAGER ERROR=%s TYPE=%s NETWORK=%s", args);
                // The location listener always gets error 34 here; the failure detail travels only
                // as the message text.
                manager.listener.onError(34, message);
                return;
            }
            case 2: {
                // The support manager's failure goes out as error 58. Its text is "error=" plus
                // the status, with ", detail=" and the message added only when a message exists:
                // status 3 with "timeout" gives "error=3, detail=timeout".
                CallEventHandler handler = ((app.callmanager.SupportManager) target).errorHandler;
                DebugLog.debug3(1, "CM: SM error=", status, ", extra=", message);
                String text = new StringBuilder("error=").append(status)
                        .append(message != null ? ", detail=".concat(message) : "")
                        .toString();
                handler.callManager.serviceBridge.reportError(58, text);
                return;
            }
            default: {
                DebugLog.debug3(8, "MMv2: error: ", status, ":", message);
                int type = transaction.type;
                int mid;
                // Only a MessageWebserviceTask carries a message id; any other transaction is
                // logged and reported with mid -1.
                if (transaction instanceof MessageWebserviceTask) {
                    mid = ((MessageWebserviceTask) transaction).mid;
                } else {
                    mid = -1;
                }
                Object[] args = new Object[4];
                args[0] = TransactionProcessorError.getName(status);
                args[1] = MessagingTransactionType.getName(type);
                args[2] = mid;
                MessageManager manager = (MessageManager) target;
                args[3] = NetworkTypeNames.networkTypeName(((NetworkPlatform) manager.network).getNetworkType());
                DebugLog.event("MESSAGE_MANAGER ERROR=%s TYPE=%s MID=%d NETWORK=%s", args);
                // Maps status to progress: 5 reports 100, and 3, 4 or 7 report 1. Status 6 reports
                // nothing, because it passes the first test and fails the inner one. Any other
                // status reports 101.
                if (status == 5) {
                    manager.serviceBridge.onMessageProgress(mid, type, 100);
                } else if (status != 4 && status != 3 && status != 7) {
                    if (status != 6) {
                        manager.serviceBridge.onMessageProgress(mid, type, 101);
                    }
                } else {
                    manager.serviceBridge.onMessageProgress(mid, type, 1);
                }
                // Queued after every failure, once progress is reported, with flag 1; the success
                // path in deliver queues the same task with flag 0.
                manager.taskQueue.enqueue(new DispatchTask(this, 1));
                return;
            }
        }
    }

    /**
     * Called with the raw response body of a completed transaction. The bytes are decoded with the
     * platform default charset before parsing.
     */
    @Override
    public void deliver(Transaction transaction , byte[] data) {
        switch (kind) {
            case 0: {
                LocationManager2 manager = (LocationManager2) target;
                MessageCodec codec = manager.codec;
                String body = new String(data);
                DebugLog.debug1(32, "LOCMv2: parseResults: ", body);
                LocationManagerResponse response;
                String failure;
                // A parse exception is logged and turned into a null response, so both a thrown
                // exception and a null result from the codec take the same error path.
                try {
                    response = codec.parseLocationManagerResponse(body);
                    failure = null;
                } catch (Exception e) {
                    DebugLog.exception(e);
                    failure = e.toString();
                    response = null;
                }
                // When parsing fails, the logged code is the codec's last error code, or 3 if
                // there is none. The listener gets error 34 without a message.
                if (response == null) {
                    WebserviceFailureResponse.Failure lastError = codec.getLastError();
                    DebugLog.debug3(1, "LOCMv2: code: ", lastError != null ? lastError.code : 3, ": ", failure);
                    manager.listener.onError(34, null);
                } else if (transaction.type == 8192) {
                    NamedLocationInfo[] results = response.results;
                    DebugLog.debug2(8, "LOCMv2: Got ", results.length, " results.");
                    int length = results.length;
                    for (int index = 0; index < length; index++) {
                        LocationInfo info = results[index];
                        // The validity bits are rebuilt from scratch for each result. A longitude
                        // or latitude of Integer.MAX_VALUE counts as absent. Altitude is compared
                        // with 12, and heading, speed and accuracy with 17, exactly as written.
                        info.valid = 0;
                        if (info.longitude < Integer.MAX_VALUE) {
                            // Plain assignment here, not OR, so this first check also sets the
                            // starting value of the mask.
                            info.valid = LocationInfo.IS_VALID_LONGITUDE;
                        }
                        if (info.latitude < Integer.MAX_VALUE) {
                            info.valid |= LocationInfo.IS_VALID_LATITUDE;
                        }
                        if (info.altitude < 12) {
                            info.valid |= LocationInfo.IS_VALID_ALTITUDE;
                        }
                        if (info.heading < 17) {
                            info.valid |= LocationInfo.IS_VALID_HEADING;
                        }
                        if (info.speed < 17) {
                            info.valid |= LocationInfo.IS_VALID_SPEED;
                        }
                        if (info.accuracy < 17) {
                            info.valid |= LocationInfo.IS_VALID_ACCURACY;
                        }
                    }
                    // The listener receives the same array that was parsed, with its flags updated
                    // in place.
                    manager.listener.onResults(results);
                }
                return;
            }
            // The support upload's response body is ignored; completion is only logged.
            case 2:
                DebugLog.debug0(8, "SM: email support upload complete");
                return;
            default: {
                MessageManager manager = (MessageManager) target;
                MessageCodec codec = manager.serializer;
                String body = new String(data);
                DebugLog.debug1(32, "MMv2: parseResults: ", body);
                MessageManagerResponse response;
                String failure;
                try {
                    response = codec.parseMessageManagerResponse(body);
                    failure = null;
                } catch (Exception e) {
                    DebugLog.exception(e);
                    failure = e.toString();
                    response = null;
                }
                Controller controller = manager.taskQueue;
                if (response == null) {
                    // When the codec has no last error, the code falls back to 4.
                    WebserviceFailureResponse.Failure lastError = codec.getLastError();
                    int code;
                    if (lastError != null) {
                        code = lastError.code;
                    } else {
                        code = 4;
                    }
                    // This path requires the transaction to be a MessageWebserviceTask, because
                    // the task's mid and type are read from it.
                    MessageWebserviceTask task = (MessageWebserviceTask) transaction;
                    DebugLog.debug3(1, "MMv2: code: ", code, ": ", failure);
                    // Maps code to result. 0 gives 100; 1 and 8 keep 3; 2 gives 5; 3 gives 4; 5, 6
                    // and 7 give 102, 103 and 104; 9 gives 105. Any other code, including the
                    // fallback 4, gives 101.
                    int result = 3;
                    if (code == 0) {
                        result = 100;
                    } else if (code != 1) {
                        if (code == 2) {
                            result = 5;
                        } else if (code == 3) {
                            result = 4;
                        } else if (code == 5) {
                            result = 102;
                        } else if (code == 6) {
                            result = 103;
                        } else if (code == 7) {
                            result = 104;
                        } else if (code != 8) {
                            if (code == 9) {
                                result = 105;
                            } else {
                                result = 101;
                            }
                        }
                    }
                    int type = task.type;
                    // The first failed list sync (type 0) is retried once: firstSync is cleared
                    // and a GetMessageListTask starting from the bridge's sequence is queued. The
                    // exception is result 5, which is reported instead. Because firstSync is now
                    // false, a second failure reports progress rather than retrying again.
                    if (type == 0 && manager.firstSync) {
                        manager.firstSync = false;
                        if (result != 5) {
                            DebugLog.debug0(2, "MM: Failure during first time mesg sync. Try it once more.");
                            long timestamp = manager.serviceBridge.getSequence();
                            controller.enqueue(new GetMessageListTask(manager, timestamp));
                        } else {
                            manager.serviceBridge.onMessageProgress(task.mid, type, result);
                        }
                    } else {
                        manager.serviceBridge.onMessageProgress(task.mid, type, result);
                    }
                } else {
                    int type = transaction.type;
                    // Type 0 carries a page of message summaries, which are copied into
                    // MessageMetaData objects for the bridge.
                    if (type == 0) {
                        int total = response.total;
                        int unopened = response.unopened;
                        MessageManagerResponse.MetaData[] messages = response.messages;
                        boolean hasMore = response.hasMore;
                        MessageMetaData[] datas;
                        // A null or empty message list is passed on as null, not as an empty
                        // array.
                        if (messages != null && messages.length > 0) {
                            datas = new MessageMetaData[messages.length];
                            for (int index = 0; index < messages.length; index++) {
                                MessageMetaData meta = new MessageMetaData();
                                datas[index] = meta;
                                meta.mid = messages[index].mid;
                                meta.sender = new MessageParticipant();
                                MessageParticipant sender = meta.sender;
                                MessageManagerResponse.MetaData source = messages[index];
                                sender.uid = source.fromUid;
                                sender.username = source.from;
                                sender.first = source.fromFirst;
                                sender.last = source.fromLast;
                                sender.customer = source.fromCustomer;
                                meta.senderNotReceiver = source.senderNotReceiver;
                                meta.gid = source.toGid;
                                meta.group = source.toGroup;
                                // The source timestamp is multiplied from seconds to milliseconds.
                                // The 1000L keeps the product in long arithmetic: 3,000,000 s is
                                // 3,000,000,000 ms, which is more than int can hold.
                                meta.timestamp = new Date(source.timestamp * 1000L);
                                meta.status = source.status;
                                meta.summary = source.summary;
                                meta.total = source.total;
                                meta.received = source.received;
                                meta.opened = source.opened;
                                MessageParticipant[] receivers = source.receivers;
                                // At most 128 receivers are kept. A longer list has its first 128
                                // entries copied into a new array; a shorter one is shared with
                                // the response, not copied.
                                if (receivers.length > 128) {
                                    DebugLog.debug2(2, "MMv2: message has too many receivers=", receivers.length,
                                            ". Cutting to max allowed.");
                                    MessageParticipant[] participants = meta.receivers = new MessageParticipant[128];
                                    System.arraycopy(source.receivers, 0, participants, 0, 128);
                                } else {
                                    meta.receivers = receivers;
                                }
                                // The type bits are set from the content parts: 1 for text/plain
                                // and 2 for image/jpeg, so a message with both has 3. Other
                                // content types add no bit.
                                if (source.content != null) {
                                    for (int part = 0; part < source.content.length; part++) {
                                        if ("text/plain".equals(source.content[part].type)) {
                                            meta.type |= 1;
                                        } else if ("image/jpeg".equals(source.content[part].type)) {
                                            meta.type |= 2;
                                        }
                                    }
                                }
                            }
                        } else {
                            datas = null;
                        }
                        // The status list is fetched only after the first successful sync, and
                        // only when it is enabled. firstSync is cleared either way, so later syncs
                        // never fetch it.
                        if (manager.firstSync && manager.statusListEnabled) {
                            controller.enqueue(new MessageStatusListTask(manager));
                        }
                        manager.firstSync = false;
                        manager.serviceBridge.onMessageMetaData(total, unopened, hasMore, datas);
                    } else if (type == 1) {
                        // Type 1 carries one message's content. If several parts share a type, the
                        // last one wins for text and for image.
                        int mid = response.mid;
                        MessageContent[] content = response.content;
                        Message message = new Message();
                        message.mid = mid;
                        int contentTypes = 0;
                        if (content != null) {
                            for (MessageContent part : content) {
                                if ("text/plain".equals(part.type)) {
                                    contentTypes |= 1;
                                    message.text = part.data;
                                } else if ("image/jpeg".equals(part.type)) {
                                    contentTypes |= 2;
                                    message.image = part.data;
                                }
                            }
                        }
                        // Log one EMPTY_MESSAGE event at most per message.
                        validation: {
                            // An empty text part breaks out of the block, so the image check is
                            // skipped after a text event has been logged.
                            if ((contentTypes & 1) == 1) {
                                String text = message.text;
                                if (text == null || text.length() == 0) {
                                    DebugLog.event("EMPTY_MESSAGE MID=%d", mid);
                                    break validation;
                                }
                            }
                            if ((contentTypes & 2) == 2) {
                                String image = message.image;
                                if (image == null || image.length() == 0) {
                                    DebugLog.event("EMPTY_MESSAGE MID=%d", mid);
                                }
                            }
                        }
                        // The message is delivered even when one of its parts was found empty.
                        manager.serviceBridge.onMessage(message);
                    } else if (type == 6) {
                        // Type 6 status updates are passed through unchanged.
                        MessageStatusMetaData[] statuses = response.statuses;
                        manager.serviceBridge.onStatusUpdates(statuses);
                    } else if (type == 7) {
                        // Type 7 carries delivery status per recipient. The array size caps the
                        // list at 128, and the loop runs to that size, so only the first 128
                        // recipients are copied. A null list leaves status.receivers unset.
                        int mid = response.mid;
                        MessageManagerResponse.RecipientInfo[] receivers = response.receivers;
                        MessageDeliveryStatus status = new MessageDeliveryStatus();
                        status.mid = mid;
                        if (receivers != null) {
                            if (receivers.length > 128) {
                                status.receivers = new MessageDeliveryStatus.RecipientInfo[128];
                            } else {
                                status.receivers = new MessageDeliveryStatus.RecipientInfo[receivers.length];
                            }
                            for (int index = 0; index < status.receivers.length; index++) {
                                MessageDeliveryStatus.RecipientInfo info = new MessageDeliveryStatus.RecipientInfo();
                                status.receivers[index] = info;
                                MessageManagerResponse.RecipientInfo source = receivers[index];
                                info.uid = source.uid;
                                info.received = source.received;
                                // These timestamps go into Date unchanged as milliseconds, unlike
                                // the metadata timestamp above, which is multiplied by 1000.
                                info.receivedTimestamp = new Date(source.receivedTimestamp);
                                info.opened = source.opened;
                                info.openedTimestamp = new Date(source.openedTimestamp);
                            }
                        }
                        manager.serviceBridge.onDeliveryStatus(status);
                    } else if (type != 2 && type != 3) {
                        if (type == 5) {
                            manager.serviceBridge.onMessageMetaData(0, 0, false, null);
                        } else if (type == 4) {
                            manager.serviceBridge.onMessageProgress(-1L, type, 0);
                        }
                    } else {
                        manager.serviceBridge.onMessageProgress(response.mid, type, 0);
                    }
                }
                // Queued with flag 0 after every response in this branch, whether parsing
                // succeeded or failed.
                controller.enqueue(new DispatchTask(this, 0));
                return;
            }
        }
    }

    /**
     * Expects b to be an io.reactivex Notification. Kind 1 passes both values to a PairConsumer;
     * any other kind passes only the notification to a ValueConsumer. Returning a unchanged means
     * a running accumulator is never altered by this step.
     */
    @Override 
    public Object combine(Object a , Object b) {
        io.reactivex.Notification notification = (io.reactivex.Notification) b;
        switch (kind) {
            case 1:
                ((PairConsumer) target).accept(a, notification);
                break;
            default:
                ((ValueConsumer) target).accept(notification);
                break;
        }
        return a;
    }

    /**
     * Locations that arrive while the tracker has no callback are dropped. Otherwise each location
     * is queued, and processPending is run straight away.
     */
    @Override 
    public void onLocation(com.milalia.eptt.core.common.LocationInfo location) {
        DebugLog.debug0(8, "LT: locationUpdate");
        LocationTracker tracker = (LocationTracker) target;
        if (tracker.callback != null) {
            tracker.pendingLocations.add(location);
            tracker.processPending();
        }
    }

    public void onProgress(int progress) {}

    /**
     * The raw bytes are not handled here; they are queued on the processor's context as a
     * DispatchEventTask with event 6.
     */
    @Override
    public void onBytes(byte[] data) {
        TransactionProcessor processor = (TransactionProcessor) this.target;
        processor.context.enqueue(new DispatchEventTask(processor, 6, data));
    }

    /**
     * Valid only for the kind 8 role. The URL's protocol must produce an HttpURLConnection,
     * because the connection is cast to it before being wrapped in a new kind 5 wrapper.
     */
    @Override
    public com.milalia.eptt.jcommon.socket.HttpConnection openConnection() throws java.io.IOException {
        return new ConnectionWrapper(5, (HttpURLConnection) ((URL) target).openConnection());
    }

    /**
     * TCP role only; the connection is made by the wrapped Socket with the given timeout.
     */
    @Override 
    public void connect(java.net.SocketAddress address , int timeout) throws java.io.IOException {
        ((Socket) target).connect(address, timeout);
    }

    /**
     * This and the other socket queries below treat kind 6 as a TCP Socket and any other kind as a
     * DatagramSocket.
     */
    @Override
    public int getLocalPort() {
        switch (kind) {
            case 6:
                return ((Socket) target).getLocalPort();
            default:
                return ((DatagramSocket) target).getLocalPort();
        }
    }

    /**
     * The int is passed to DatagramSocket.connect as the remote port. A datagram connect only
     * fixes the peer address; it sends nothing.
     */
    @Override 
    public void connect(java.net.InetAddress address , int timeout) {
        ((DatagramSocket) target).connect(address, timeout);
    }

    /**
     * URL role (kind 8) only.
     */
    @Override
    public String getProtocol() {
        return ((URL) target).getProtocol();
    }

    /**
     * HTTP role (kind 5) only.
     */
    @Override
    public void disconnect() {
        ((HttpURLConnection) target).disconnect();
    }

    /**
     * Kind 5 reads from the HTTP connection and any other kind from a TCP Socket. Unlike the
     * address queries, the default here is not a DatagramSocket, so a kind 7 instance fails here.
     */
    @Override
    public java.io.InputStream getInputStream() throws java.io.IOException {
        switch (kind) {
            case 5:
                return ((HttpURLConnection) target).getInputStream();
            default:
                return ((Socket) target).getInputStream();
        }
    }

    @Override
    public java.net.InetAddress getLocalAddress() {
        switch (kind) {
            case 6:
                return ((Socket) target).getLocalAddress();
            default:
                return ((DatagramSocket) target).getLocalAddress();
        }
    }

    /**
     * Uses the same kind split as getInputStream.
     */
    @Override
    public java.io.OutputStream getOutputStream() throws java.io.IOException {
        switch (kind) {
            case 5:
                return ((HttpURLConnection) target).getOutputStream();
            default:
                return ((Socket) target).getOutputStream();
        }
    }

    /**
     * In the queue-collecting role, each value is appended to the wrapped Queue with offer.
     */
    @Override 
    public void accept(Object value) {
        Object item = value;
        ((java.util.Queue) this.target).offer(item);
    }

    @Override
    public void setInstanceFollowRedirects(boolean follow) {
        ((HttpURLConnection) target).setInstanceFollowRedirects(follow);
    }

    /**
     * Blocks until a datagram arrives or the socket's timeout expires; it fills the packet passed
     * in.
     */
    @Override
    public void receive(java.net.DatagramPacket packet) throws java.io.IOException {
        ((DatagramSocket) target).receive(packet);
    }

    /**
     * Socket and DatagramSocket both return null when not connected.
     */
    @Override
    public java.net.InetAddress getRemoteAddress() {
        switch (kind) {
            case 6:
                return ((Socket) target).getInetAddress();
            default:
                return ((DatagramSocket) target).getInetAddress();
        }
    }

    /**
     * When not connected, a TCP Socket returns 0 and a DatagramSocket returns -1.
     */
    @Override
    public int getRemotePort() {
        switch (kind) {
            case 6:
                return ((Socket) target).getPort();
            default:
                return ((DatagramSocket) target).getPort();
        }
    }

    @Override
    public void setConnectTimeout(int timeout) {
        ((HttpURLConnection) target).setConnectTimeout(timeout);
    }

    /**
     * HttpURLConnection rejects this and the other request setters with IllegalStateException once
     * connected, so configure the connection before connect or any stream access.
     */
    @Override
    public void setDoInput(boolean enable) {
        ((HttpURLConnection) target).setDoInput(enable);
    }

    /**
     * TCP role only.
     */
    @Override
    public void setKeepAlive(boolean enable) throws java.net.SocketException {
        ((Socket) target).setKeepAlive(enable);
    }

    @Override
    public void setReadTimeout(int timeout) {
        ((HttpURLConnection) target).setReadTimeout(timeout);
    }

    @Override
    public void setDoOutput(boolean enable) {
        ((HttpURLConnection) target).setDoOutput(enable);
    }

    /**
     * Datagram role; a connected DatagramSocket only accepts packets addressed to its peer.
     */
    @Override
    public void send(java.net.DatagramPacket packet) throws java.io.IOException {
        ((DatagramSocket) target).send(packet);
    }

    /**
     * Optional: getInputStream, getOutputStream and getResponseCode also connect on first use.
     */
    @Override
    public void connect() throws java.io.IOException {
        ((HttpURLConnection) target).connect();
    }

    @Override
    public void setUseCaches(boolean enable) {
        ((HttpURLConnection) target).setUseCaches(enable);
    }

    /**
     * TCP role only; true disables Nagle's algorithm, so small writes go out without waiting to be
     * combined.
     */
    @Override
    public void setTcpNoDelay(boolean enable) throws java.net.SocketException {
        ((Socket) target).setTcpNoDelay(enable);
    }

    /**
     * Returns -1 when the server sends no length or it cannot be determined.
     */
    @Override
    public int getContentLength() {
        return ((HttpURLConnection) target).getContentLength();
    }

    @Override
    public void setRequestMethod(String method) throws java.net.ProtocolException {
        ((HttpURLConnection) target).setRequestMethod(method);
    }

    /**
     * Applies to a TCP Socket for kind 6 and to a DatagramSocket otherwise; the value is only a
     * hint to the network stack.
     */
    @Override 
    public void setTrafficClass(int cls) throws java.net.SocketException {
        switch (kind) {
            case 6:
                ((Socket) target).setTrafficClass(cls);
                return;
            default:
                ((DatagramSocket) target).setTrafficClass(cls);
                return;
        }
    }

    /**
     * Although called on this instance, this changes the default cache setting for URL connections
     * created later, not just this one.
     */
    @Override
    public void setDefaultUseCaches(boolean enable) {
        ((HttpURLConnection) target).setDefaultUseCaches(enable);
    }

    @Override
    public void setRequestProperty(String name , String value) {
        ((HttpURLConnection) target).setRequestProperty(name, value);
    }

    /**
     * Connects if needed, and returns -1 when the response is not valid HTTP.
     */
    @Override
    public int getResponseCode() throws java.io.IOException {
        return ((HttpURLConnection) target).getResponseCode();
    }

    @Override
    public boolean isClosed() {
        switch (kind) {
            case 6:
                return ((Socket) target).isClosed();
            default:
                return ((DatagramSocket) target).isClosed();
        }
    }

    /**
     * For both socket types this stays true after close if the socket was ever connected, so use
     * isClosed to detect shutdown.
     */
    @Override
    public boolean isConnected() {
        switch (kind) {
            case 6:
                return ((Socket) target).isConnected();
            default:
                return ((DatagramSocket) target).isConnected();
        }
    }

    /**
     * Closes whichever socket kind selects. The same shared target is closed for every holder of
     * this wrapper.
     */
    @Override
    public void close() throws java.io.IOException {
        switch (kind) {
            case 6:
                ((Socket) target).close();
                return;
            default:
                ((DatagramSocket) target).close();
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged, with
        // its real type. The RuntimeException return type is never produced; it only lets callers
        // write throw in front of the call.
        throw (T) thrown;
    }
}
