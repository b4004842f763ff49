/*
 * Posts the status-bar notification for new and unread chat messages and registers three
 * notification channels. The service hands itself in through setCoreService, which creates the
 * channels. messageNotify then reads the configuration and the contact and group lists from the
 * core manager, and builds the title from the counts. For a single new message it adds call and
 * view actions. It then picks a big-text or inbox style and posts under id 2. Both service and
 * serviceNotification must be set before messageNotify runs, because it uses them without null
 * checks. The other callbacks have empty bodies.
 */
package notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.SpannableString;

import com.milalia.eptt.android.R;
import com.milalia.eptt.android.common.ui.ServiceNotificationReal;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ESChatService;
import com.milalia.eptt.android.service.ESChatServiceNotification;
import com.milalia.eptt.android.service.ServiceCallback;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.MessageMetaData;
import com.milalia.eptt.core.common.MessageParticipant;
import com.milalia.eptt.core.common.MessageReceiver;
import com.milalia.eptt.jcommon.Debugger;

import androidx.core.app.NotificationCompat;
import util.InjectionHelper;


public final class ChatServiceNotifier implements ServiceCallback {

    /**
     * Set by setCoreService. It supplies strings, the system notification manager and the core
     * manager.
     */
    public ESChatService service;
    /**
     * Must be assigned by the owner. It supplies the call intent factory and the message style
     * factory, and lights the screen after posting.
     */
    public ServiceNotificationReal serviceNotification;

    @Override
    public final void setCoreService(ESChatService service) {
        this.service = service;

        // Channels are created here so they exist before any notification posts to them; the ids
        // must match the ones passed to NotificationCompat.Builder.
        createNotificationChannel(service, "channel.status", service.getString(R.string.notification_user_account), service.getString(R.string.notification_account_information_via_user_option), 2, false);
        // Importance 4 is IMPORTANCE_HIGH, with badges on, for messages and missed calls. The
        // status channel above uses 2, IMPORTANCE_LOW, without a badge.
        createNotificationChannel(service, "channel.messages", service.getString(R.string.unread_messages), service.getString(R.string.unread_messages_via_user_option), 4, true);
        createNotificationChannel(service, "channel.calls", service.getString(R.string.missed_calls), service.getString(R.string.missed_calls_via_user_option), 4, true);
    }

    /**
     * Creates (or updates) a notification channel; channels exist from Android 8 (API 26).
     */
    private static void createNotificationChannel(Context context, String id, String name, String description,
                                                  int importance, boolean showBadge) {
        // Below API 26 nothing is created, and the channel id given to the builder is ignored by
        // the platform.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            channel.setShowBadge(showBadge);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // Creating a channel whose id already exists only updates its name and
                // description, so repeated setCoreService calls don't duplicate channels.
                manager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public final void initFrontScreen() {
    }

    @Override
    public final void notifyEarpieceMode() {
    }

    @Override
    public final void notifySpeakerMode() {
    }

    @Override
    public final void startPttCall(int id, ESChatServiceNotification.CallType callType, String username,
                                   int contactID, String group, boolean emergency, boolean inviteCall) {
    }

    @Override
    public final void updatePttCall(int iD, int newState, String group, boolean emergency, boolean inviteCall) {
    }

    @Override
    public final void endPttCall(int iD, int reason) {
    }

    @Override
    public final void messageNotify(long id, MessageMetaData[] messages) {
    }

    @Override
    public final void messageNotify(int newMessages, int unreadMessages, MessageMetaData[] messages) {
        String TAG = "26EN";

        Configuration configuration = service.coreManager.getConfiguration();

        int sdk = Build.VERSION.SDK_INT;
        Debugger.s(TAG, "messageNotify new=" + newMessages + ", unopened=" + unreadMessages + ", SDK: " + sdk);

        NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            Debugger.e(TAG, "Could not get notification manager");
            return;
        }

        // With nothing new and nothing unread, the notification under id 2 is withdrawn and
        // nothing is posted.
        if (newMessages == 0 && unreadMessages == 0) {
            notificationManager.cancel(2);
            return;
        }

        // Tapping the notification opens the main UI with a flag asking it to show messages.
        // Request code 2 keeps this pending intent apart from the call intent (104) and the view
        // intent (101).
        Intent intent = new Intent(service, InjectionHelper.resolveClass(service, "uiMainClass"));
        intent.putExtra("com.milalia.eptt.android.intent.extra.MESSAGES", true);
        int contentTitleMsgId = 2;
        PendingIntent contentIntent = PendingIntent.getActivity(service, contentTitleMsgId, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Cap the badge number at four digits
        final int max = 9999;
        int notificationCount = Math.min(unreadMessages, max);

        // Example: new=1 and unread=3 give items as "1 " plus the singular word, and unreadMsg as
        // "3 " plus the msgs word and the plural word.
        String unreadMsg = unreadMessages > 0 ?
                unreadMessages + " " + service.getString(R.string.msgs) + " " +
                ((unreadMessages > 1) ? service.getString(R.string.msg_plural) : (unreadMessages == 1) ? service.getString(R.string.msg_single) : "") :
                "";
        String items = newMessages > 0 ?
                newMessages + " " +
                ((newMessages > 1) ? service.getString(R.string.msg_plural) : (newMessages == 1) ? service.getString(R.string.msg_single) : "") :
                "";
        // The comma appears only when there is a new-message part. With new=0 the title is the
        // unread part alone, and with unread=0 it is the new part alone.
        String unreadNew = items + (items.length() > 0 ? ", " : "") + unreadMsg;

        // Public visibility lets the full text show on the lock screen, and the "msg" group key
        // groups these notifications together.
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(service, "channel.messages");
        notifyBuilder.setGroup("msg");
        notifyBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        // Actions are considered only when exactly one message is new and the array has an entry.
        // Several new messages get no buttons.
        if ((newMessages == 1) && (messages != null && messages.length > 0)) {
            MessageMetaData messageZero = messages[0];
            if (messageZero != null) {
                MessageParticipant messageSender = messageZero.sender;
                MessageReceiver senderReceiver = messageSender != null ?
                        new MessageReceiver(messageSender.uid, messageSender.username) :
                        null;
                MessageReceiver messageGroup = new MessageReceiver(messageZero.gid, messageZero.group);
                long messageId = messageZero.mid;
                // Holds only the sender. It goes to the call factory only when the sender is a
                // known contact.
                MessageReceiver[] allowedParticipants = {senderReceiver};

                boolean existsInContactList = false;
                if (messageSender != null) {
                    CoreServiceManager coreManager = service.coreManager;
                    int uid = messageSender.uid;
                    String username = messageSender.username;
                    // Look the sender up by id when known, otherwise by name
                    if (uid > 0 && coreManager.contactList != null) {
                        existsInContactList = coreManager.contactList.getEntryById(uid) != null;
                    } else if (username != null) {
                        ContactList contactList = coreManager.contactList;
                        existsInContactList = contactList != null && contactList.getEntry(username) != null;
                    }
                    if (!existsInContactList) {
                        Debugger.w("ESCMan", "contactExists: Fail: " + uid + ", " + username + ", " + coreManager.contactList);
                    }
                }

                // Group existence is checked independently of the contact lookup, so a sender
                // missing from the contact list can still get a group call action.
                boolean existsInGroupList = service.coreManager.groupExists(messageZero.gid, messageZero.group);

                Debugger.s(TAG, "messageNotify action: " +
                        ((messageSender != null) ? messageSender.username : service.getString(R.string.invalid_argument)) +
                        ", " + messageZero.group + ", " + messageId + " (" + existsInContactList + "," + existsInGroupList + ")");

                // Both actions need a named sender and a non-negative message id. Otherwise the
                // notification carries no buttons.
                if (messageSender != null && messageSender.username != null && messageId >= 0) {
                    // target contact/group exists -> add action to call
                    if (existsInContactList || existsInGroupList) {
                        // When both the contact and the group exist, the group icon is shown, and
                        // the factory also calls the group because it prefers a non-null group.
                        // Call type 2 and request code 104 are fixed here.
                        notifyBuilder.addAction(existsInGroupList ? R.drawable.ic_notification_action_group : R.drawable.ic_notification_action_call,
                                service.getString(R.string.call),
                                serviceNotification.getIntentFactory().getCallPendingIntent(existsInContactList ? allowedParticipants : null,
                                        existsInGroupList ? messageGroup : null, 2, 104));
                    }

                    String viewMessageAction = service.getString(R.string.view_message);
                    CallIntentFactory intentFactory = serviceNotification.getIntentFactory();
                    Debugger.i("EIF", "getNotifyActionViewMessage: " + messageId);
                    PendingIntent pendingViewMessageIntent;
                    // The message id goes out as "mid" so the UI can open that message. Request
                    // code 101 keeps this intent apart from the content and call intents.
                    if (messageId >= 0) {
                        ESChatService factoryService = intentFactory.service;
                        Intent viewIntent = new Intent(factoryService, InjectionHelper.resolveClass(factoryService, "uiMainClass"));
                        viewIntent.setAction("com.milalia.eptt.android.intent.action.VIEW_MSG");
                        viewIntent.putExtra("com.milalia.eptt.android.intent.extra.VIEW_MSG", true);
                        viewIntent.putExtra("mid", messageId);
                        pendingViewMessageIntent = PendingIntent.getActivity(factoryService, 101, viewIntent,
                                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pendingViewMessageIntent = null;
                    }
                    notifyBuilder.addAction(R.drawable.ic_notification_action_card_view, viewMessageAction, pendingViewMessageIntent);
                }
            }
        } else if ((newMessages > 1) && (messages != null && messages.length > 0)) {
            MessageMetaData messageZero = messages[0];

        }

        String contentText = unreadNew;
        // The title holds the counts and the body holds the configured username, which is empty
        // when no configuration is loaded.
        String contentInfo = configuration != null ? configuration.username : "";

        notifyBuilder.setContentTitle(contentText);
        notifyBuilder.setContentText(contentInfo);
        notifyBuilder.setSmallIcon(R.drawable.ic_notification);

        MessageSpannableFactory msgNotifyStyleFactory = serviceNotification.getMsgNotifyStyleFactory();
        // The style depends on the array length, not on newMessages. One entry gives big text;
        // zero or several entries give inbox lines.
        int messageCount = messages != null ? messages.length : 0;
        Debugger.s("MNSF", "getNotifyStyle: " + newMessages + ", " + unreadMessages + ", " + messageCount);
        ESChatService styleService = msgNotifyStyleFactory.service;
        NotificationCompat.Style notifyStyle;
        if (messageCount == 1) {
            // A single message is shown as big text
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            notifyStyle = bigTextStyle;
            Debugger.s("MNSF", "getNotifyBigTextStyle: " + newMessages + ", " + unreadMessages);
            if (messages != null && messages.length > 0) {
                MessageMetaData firstMessage = messages[0];
                if (firstMessage != null) {
                    bigTextStyle.bigText(MessageSpannableFactory.buildMessageSpannable(firstMessage));
                }
            }
            if (styleService != null) {
                bigTextStyle.setSummaryText(
                        styleService.coreManager.getConfiguration() != null ? styleService.coreManager.getConfiguration().username : null);
            }
        } else {
            // Several messages are shown as inbox lines, at most eight
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            notifyStyle = inboxStyle;
            int totalCount = messages != null ? messages.length : 0;
            int lineCount = Math.min(totalCount, 8);
            Debugger.s("MNSF", "getNotifyInboxStyle: " + newMessages + ", " + unreadMessages + ", " + lineCount + ", " + totalCount);
            if (messages != null) {
                for (int index = 0; index < lineCount; index++) {
                    MessageMetaData message = messages[index];
                    // Null entries are skipped but still count toward the eight-line limit.
                    if (message != null) {
                        SpannableString line = MessageSpannableFactory.buildMessageSpannable(message);
                        inboxStyle.addLine(line);
                    }
                }
            }
            // Example: newMessages=10 with ten entries shows eight lines, lineCount drops to 7,
            // and the summary reads the username, " +3 " and the more word. With five entries and
            // five new messages, no suffix is added.
            if (lineCount >= 8) {
                lineCount--;
            }
            if (styleService != null) {
                String username;
                if (styleService.coreManager.getConfiguration() != null) {
                    username = styleService.coreManager.getConfiguration().username;
                } else {
                    username = null;
                }
                inboxStyle.setSummaryText(newMessages > lineCount ?
                        username + " +" + (newMessages - lineCount) + " " + styleService.getString(R.string.more) :
                        username);
            }
        }

        notifyBuilder.setStyle(notifyStyle);
        notifyBuilder.setContentIntent(contentIntent);
        // PRIORITY_MAX applies on devices without channels; from API 26 the channel importance
        // decides instead.
        notifyBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

        notifyBuilder.setWhen(System.currentTimeMillis());
        Notification Notification = notifyBuilder.build();
        // Defaults are forced only when newMessages is positive. The value -1 is DEFAULT_ALL,
        // which enables the default sound, vibration and lights.
        if (newMessages > 0) {
            int defaults = Notification.defaults;
            // Overwrite with everything
            Notification.defaults = -1;
        }
        // Auto-cancel removes the notification once it is tapped. The number field carries the
        // capped unread count for launcher badges.
        Notification.flags |= Notification.FLAG_AUTO_CANCEL;
        Notification.number = notificationCount;

        // Uses the same id 2 as the cancel above, so each post replaces the previous message
        // notification instead of stacking.
        notificationManager.notify(2, Notification);

        // The screen is woken only after the notification has been posted.
        serviceNotification.lightUpScreen();
    }

    @Override
    public final void statusUpdate(ESChatServiceNotification.Status newStatus, int unopenedMessages) {
    }

    @Override
    public final void sessionUpdate(int state) {
    }

    @Override
    public final void pttKeyPressed() {
    }

    @Override
    public final void missedCallNotify(CallHistEntry call) {
    }

    @Override
    public final void softwareInvalid() {
    }

    @Override
    public final void showLockedNotification(Context context) {
    }
}
