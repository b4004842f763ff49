/*
 * Binds a chat thread to a RecyclerView, one row per ChatMessage in messages. A row gets the sent
 * layout when its sender uid matches the configured user id, and the received layout otherwise.
 * onCreateViewHolder inflates the matching data-binding layout and wraps it in a sent or received
 * holder that shares the adapter's formatter and context. onBindViewHolder then fills the date
 * bar, the time, the delivery counts or sender name, and the text and image according to the
 * message type. Binding also calls back into the screen listener: reaching position 0 asks it to
 * load more, and each bound message triggers a content fetch and, in one status case, a
 * mark-as-read. threadAdapterListener must therefore be set before the first bind.
 */
package com.milalia.eptt.android.adapter;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import app.text.Checks;


import app.ui.binding.DetailBaseBinding;
import app.ui.binding.DetailBaseBinding2;
import app.ui.binding.ImageTextBaseBinding;
import app.ui.binding.ImageTextsBaseBinding;
import app.ui.binding.InfoBaseBinding;
import app.ui.binding.ItemBaseBinding;

import app.datetime.DateFormatter;

import app.messaging.ChatMessage;

import app.channel.list.ImageClickListener;

import app.network.ConfigurationUseCase;
import app.network.MessageUseCase;

import app.messaging.model.UnOpenedMessage;

import androidx.core.view.ViewKt;

import app.chat.labels.ReceivedClickListener;
import app.chat.labels.ReceivedMessageViewHolder;
import app.chat.labels.SentClickListener;
import app.chat.labels.SentMessageViewHolder;

import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.milalia.eptt.android.R;
import com.milalia.eptt.android.common.ChannelInfo;
import com.milalia.eptt.android.common.ui.ParticipantNames;
import com.milalia.eptt.android.common.ui.UiHelpers;
import com.milalia.eptt.android.domain.MessageUseCaseImpl;
import com.milalia.eptt.android.fragment.MessageComposeFragment;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.MessageParticipant;
import com.milalia.eptt.jcommon.Debugger;

import images.ImageLoader;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public class MessageThreadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list whose elements are read as ChatMessage by every accessor. It starts as Kotlin's
     * empty list singleton, so getItemCount is 0 until a real list is assigned.
     */
    public List messages;

    public final MessageUseCase messageActions;

    /**
     * Only cleared here, by release; nothing in this class reads it.
     */
    public String pendingMediaData;

    public final DateFormatter timeFormatter;

    /**
     * Used only to read the current configuration's user id when choosing a row's view type.
     */
    public final ConfigurationUseCase messageRepository;

    public final Context context;

    /**
     * Set to true the first time the banner is shown and never set back to false in this class, so
     * later count values stay hidden unless it is reset from outside.
     */
    public boolean newMessageCountShown;

    /**
     * Holds the banner count and the id of the message it belongs to; showNewMessageCount consumes
     * it and sets it to null once it has shown it.
     */
    public UnOpenedMessage newMessageCount;

    /**
     * Read through getListener, and cast to MessageComposeFragment on the bind path, so it must
     * hold that fragment before rows are bound.
     */
    public ImageClickListener threadAdapterListener;

    public MessageThreadAdapter(ConfigurationUseCase messageRepository, Context context, DateFormatter dateFormatter, MessageUseCase messageActions) {
        // Starting from the empty list lets RecyclerView query the adapter before any messages are
        // assigned.
        this.messages = EmptyList.INSTANCE;
        this.messageRepository = messageRepository;
        this.context = context;
        this.timeFormatter = dateFormatter;
        this.messageActions = messageActions;
    }

    @Override
    public final int getItemCount() {
        return this.messages.size();
    }

    @Override
    public final long getItemId(int position) {
        // Out-of-range positions map to NO_ID, because getMessage returns null instead of
        // throwing.
        ChatMessage messageAtPosition = getMessage(position);
        return messageAtPosition != null ? messageAtPosition.mid : RecyclerView.NO_ID;
    }

    // 1 for messages sent by the current user, 2 for all others
    @Override
    public final int getItemViewType(int position) {
        // The sender uid and the configured user id are boxed so that a missing configuration
        // compares as null rather than failing.
        ChatMessage message = getMessage(position);
        Integer valueOf = message != null ? Integer.valueOf(message.senderUid) : null;
        Configuration configuration = this.messageRepository.configurationManager.getConfiguration();
        return Checks.areEqual(valueOf, configuration != null ? Integer.valueOf(configuration.userId) : null) ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder contactViewHolder, final int i) {
        ChatMessage message = getMessage(i);
        // Holds the previous row's message, used only for the date-bar decision; the first row has
        // none.
        ChatMessage messageAtPosition = i == 0 ? null : getMessage(i - 1);
        // Binding the top row asks the screen to load older messages. This throws if the listener
        // is unset or is not a MessageComposeFragment.
        if (i == 0) {
            ((MessageComposeFragment) getListener()).loadMoreIfAtTop(i);
        }
        if (message != null) {

            // The holder's own view type is used, so the cast below matches the holder that
            // onCreateViewHolder built for this type.
            int viewType = contactViewHolder.getItemViewType();
            if (viewType == 1) {
                SentMessageViewHolder sentMessageViewHolder = (SentMessageViewHolder) contactViewHolder;
                DetailBaseBinding2 messageItemView = sentMessageViewHolder.binding;
                DateFormatter dateFormatter = sentMessageViewHolder.dateFormatter;
                long j = message.timestamp;
                messageItemView.valueView.setText(dateFormatter.formatDate(j));
                // When there is no earlier row, 0L is passed as the previous timestamp, and
                // DateFormatter alone decides whether the first row shows its date.
                long j2 = messageAtPosition != null ? messageAtPosition.timestamp : 0L;
                boolean zShouldShowDateBar = DateFormatter.shouldShowDateBar(j2, j);
                TextView txtMessageTimeStamp = messageItemView.valueView;
                Checks.checkNotNullExpressionValue("txtMessageTimeStamp", txtMessageTimeStamp);
                ViewKt.setVisible(txtMessageTimeStamp, zShouldShowDateBar);
                Debugger.v("SendMessVH", "bindSentMessage showDateBar=" + zShouldShowDateBar);
                TextView txtMessageContent = messageItemView.subtitleView;
                UiHelpers.addLinksSafely(txtMessageContent);
                // Each count is shown one lower, never below zero
                int recipientsTotal = message.total;
                // For example, total 3, received 0 and opened 1 are passed on as 2, 0 and 0.
                int recipientsTotal1 = recipientsTotal > 0 ? recipientsTotal - 1 : 0;
                int recipientsReceived = message.received;
                int recipientsReceived1 = recipientsReceived > 0 ? recipientsReceived - 1 : 0;
                int recipientsOpened = message.opened;
                int recipientsOpened1 = recipientsOpened > 0 ? recipientsOpened - 1 : 0;

                InfoBaseBinding imageMessageItemView = messageItemView.includedDevice;
                String summary = message.summary;
                String text = message.text;
                ItemBaseBinding itemBaseBinding = messageItemView.includedInfo;
                Group textSentGroup = messageItemView.groupExtra;
                Group imageSentGroup = messageItemView.groupBody;
                Group fullMessageGroup = messageItemView.groupHeader;
                // Type 1 shows only the text group, type 2 shows only the image group, and any
                // other value shows the full group with text and image. All three groups are set
                // every time, because a recycled holder may still show another type's group.
                int type = message.type;
                if (type == 1) {
                    Debugger.i("SendMessVH", " message of type text " + type);
                    Checks.checkNotNullExpressionValue("textSentGroup", textSentGroup);
                    ViewKt.setVisible(textSentGroup, true);
                    Checks.checkNotNullExpressionValue("imageSentGroup", imageSentGroup);
                    ViewKt.setVisible(imageSentGroup, false);
                    Checks.checkNotNullExpressionValue("fullMessageGroup", fullMessageGroup);
                    ViewKt.setVisible(fullMessageGroup, false);

                    String strFormatTime = dateFormatter.formatTime(j);
                    messageItemView.footerView.setText(strFormatTime);
                    TextView txtRead = messageItemView.statusView;
                    Checks.checkNotNullExpressionValue("txtRead", txtRead);
                    TextView txtDeliveredState = messageItemView.titleView;
                    Checks.checkNotNullExpressionValue("txtDeliveredState", txtDeliveredState);
                    sentMessageViewHolder.bindStatus(txtRead, txtDeliveredState, recipientsTotal1, recipientsReceived1, recipientsOpened1);

                    Checks.checkNotNullExpressionValue("txtMessageContent", txtMessageContent);
                    // The text is preferred when it is non-empty, then the summary; when both are
                    // empty, a single space is set so the recycled view drops its old text.
                    txtMessageContent.setText(text.length() > 0 ? text
                            : summary.length() > 0 ? summary
                            : summary.length() == 0 && text.length() == 0 ? " " : txtMessageContent.getContext().getString(R.string.err_message_unable_to_display));
                } else {
                    Context context2 = sentMessageViewHolder.context;
                    String messageImage = message.image;
                    if (type != 2) {
                        Checks.checkNotNullExpressionValue("fullMessageGroup", fullMessageGroup);
                        ViewKt.setVisible(fullMessageGroup, true);
                        Checks.checkNotNullExpressionValue("imageSentGroup", imageSentGroup);
                        ViewKt.setVisible(imageSentGroup, false);
                        Checks.checkNotNullExpressionValue("textSentGroup", textSentGroup);
                        ViewKt.setVisible(textSentGroup, false);

                        // The full layout keeps its own copies of the time, status and content
                        // views inside includedInfo, so the same values are written again there.
                        itemBaseBinding.labelView.setText(dateFormatter.formatTime(j));
                        TextView txtRead2 = itemBaseBinding.valueView;
                        Checks.checkNotNullExpressionValue("txtRead", txtRead2);
                        TextView txtDeliveredState2 = itemBaseBinding.titleView;
                        Checks.checkNotNullExpressionValue("txtDeliveredState", txtDeliveredState2);
                        sentMessageViewHolder.bindStatus(txtRead2, txtDeliveredState2, recipientsTotal1, recipientsReceived1, recipientsOpened1);

                        TextView txtFullMessageContent = itemBaseBinding.subtitleView;
                        Checks.checkNotNullExpressionValue("txtMessageContent", txtFullMessageContent);
                        txtFullMessageContent.setText(text.length() > 0 ? text
                                : summary.length() > 0 ? summary
                                : summary.length() == 0 && text.length() == 0 ? " " : txtFullMessageContent.getContext().getString(R.string.err_message_unable_to_display));
                        if (messageImage != null && messageImage.length() != 0) {
                            ImageView imageFullMessSent = itemBaseBinding.iconView;
                            Checks.checkNotNullExpressionValue("imageFullMessSent", imageFullMessSent);
                            // The image string is Base64 decoded with flag 8 (URL_SAFE). An empty
                            // or null string skips loading and clears what the recycled view
                            // last showed.
                            ImageLoader.loadImageDefault(null, imageFullMessSent, Base64.decode(messageImage, 8), context2);
                        } else {
                            // With no image, the drawable is cleared so a recycled row does not
                            // keep a previous message's picture.
                            itemBaseBinding.iconView.setImageDrawable(null);
                        }
                    } else {
                        Checks.checkNotNullExpressionValue("imageSentGroup", imageSentGroup);
                        ViewKt.setVisible(imageSentGroup, true);
                        Checks.checkNotNullExpressionValue("textSentGroup", textSentGroup);
                        ViewKt.setVisible(textSentGroup, false);
                        Checks.checkNotNullExpressionValue("fullMessageGroup", fullMessageGroup);
                        ViewKt.setVisible(fullMessageGroup, false);
                        imageMessageItemView.valueView.setText(dateFormatter.formatTime(j));
                        TextView txtReadImageSent = imageMessageItemView.subtitleView;
                        Checks.checkNotNullExpressionValue("txtReadImageSent", txtReadImageSent);
                        TextView txtDeliveredStateImgSent = imageMessageItemView.titleView;
                        Checks.checkNotNullExpressionValue("txtDeliveredStateImgSent", txtDeliveredStateImgSent);
                        sentMessageViewHolder.bindStatus(txtReadImageSent, txtDeliveredStateImgSent, recipientsTotal1, recipientsReceived1, recipientsOpened1);
                        if (messageImage != null && messageImage.length() != 0) {
                            ImageView imageOnlyMessSent = imageMessageItemView.iconView;
                            Checks.checkNotNullExpressionValue("imageOnlyMessSent", imageOnlyMessSent);
                            ImageLoader.loadImageDefault(null, imageOnlyMessSent, Base64.decode(messageImage, 8), context2);
                        }
                    }
                }
                // Both image views get a listener on every bind, whatever the type. The last
                // argument, 0 for the image-only view and 1 for the full view, tells the listener
                // which view was tapped.
                imageMessageItemView.iconView.setOnClickListener(new SentClickListener(sentMessageViewHolder, message, 0));
                itemBaseBinding.iconView.setOnClickListener(new SentClickListener(sentMessageViewHolder, message, 1));
                TextView txtNewMessCount = messageItemView.labelView;
                Checks.checkNotNullExpressionValue("txtNewMessCount", txtNewMessCount);
                Group sendNewMessageViewGroup = messageItemView.groupFooter;
                Checks.checkNotNullExpressionValue("sendNewMessageViewGroup", sendNewMessageViewGroup);
                // Passes the sent layout's own banner views; the received branch passes its own
                // views to the same helper.
                showNewMessageCount(message, txtNewMessCount, sendNewMessageViewGroup);

            } else if (viewType == 2) {
                String contentText = message.summary;
                String messageImage = message.image;
                String text = message.text;
                // Received rows with no summary, no text and no image are not bound at all. The
                // holder's row is hidden instead, but the fetch and read logic below still
                // runs.
                if (contentText.length() > 0 || !TextUtils.isEmpty(text) || messageImage != null && messageImage.length() != 0) {
                    // Visibility is restored first because this holder may have been made
                    // INVISIBLE while showing an empty message earlier.
                    contactViewHolder.itemView.setVisibility(View.VISIBLE);
                    ReceivedMessageViewHolder receivedMessageViewHolder = (ReceivedMessageViewHolder) contactViewHolder;
                    long j4 = messageAtPosition != null ? messageAtPosition.timestamp : 0L;
                    DateFormatter dateFormatter2 = receivedMessageViewHolder.dateFormatter;
                    long j3 = message.timestamp;
                    boolean zShouldShowDateBar2 = DateFormatter.shouldShowDateBar(j4, j3);
                    DetailBaseBinding messageItemView2 = receivedMessageViewHolder.binding;
                    TextView txtMessageTimeStamp2 = messageItemView2.textB;
                    Checks.checkNotNullExpressionValue("txtMessageTimeStamp", txtMessageTimeStamp2);
                    ViewKt.setVisible(txtMessageTimeStamp2, zShouldShowDateBar2);
                    String str4 = dateFormatter2.formatDate(j3);
                    messageItemView2.textB.setText(str4);
                    TextView txtMessageContent = messageItemView2.textA;
                    UiHelpers.addLinksSafely(txtMessageContent);
                    Debugger.v("RXMVH", "bindReceivedMessage showDateBar=" + zShouldShowDateBar2);

                    MessageParticipant sender = message.sender;
                    ImageTextBaseBinding imageText = messageItemView2.imageInclude;
                    ImageTextsBaseBinding fullMessageItemView = messageItemView2.headerInclude;
                    Group rxImagedGroup = messageItemView2.groupA;
                    Group rxTextGroup = messageItemView2.groupC;
                    Group fullRxMessageGroup = messageItemView2.headerGroup;
                    int messageType = message.type;
                    // Same three-way split as for sent rows, but received rows show the sender
                    // name from ParticipantNames instead of delivery counts.
                    if (messageType != 1) {
                        Context context3 = receivedMessageViewHolder.context;
                        if (messageType != 2) {
                            Checks.checkNotNullExpressionValue("fullRxMessageGroup", fullRxMessageGroup);
                            ViewKt.setVisible(fullRxMessageGroup, true);
                            Checks.checkNotNullExpressionValue("rxTextGroup", rxTextGroup);
                            ViewKt.setVisible(rxTextGroup, false);
                            Checks.checkNotNullExpressionValue("rxImagedGroup", rxImagedGroup);
                            ViewKt.setVisible(rxImagedGroup, false);

                            fullMessageItemView.detailView.setText(dateFormatter2.formatTime(j3));
                            String str = ParticipantNames.formatMessageParticipant(sender);
                            fullMessageItemView.subtitleView.setText(str);
                            TextView txtMessageParticipantA2 = fullMessageItemView.titleView;
                            Checks.checkNotNullExpressionValue("fullTxtMessageContent", txtMessageParticipantA2);
                            txtMessageParticipantA2.setText(text.length() > 0 ? text
                                    : contentText.length() > 0 ? contentText
                                    : contentText.length() == 0 && text.length() == 0 ? " " : txtMessageParticipantA2.getContext().getString(R.string.err_message_unable_to_display));

                            if (messageImage != null && messageImage.length() != 0) {
                                ImageView fullImageBeingReceived = fullMessageItemView.imageView;
                                Checks.checkNotNullExpressionValue("fullImageBeingReceived", fullImageBeingReceived);
                                ImageLoader.loadImageDefault(null, fullImageBeingReceived, Base64.decode(messageImage, 8), context3);
                            } else {
                                // Clears the full view's image when the message has none, matching
                                // the sent full layout.
                                fullMessageItemView.imageView.setImageDrawable(null);
                            }
                        } else {
                            Checks.checkNotNullExpressionValue("rxImagedGroup", rxImagedGroup);
                            ViewKt.setVisible(rxImagedGroup, true);
                            Checks.checkNotNullExpressionValue("rxTextGroup", rxTextGroup);
                            ViewKt.setVisible(rxTextGroup, false);
                            Checks.checkNotNullExpressionValue("fullRxMessageGroup", fullRxMessageGroup);
                            ViewKt.setVisible(fullRxMessageGroup, false);

                            imageText.subtitleView.setText(dateFormatter2.formatTime(j3));
                            String str = ParticipantNames.formatMessageParticipant(sender);
                            imageText.titleView.setText(str);
                            if (messageImage != null && messageImage.length() != 0) {
                                ImageView imageBeingReceivedImv = imageText.imageView;
                                Checks.checkNotNullExpressionValue("imageBeingReceivedImv", imageBeingReceivedImv);
                                ImageLoader.loadImageDefault(null, imageBeingReceivedImv, Base64.decode(messageImage, 8), context3);
                            }
                        }
                    } else {
                        Checks.checkNotNullExpressionValue("rxImagedGroup", rxImagedGroup);
                        ViewKt.setVisible(rxImagedGroup, false);
                        Checks.checkNotNullExpressionValue("fullRxMessageGroup", fullRxMessageGroup);
                        ViewKt.setVisible(fullRxMessageGroup, false);
                        final String strFormatTime3 = dateFormatter2.formatTime(j3);
                        messageItemView2.textE.setText(strFormatTime3);
                        String str = ParticipantNames.formatMessageParticipant(sender);
                        messageItemView2.textD.setText(str);
                        Checks.checkNotNullExpressionValue("rxTextGroup", rxTextGroup);
                        ViewKt.setVisible(rxTextGroup, true);
                        Checks.checkNotNullExpressionValue("txtMessageContent", txtMessageContent);
                        // Uses the same text, then summary, then single-space choice as the other
                        // branches.
                        txtMessageContent.setText(text.length() > 0 ? text
                                : contentText.length() > 0 ? contentText
                                : contentText.length() == 0 && text.length() == 0 ? " " : txtMessageContent.getContext().getString(R.string.err_message_unable_to_display));
                    }
                    // Both image listeners are set on every bind, with 0 and 1 marking the full
                    // view and the image-only view respectively.
                    fullMessageItemView.imageView.setOnClickListener(new ReceivedClickListener(receivedMessageViewHolder, message, 0));
                    imageText.imageView.setOnClickListener(new ReceivedClickListener(receivedMessageViewHolder, message, 1));
                    TextView textView2 = messageItemView2.textC;
                    Checks.checkNotNullExpressionValue("txtNewMessCount", textView2);
                    Group rxNewMessageViewGroup = messageItemView2.groupB;
                    Checks.checkNotNullExpressionValue("rxNewMessageViewGroup", rxNewMessageViewGroup);
                    showNewMessageCount(message, textView2, rxNewMessageViewGroup);
                } else {
                    // INVISIBLE keeps the row's height, so an empty message still takes its place
                    // in the list.
                    contactViewHolder.itemView.setVisibility(View.INVISIBLE);
                }
            }
            if (message != null) {
                // The cast requires the injected MessageUseCase to be a MessageUseCaseImpl. It
                // runs for every bound message, including empty received ones.
                MessageUseCaseImpl messageRespository = (MessageUseCaseImpl) this.messageActions;
                // Called on every bind, so scrolling back over a row asks for its content again.
                messageRespository.fetchMessageContent(message);

                // Only status 0 with a lastUpdated other than -1 is marked read by mid, and only
                // then is the screen told through onMessageRead. Other statuses and contexts leave
                // both untouched.
                if (message.status == 0) {
                    ChannelInfo contextInfo = message.cxtInfo;
                    if (contextInfo.lastUpdated != -1L) {
                        messageRespository.markAsRead(message.mid);
                        ((MessageComposeFragment) getListener()).onMessageRead(contextInfo);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // Throws at once if RecyclerView passes a null parent.
        Checks.checkNotNullParameter("parent", recyclerView);
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        RecyclerView.ViewHolder contactViewHolder;
        DateFormatter dateFormatter = this.timeFormatter;
        Context context = this.context;
        // The types returned by getItemViewType are 1 (sent) and 2 (received); both holders get
        // the adapter's shared formatter and context.
        if (viewType == 1) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            DetailBaseBinding2 messageItemView = (DetailBaseBinding2) DataBindingUtil.inflate(from, R.layout.send_message_view, recyclerView, false);
            Checks.checkNotNullExpressionValue("inflate(...)", messageItemView);
            // The image click listener wraps this adapter, so taps can reach its state and screen
            // listener.
            SentImageClickListener listener = new SentImageClickListener(this);
            contactViewHolder = new SentMessageViewHolder(messageItemView, dateFormatter, context, listener);

        } else if (viewType == 2) {
            DetailBaseBinding messageItemView2  = (DetailBaseBinding) DataBindingUtil.inflate(from, R.layout.receive_message_view, recyclerView, false);
            Checks.checkNotNullExpressionValue("inflate(...)", messageItemView2);
            ReceivedImageClickListener listener = new ReceivedImageClickListener(this);
            contactViewHolder = new ReceivedMessageViewHolder(messageItemView2, dateFormatter, context, listener);

        } else {
            // Any other view type is rejected with a localized message instead of returning a null
            // holder.
            throw new IllegalArgumentException(context.getString(R.string.err_illegal_view_type));
        }
        return contactViewHolder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder contactViewHolder) {
        Checks.checkNotNullParameter("holder", contactViewHolder);
        if ((contactViewHolder instanceof SentMessageViewHolder)) {
            View view = contactViewHolder.itemView;
            Group groupHeader = view.findViewById(R.id.fullMessageGroup);
            // Fails if the inflated layout has no view with this id.
            Checks.checkNotNull(groupHeader);
            if (groupHeader.getVisibility() == View.VISIBLE) {
                groupHeader.setVisibility(View.GONE);
            }

        } else if ((contactViewHolder instanceof ReceivedMessageViewHolder)) {
            View view = contactViewHolder.itemView;
            Group fullMessageGroup = view.findViewById(R.id.fullRxMessageGroup);
            Checks.checkNotNull(fullMessageGroup);
            if (fullMessageGroup.getVisibility() == View.VISIBLE) {
                fullMessageGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the new-message banner on at most one row per count value: the row whose mid equals
     * lastMessageId. For example, with newMessCount 5 and lastMessageId 42, binding mid 42 shows
     * the group with the text formatted for 5. Every row bound afterwards hides it, because the
     * count is cleared and the shown flag is set.
     */
    public final void showNewMessageCount(ChatMessage messageAtPosition, TextView txtNewMessCount, Group maximizedViewGroup) {
        UnOpenedMessage newMessageCount = this.newMessageCount;
        if (newMessageCount != null) {
            // Any of three reasons hides the group: a count of zero or less, the banner having
            // been shown already, or this row not being the marked message.
            if (newMessageCount.newMessCount <= 0 || this.newMessageCountShown || messageAtPosition.mid != newMessageCount.lastMessageId) {
                maximizedViewGroup.setVisibility(View.GONE);
            } else {
                maximizedViewGroup.setVisibility(View.VISIBLE);
                this.newMessageCountShown = true;
                Debugger.i("MESTHADR", "resetNewMessageCount");
                // Clearing the count makes later binds hide the banner group.
                // newMessageCountShown stays true until it is reset from outside.
                this.newMessageCount = null;
                String string = this.context.getString(R.string.new_messages_count);
                Checks.checkNotNullExpressionValue("getString(...)", string);
                // The localized format string takes the count as its single argument.
                txtNewMessCount.setText(String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(newMessageCount.newMessCount)}, 1)));
            }
        } else {
            maximizedViewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan for the first message whose mid equals id. It returns -1 when there is no match
     * or the list is empty. id is unboxed, so it must not be null.
     */
    public final int indexOfMessage(Long id) {
        Iterator it = this.messages.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            if (((ChatMessage) it.next()).mid == id.longValue()) {
                return i;
            }
            i++;
        }
        return i;
    }

    /**
     * Bounds-checked lookup that returns null instead of throwing. Bind and getItemId rely on this
     * for missing positions.
     */
    public final ChatMessage getMessage(int position) {
        List list = this.messages;
        if (position < 0 || position >= list.size()) {
            return null;
        }
        return (ChatMessage) list.get(position);
    }

    /**
     * Fails instead of returning null when the listener was never set or has been cleared by
     * release.
     */
    public final ImageClickListener getListener() {
        ImageClickListener imageClickListener = this.threadAdapterListener;
        if (imageClickListener != null) {
            return imageClickListener;
        }
        Checks.throwUninitializedPropertyAccessException("threadAdapterLis");
        throw null;
    }


    /**
     * The screen's view is going away: the adapter lets go of the screen (its row listener) and
     * of the pending media and new-message banner state; the screen builds a new adapter with its
     * next view.
     */
    public final void release() {
        Debugger.i("MESTHADR", "release");
        // After this, any bind of position 0, and any bind that marks a message read, fails in
        // getListener until a new listener is set.
        this.threadAdapterListener = null;
        this.pendingMediaData = null;
        this.newMessageCount = null;
    }
}
