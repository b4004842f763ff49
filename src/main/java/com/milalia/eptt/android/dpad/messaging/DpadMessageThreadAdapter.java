/*
 * Binds chat messages into a RecyclerView for the D-pad message thread screen, on top of
 * MessageThreadAdapter. onCreateViewHolder builds a sent holder for view type 1 and a received
 * holder for view type 2. onBindViewHolder then picks one of three layouts inside that holder by
 * message type: 1 for text only, 2 for image only, and any other value for text with an image.
 * Each row compares its timestamp with the row above to decide on a date bar, fills sender or
 * delivery details, and loads any base64 image. Afterwards every non-null message has its content
 * fetched and, when it qualifies, is marked read through the MessageComposeFragment listener.
 */
package com.milalia.eptt.android.dpad.messaging;

import app.text.Checks;

import app.datetime.DateFormatter;
import images.ImageLoader;
import com.bumptech.glide.request.RequestOptions;
import app.messaging.ChatMessage;
import app.messaging.view.MessageContextMenuListener;
import app.messaging.view.ReceivedMessageViewHolder;
import app.messaging.view.SentMessageViewHolder;
import app.network.ConfigurationUseCase;
import app.network.MessageUseCase;
import app.ui.binding.AbstractDpadSentBinding;
import app.ui.binding.CardFooterBaseBinding;
import app.ui.binding.CardHeaderBaseBinding;
import app.ui.binding.DetailBaseBinding3;
import app.ui.binding.DpadSentTextBinding;
import app.ui.binding.SummaryCardBinding;
import android.view.ViewGroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.adapter.MessageThreadAdapter;
import com.milalia.eptt.android.common.ChannelInfo;
import com.milalia.eptt.android.common.ui.ParticipantNames;
import com.milalia.eptt.android.common.ui.UiHelpers;
import com.milalia.eptt.android.domain.MessageUseCaseImpl;
import com.milalia.eptt.android.fragment.MessageComposeFragment;
import com.milalia.eptt.core.common.MessageParticipant;
import com.milalia.eptt.jcommon.Debugger;

public final class DpadMessageThreadAdapter extends MessageThreadAdapter {
    /**
     * These copies feed onCreateViewHolder, which hands the context, formatter and listener to
     * every new holder; the use case is also cast and used at the end of each bind.
     */
    public final Context appContext;
    public final DateFormatter timeFormatter2;
    public final MessageUseCase messageActions2;
    public final DpadContextMenuBuilder threadListener;

    public DpadMessageThreadAdapter(ConfigurationUseCase preferenceManager, Context context, DateFormatter dateFormatter, MessageUseCase messageUseCase, DpadContextMenuBuilder messageThreadListener) {
        super(preferenceManager, context, dateFormatter, messageUseCase);
        this.appContext = context;
        this.timeFormatter2 = dateFormatter;
        this.messageActions2 = messageUseCase;
        this.threadListener = messageThreadListener;
    }

    /**
     * Fills the holder at position i: a null message skips all layout work, view type 1 fills the
     * sent layout, and view type 2 fills the received layout only when the message has text, a
     * summary or a non-empty image; the fetch and read steps at the end run for every non-null
     * message either way.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ChatMessage message = getMessage(i);
        // Position 0 has no row above, so the date-bar check below uses a timestamp of 0 in its
        // place.
        ChatMessage previousMessage = i == 0 ? null : getMessage(i - 1);
        // Reaching the first row asks the fragment to load older messages; getListener() must
        // return a MessageComposeFragment or the cast throws ClassCastException.
        if (i == 0) {
            ((MessageComposeFragment) getListener()).loadMoreIfAtTop(i);
        }
        // The view type comes from the holder, so it matches what onCreateViewHolder built; any
        // other value binds nothing and goes straight to the fetch step.
        int itemViewType = holder.getItemViewType();
        if (itemViewType == 1) {
            SentMessageViewHolder sentMessageViewHolder = (SentMessageViewHolder) holder;
            AbstractDpadSentBinding binding = sentMessageViewHolder.binding;
            if (message != null) {
                long timestamp = previousMessage != null ? previousMessage.timestamp : 0L;
                DateFormatter dateFormatter = sentMessageViewHolder.timeFormatter;
                dateFormatter.getClass();
                long timestamp2 = message.timestamp;
                // Decides from the previous and current timestamps whether this row starts a new
                // date; the date text is always set, and only its visibility follows the flag.
                boolean c = DateFormatter.shouldShowDateBar(timestamp, timestamp2);
                binding.textC.setText(dateFormatter.formatDate(timestamp2));
                TextView textC = binding.textC;
                Checks.checkNotNullExpressionValue("txtMessageTimeStamp", textC);
                app.text.Intrinsics.setViewVisible(textC, c);
                TextView textB = binding.textB;
                // Link handling is applied to textB on every sent bind, before any text is written
                // to it.
                UiHelpers.addLinksSafely(textB);
                Debugger.i("SendMessVH", "bindSentMessage showDateBar=" + c);
                int messageTotal = message.total;
                // Each delivery count is shown one lower and never below zero: total 3, received 1
                // and opened 0 reach bindStatus as 2, 0 and 0.
                int total = messageTotal > 0 ? messageTotal - 1 : 0;
                int messageReceived = message.received;
                int received = messageReceived > 0 ? messageReceived - 1 : 0;
                int messageOpened = message.opened;
                int opened = messageOpened > 0 ? messageOpened - 1 : 0;
                String summary = message.summary;
                String text = message.text;
                // The variable names differ from the labels checked below: groupD is the text-only
                // group, groupB the image-only group and groupA the text-with-image group, as the
                // branches that show each one make clear.
                Group group = binding.groupD;
                Group textSentGroup = binding.groupB;
                Group fullMessageGroup = binding.groupA;
                int type = message.type;
                // Each branch makes exactly one of the three groups visible and hides the other
                // two, so a recycled holder never keeps a layout left from an earlier message.
                if (type != 1) {
                    Context context = sentMessageViewHolder.context;
                    // The image string goes to ImageLoader.loadBase64Image together with the
                    // holder's own context rather than appContext.
                    String base64Encoded = message.image;
                    if (type != 2) {
                        Checks.checkNotNullExpressionValue("fullMessageGroup", fullMessageGroup);
                        app.text.Intrinsics.setViewVisible(fullMessageGroup, true);
                        Checks.checkNotNullExpressionValue("imageSentGroup", textSentGroup);
                        app.text.Intrinsics.setViewVisible(textSentGroup, false);
                        Checks.checkNotNullExpressionValue("textSentGroup", group);
                        app.text.Intrinsics.setViewVisible(group, false);
                        DpadSentTextBinding includeA = binding.includeA;
                        // In the full layout, time, status and text come from includeA, and its
                        // imageView gets the picture.
                        includeA.textView4.setText(dateFormatter.formatTime(timestamp2));
                        TextView txtRead = includeA.textView3;
                        Checks.checkNotNullExpressionValue("txtRead", txtRead);
                        TextView txtDeliveredState = includeA.textView1;
                        Checks.checkNotNullExpressionValue("txtDeliveredState", txtDeliveredState);
                        // bindStatus receives the read and delivered text views with the reduced
                        // counts; the image-only and text-only branches call it the same way with
                        // their own views.
                        sentMessageViewHolder.bindStatus(txtRead, txtDeliveredState, total, received, opened);
                        TextView textView2 = includeA.textView2;
                        Checks.checkNotNullExpressionValue("txtMessageContent", textView2);
                        // Shows text when non-empty, otherwise summary when non-empty, otherwise a
                        // single space; for example, empty text with summary "Photo" shows
                        // "Photo".
                        textView2.setText(text.length() > 0 ? text : summary.length() > 0 ? summary : summary.length() == 0 && text.length() == 0 ? " " : textView2.getContext().getString(R.string.loading));
                        // The image and the long-press menu are set only when the message carries
                        // an image string; sent rows pass 1 to the menu listener and received rows
                        // pass 0.
                        if (base64Encoded != null) {
                            RequestOptions imageOptions = ImageLoader.imageOptions;
                            ImageView imageFullMessSent = includeA.imageView;
                            Checks.checkNotNullExpressionValue("imageFullMessSent", imageFullMessSent);
                            ImageLoader.loadBase64Image(imageFullMessSent, base64Encoded, context);
                            binding.getRoot().setOnCreateContextMenuListener(new MessageContextMenuListener(sentMessageViewHolder, base64Encoded, 1));
                        }
                    } else {
                        Checks.checkNotNullExpressionValue("imageSentGroup", textSentGroup);
                        app.text.Intrinsics.setViewVisible(textSentGroup, true);
                        Checks.checkNotNullExpressionValue("textSentGroup", group);
                        app.text.Intrinsics.setViewVisible(group, false);
                        Checks.checkNotNullExpressionValue("fullMessageGroup", fullMessageGroup);
                        app.text.Intrinsics.setViewVisible(fullMessageGroup, false);
                        SummaryCardBinding includeB = binding.includeB;
                        // The image-only layout shows the time and status but no message text.
                        includeB.detail.setText(dateFormatter.formatTime(timestamp2));
                        TextView txtReadImageSent = includeB.subtitle;
                        Checks.checkNotNullExpressionValue("txtReadImageSent", txtReadImageSent);
                        TextView txtDeliveredStateImgSent = includeB.title;
                        Checks.checkNotNullExpressionValue("txtDeliveredStateImgSent", txtDeliveredStateImgSent);
                        sentMessageViewHolder.bindStatus(txtReadImageSent, txtDeliveredStateImgSent, total, received, opened);
                        if (base64Encoded != null) {
                            RequestOptions imageOptions = ImageLoader.imageOptions;
                            ImageView imageOnlyMessSent = includeB.icon;
                            Checks.checkNotNullExpressionValue("imageOnlyMessSent", imageOnlyMessSent);
                            ImageLoader.loadBase64Image(imageOnlyMessSent, base64Encoded, context);
                            binding.getRoot().setOnCreateContextMenuListener(new MessageContextMenuListener(sentMessageViewHolder, base64Encoded, 1));
                        }
                    }
                } else {
                    Debugger.i("SendMessVH", " message of type text " + type);
                    Checks.checkNotNullExpressionValue("textSentGroup", group);
                    app.text.Intrinsics.setViewVisible(group, true);
                    Checks.checkNotNullExpressionValue("imageSentGroup", textSentGroup);
                    app.text.Intrinsics.setViewVisible(textSentGroup, false);
                    Checks.checkNotNullExpressionValue("fullMessageGroup", fullMessageGroup);
                    app.text.Intrinsics.setViewVisible(fullMessageGroup, false);
                    binding.textF.setText(dateFormatter.formatTime(timestamp2));
                    TextView txtRead2 = binding.textE;
                    Checks.checkNotNullExpressionValue("txtRead", txtRead2);
                    TextView txtDeliveredState2 = binding.textA;
                    Checks.checkNotNullExpressionValue("txtDeliveredState", txtDeliveredState2);
                    sentMessageViewHolder.bindStatus(txtRead2, txtDeliveredState2, total, received, opened);
                    Checks.checkNotNullExpressionValue("txtMessageContent", textB);
                    // Same text fallback as the full layout, written into the text-only bubble.
                    textB.setText(text.length() > 0 ? text : summary.length() > 0 ? summary : summary.length() == 0 && text.length() == 0 ? " " : textB.getContext().getString(R.string.loading));
                }
            }
            // The new-message count is updated for every non-null sent message, whatever its type.
            if (message != null) {
                TextView txtNewMessCount = binding.textD;
                Checks.checkNotNullExpressionValue("txtNewMessCount", txtNewMessCount);
                Group sendNewMessageViewGroup = binding.groupC;
                Checks.checkNotNullExpressionValue("sendNewMessageViewGroup", sendNewMessageViewGroup);
                showNewMessageCount(message, txtNewMessCount, sendNewMessageViewGroup);
            }
        } else if (itemViewType == 2 && message != null && (message.text.length() > 0 || message.summary.length() > 0 || !(message.image == null || message.image.length() == 0))) {
            ReceivedMessageViewHolder receivedMessageViewHolder = (ReceivedMessageViewHolder) holder;
            long timestamp3 = previousMessage != null ? previousMessage.timestamp : 0L;
            DateFormatter dateFormatter2 = receivedMessageViewHolder.timeFormatter;
            dateFormatter2.getClass();
            long timestamp4 = message.timestamp;
            // Same date-bar rule as for sent rows, with 0 used for the missing previous message at
            // position 0.
            boolean c2 = DateFormatter.shouldShowDateBar(timestamp3, timestamp4);
            DetailBaseBinding3 binding2 = receivedMessageViewHolder.binding;
            TextView txtMessageTimeStamp = binding2.subtitleView;
            Checks.checkNotNullExpressionValue("txtMessageTimeStamp", txtMessageTimeStamp);
            app.text.Intrinsics.setViewVisible(txtMessageTimeStamp, c2);
            binding2.subtitleView.setText(dateFormatter2.formatDate(timestamp4));
            TextView textView = binding2.titleView;
            // Link handling is applied to the received text view on every bind, though only type 1
            // writes text into it.
            UiHelpers.addLinksSafely(textView);
            Debugger.i("RXMVH", "bindReceivedMessage showDateBar=" + c2);
            String text = message.text;
            String summary = message.summary;
            String base64Encoded2 = message.image;
            MessageParticipant messageParticipant = message.sender;
            Group rxImagedGroup = binding2.bodyGroup;
            Group rxTextGroup = binding2.footerGroup;
            Group fullRxMessageGroup = binding2.headerGroup;
            int type = message.type;
            // Type 1 shows only the text group with time and sender name; no image is loaded.
            if (type == 1) {
                Checks.checkNotNullExpressionValue("rxImagedGroup", rxImagedGroup);
                app.text.Intrinsics.setViewVisible(rxImagedGroup, false);
                Checks.checkNotNullExpressionValue("fullRxMessageGroup", fullRxMessageGroup);
                app.text.Intrinsics.setViewVisible(fullRxMessageGroup, false);
                String time = dateFormatter2.formatTime(timestamp4);
                binding2.footnoteView.setText(time);
                String rxUser = ParticipantNames.formatMessageParticipant(messageParticipant);
                binding2.valueView.setText(rxUser);
                Checks.checkNotNullExpressionValue("rxTextGroup", rxTextGroup);
                app.text.Intrinsics.setViewVisible(rxTextGroup, true);
                Checks.checkNotNullExpressionValue("txtMessageContent", textView);
                // Picks text, then summary, then a single space, the same order as sent rows.
                textView.setText(text.length() > 0 ? text : summary.length() > 0 ? summary : summary.length() == 0 && text.length() == 0 ? " " : textView.getContext().getString(R.string.loading));
            } else {
                Context context2 = receivedMessageViewHolder.context;
                // Any type other than 1 or 2 shows the full layout with text, sender, time and,
                // when present, the image.
                if (type != 2) {
                    Checks.checkNotNullExpressionValue("fullRxMessageGroup", fullRxMessageGroup);
                    app.text.Intrinsics.setViewVisible(fullRxMessageGroup, true);
                    Checks.checkNotNullExpressionValue("rxTextGroup", rxTextGroup);
                    app.text.Intrinsics.setViewVisible(rxTextGroup, false);
                    Checks.checkNotNullExpressionValue("rxImagedGroup", rxImagedGroup);
                    app.text.Intrinsics.setViewVisible(rxImagedGroup, false);
                    CardHeaderBaseBinding fullRxMessageLayout = binding2.headerLayout;
                    // The full received layout takes the time in detailView, the sender in
                    // subtitleView and the text in titleView.
                    fullRxMessageLayout.detailView.setText(dateFormatter2.formatTime(timestamp4));
                    String rxUser2 = ParticipantNames.formatMessageParticipant(messageParticipant);
                    fullRxMessageLayout.subtitleView.setText(rxUser2);
                    TextView fullTxtMessageContent = fullRxMessageLayout.titleView;
                    Checks.checkNotNullExpressionValue("fullTxtMessageContent", fullTxtMessageContent);
                    // Same text fallback as the other branches. The text = text line does nothing,
                    // and the last branch can never be reached.
                    if (text.length() > 0) {
                        text = text;
                    } else if (summary.length() > 0) {
                        text = summary;
                    } else if (summary.length() == 0 && text.length() == 0) {
                        text = " ";
                    } else {
                        text = fullTxtMessageContent.getContext().getString(R.string.loading);
                    }
                    fullTxtMessageContent.setText(text);
                    if (base64Encoded2 != null) {
                        RequestOptions imageOptions2 = ImageLoader.imageOptions;
                        ImageView fullImageBeingReceived = fullRxMessageLayout.imageView;
                        Checks.checkNotNullExpressionValue("fullImageBeingReceived", fullImageBeingReceived);
                        ImageLoader.loadBase64Image(fullImageBeingReceived, base64Encoded2, context2);
                        binding2.getRoot().setOnCreateContextMenuListener(new MessageContextMenuListener(receivedMessageViewHolder, base64Encoded2, 0));
                    }
                } else {
                    Checks.checkNotNullExpressionValue("rxImagedGroup", rxImagedGroup);
                    app.text.Intrinsics.setViewVisible(rxImagedGroup, true);
                    Checks.checkNotNullExpressionValue("rxTextGroup", rxTextGroup);
                    app.text.Intrinsics.setViewVisible(rxTextGroup, false);
                    Checks.checkNotNullExpressionValue("fullRxMessageGroup", fullRxMessageGroup);
                    app.text.Intrinsics.setViewVisible(fullRxMessageGroup, false);
                    // Type 2 shows the image layout with time and sender but no message text.
                    CardFooterBaseBinding rxImagedLayout = binding2.footerLayout;
                    rxImagedLayout.subtitleView.setText(dateFormatter2.formatTime(timestamp4));
                    String rxUser3 = ParticipantNames.formatMessageParticipant(messageParticipant);
                    rxImagedLayout.titleView.setText(rxUser3);
                    if (base64Encoded2 != null) {
                        RequestOptions imageOptions3 = ImageLoader.imageOptions;
                        ImageView imageBeingReceivedImv = rxImagedLayout.imageView;
                        Checks.checkNotNullExpressionValue("imageBeingReceivedImv", imageBeingReceivedImv);
                        ImageLoader.loadBase64Image(imageBeingReceivedImv, base64Encoded2, context2);
                        binding2.getRoot().setOnCreateContextMenuListener(new MessageContextMenuListener(receivedMessageViewHolder, base64Encoded2, 0));
                    }
                }
            }
            // Reached for every received message that passed the content check, whatever its type.
            TextView txtNewMessCount2 = binding2.detailView;
            Checks.checkNotNullExpressionValue("txtNewMessCount", txtNewMessCount2);
            Group rxNewMessageViewGroup = binding2.actionsGroup;
            Checks.checkNotNullExpressionValue("rxNewMessageViewGroup", rxNewMessageViewGroup);
            showNewMessageCount(message, txtNewMessCount2, rxNewMessageViewGroup);
        }
        if (message != null) {
            // The use case handed in must be a MessageUseCaseImpl or this cast throws
            // ClassCastException; fetchMessageContent is called on every bind of a non-null
            // message, so a row scrolled back into view calls it again.
            MessageUseCaseImpl messageUseCase = (MessageUseCaseImpl) this.messageActions2;
            messageUseCase.fetchMessageContent(message);
            // A message is marked read and reported to the fragment only when its status is 0 and
            // its channel's lastUpdated is not -1; any other status, or -1, leaves it alone.
            if (message.status == 0) {
                ChannelInfo channelInfo = message.cxtInfo;
                if (channelInfo.lastUpdated != -1) {
                    messageUseCase.markAsRead(message.mid);
                    ((MessageComposeFragment) getListener()).onMessageRead(channelInfo);
                }
            }
        }
    }

    /**
     * Inflates with attachToRoot false, since RecyclerView attaches item views itself, and gives
     * each holder the context, formatter, thread listener and a callback built around this
     * adapter.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Checks.checkNotNullParameter("parent", recyclerView);
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        RecyclerView.ViewHolder contactViewHolder;
        if (viewType == 1) {
            AbstractDpadSentBinding abstractDpadSentBinding = (AbstractDpadSentBinding) DataBindingUtil.inflate(from, R.layout.dpad_send_message_view, recyclerView, false);
            Checks.checkNotNullExpressionValue("inflate(...)", abstractDpadSentBinding);
            // Sent holders get an OnMediaSelected callback and received holders an
            // OnMediaSelectedAlt one, both wrapping this adapter.
            OnMediaSelected dpadMessageThreadAdapter$onCreateViewHolder$1 = new OnMediaSelected(this);
            Context context = this.appContext;
            DpadContextMenuBuilder messageThreadListener = this.threadListener;
            DateFormatter dateFormatter = this.timeFormatter2;
            contactViewHolder = new SentMessageViewHolder(abstractDpadSentBinding, dateFormatter, context, messageThreadListener, dpadMessageThreadAdapter$onCreateViewHolder$1);
        } else if (viewType == 2) {
            int i3 = DetailBaseBinding3.noId;
            DetailBaseBinding3 detailBaseBinding5 = (DetailBaseBinding3) DataBindingUtil.inflate(from, R.layout.dpad_receive_message_view, recyclerView, false);
            Checks.checkNotNullExpressionValue("inflate(...)", detailBaseBinding5);
            OnMediaSelectedAlt dpadMessageThreadAdapter$onCreateViewHolder$2 = new OnMediaSelectedAlt(this);
            Context context2 = this.appContext;
            DpadContextMenuBuilder messageThreadListener2 = this.threadListener;
            DateFormatter dateFormatter2 = this.timeFormatter2;
            contactViewHolder = new ReceivedMessageViewHolder(detailBaseBinding5, dateFormatter2, context2, messageThreadListener2, dpadMessageThreadAdapter$onCreateViewHolder$2);
        } else {
            // Any view type other than 1 or 2 throws IllegalArgumentException with a resource
            // message, so getItemViewType must return only these two values.
            String string = this.appContext.getString(R.string.invalid_view_type);
            throw new IllegalArgumentException(string);
        }
        return contactViewHolder;
    }
}
