/*
 * Binds a list of MessageItem objects to RecyclerView rows of two kinds: rows whose sender matches
 * the configured user id, and all other rows. Each row shows a date header when at least a whole
 * day has elapsed since the previous message. Depending on contentType, each row switches between
 * a text, an image or a combined layout group, then fills timestamps, receipts or sender names,
 * text and image. A single "new messages" header is tied to the newMessageCount snapshot and
 * consumed the first time its message is bound. Binding also reports every message to
 * readReceiptTracker and, for unread messages in a thread, marks them read and notifies
 * threadAdapterLis, so that listener must be assigned before rows are bound.
 */
package com.milalia.eptt.android.adapter

import android.content.Context
import android.support.v4.media.a_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.i0_2
import androidx.recyclerview.widget.RecyclerView
import chat.MessageItem
import com.milalia.eptt.android.R
import com.milalia.eptt.jcommon.Debugger
import app.datetime.DateFormatter
import formatting.DisplayNameFormatter
import images.ImageLoader
import listener.ThreadAdapterListener
import newmessage.NewMessageCount
import ui.ViewStateHelper
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.getConfiguration
import usecase.ConvThreadUseCase
import usecase.MessUseCase
import views.ReceiveMessageViewBinding
import views.SendMessageViewBinding
import viewholder.ReceivedMessageViewHolder
import viewholder.SentMessageViewHolder
import java.util.concurrent.TimeUnit

/**
 * sessionProvider supplies the current user id used for row typing, dateFormatter is handed to
 * each view holder, readReceiptTracker and participantResolver are only used at the end of
 * onBindViewHolder for read handling, and context resolves string resources.
 */
class MessageThreadAdapter(
    val sessionProvider: CommonUseCase,
    val context: Context,
    val dateFormatter: DateFormatter,
    val readReceiptTracker: MessUseCase,
    val participantResolver: ConvThreadUseCase
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the first bind of a message with status 0 and a thread id other than
     * -1, otherwise accessing it throws UninitializedPropertyAccessException; the click callbacks
     * read it only when a click happens.
     */
    lateinit var threadAdapterLis: ThreadAdapterListener

    /**
     * Positions outside 0 until messages.size, including any position on an empty list or -1,
     * yield null instead of throwing, which lets callers probe neighbours such as position - 1
     * freely.
     */
    fun getMessageAt(position: Int): MessageItem? {
        return if (position in messages.indices) messages[position] else null
    }

    /**
     * Read on every call, so assigning a new list changes counts, ids and bindings from the next
     * RecyclerView query onward.
     */
    var messages: List<MessageItem> = listOf()

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Out-of-range positions map to -1; otherwise the message's own id is the item id.
     */
    override fun getItemId(position: Int): Long {
        return getMessageAt(position)?.id ?: -1L
    }

    // 1: message sent by the current user, 2: received message
    override fun getItemViewType(position: Int): Int {
        // Kotlin compares the subject with == here, so when both the message's senderId and the
        // configured userId are null (or there is no configuration and no message), the row still
        // gets type 1; any mismatch, including a non-null sender against a null user id, gives 2.
        return when (getMessageAt(position)?.senderId) {
            sessionProvider.getConfiguration()?.userId -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message: MessageItem? = getMessageAt(position)
        // The first row has no predecessor, so the timestamp difference below is measured from 0.
        val previousMessage: MessageItem? = if (position == 0) null else getMessageAt(position - 1)
        when (holder.itemViewType) {
            1 -> {
                val sentHolder = holder as SentMessageViewHolder
                val binding = sentHolder.binding
                message?.let {
                    // Elapsed milliseconds since the previous row; for the first row this equals
                    // the message's own timestamp, which for any epoch time after the first day
                    // exceeds one day and sets the header flag.
                    val timeDiff = (
                            it.timestamp -
                                    (previousMessage?.timestamp ?: 0L))
                    // toDays truncates, e.g. 36 hours gives 1 and 23 hours 59 minutes gives 0 even
                    // across a calendar midnight, and a previous message with a later timestamp
                    // gives a negative value.
                    val daysDifference =
                        TimeUnit.MILLISECONDS.toDays(timeDiff)
                    binding.txtMessageTimeStamp.text =
                        sentHolder.dateFormatter.getFormatter("MMM d yyyy").format(
                            it.timestamp
                        )
                    // The flag passed is true only when a full day or more has elapsed since the
                    // previous row.
                    i0_2.q0(binding.txtMessageTimeStamp, daysDifference >= 1)

                    ViewStateHelper.setUpTextView(binding.txtMessageContent)

                    // Each stored count is reduced by one and floored at zero before display, e.g.
                    // deliveredCount 3 shows as 2 while 0 and 1 both show as 0.
                    val receivedCount = it.deliveredCount.let { rc ->
                        if (rc > 0) rc - 1 else 0
                    }
                    val readCount = it.readCount.let { rc ->
                        if (rc > 0) rc - 1 else 0
                    }
                    val seenCount = it.seenCount.let { rc ->
                        if (rc > 0) rc - 1 else 0
                    }

                    // Content type 1: text, 2: picture, other: full message
                    when (it.contentType) {
                        // Each branch passes true for exactly one of the three groups and false
                        // for the other two, so state left over from a recycled row is overwritten
                        // on every bind.
                        2 -> {
                            i0_2.q0(binding.imageSentGroup, true)
                            i0_2.q0(binding.textSentGroup, false)
                            i0_2.q0(binding.fullMessageGroup, false)
                            with(binding.imageSent) {
                                timeStamp.text =
                                    sentHolder.dateFormatter.formatTime(it.timestamp)
                                // Counts are passed in the order seen, read, received, which
                                // differs from the order they were computed in above.
                                sentHolder.bindReceipts(
                                    this.txtReadImageSent,
                                    this.txtDeliveredStateImgSent,
                                    seenCount,
                                    readCount,
                                    receivedCount
                                )

                                // The image request is made only when a path is present; an empty
                                // string still counts as present here.
                                if (it.imagePath != null) {
                                    ImageLoader.loadImage(
                                        null,
                                        this.imageOnlyMessSent, it.imagePath,
                                        sentHolder.requestContext
                                    )
                                }
                            }
                        }
                        1 -> {
                            a_2.o(it.contentType, " message of type text ", "SendMessVH")
                            i0_2.q0(binding.textSentGroup, true)
                            i0_2.q0(binding.imageSentGroup, false)
                            i0_2.q0(binding.fullMessageGroup, false)
                            binding.txtSentTimeStamp.text =
                                sentHolder.dateFormatter.formatTime(it.timestamp)
                            sentHolder.bindReceipts(
                                binding.txtRead,
                                binding.txtDeliveredState,
                                seenCount,
                                readCount,
                                receivedCount
                            )

                            // Body takes precedence over text, e.g. body "hi" and text "hello"
                            // shows "hi"; when both are empty a single space is shown.
                            binding.txtMessageContent.text = when {
                                it.body.isNotEmpty() -> {
                                    it.body
                                }
                                it.text.isNotEmpty() -> {
                                    it.text
                                }
                                it.text.isEmpty() && it.body.isEmpty() -> {
                                    " "
                                }
                                else -> {
                                    binding.txtMessageContent.context.getString(
                                        R.string.loading
                                    )
                                }
                            }
                        }
                        else -> {
                            i0_2.q0(binding.fullMessageGroup, true)
                            i0_2.q0(binding.imageSentGroup, false)
                            i0_2.q0(binding.textSentGroup, false)
                            with(binding.fullSent) {
                                timeStamp.text =
                                    sentHolder.dateFormatter.formatTime(it.timestamp)
                                sentHolder.bindReceipts(
                                    this.txtRead,
                                    this.txtDeliveredState,
                                    seenCount,
                                    readCount,
                                    receivedCount
                                )

                                // Same body-then-text-then-space precedence as the text branch,
                                // written into the combined layout's own content view.
                                txtMessageContent.text = when {
                                    it.body.isNotEmpty() -> {
                                        it.body
                                    }
                                    it.text.isNotEmpty() -> {
                                        it.text
                                    }
                                    it.text.isEmpty() && it.body.isEmpty() -> {
                                        " "
                                    }
                                    else -> {
                                        txtMessageContent.context.getString(
                                            R.string.loading
                                        )
                                    }
                                }

                                if (it.imagePath != null) {
                                    ImageLoader.loadImage(
                                        null,
                                        this.imageFullMessSent, it.imagePath,
                                        sentHolder.requestContext
                                    )
                                }
                            }
                        }
                    }

                    // Click listeners on both image views are replaced on every bind whatever the
                    // content type, so a recycled holder never keeps a listener that captured the
                    // previous message; the trailing number is passed to the listener as given.
                    binding.imageSent.imageOnlyMessSent.setOnClickListener(
                        AudioPathNameClickListener(
                            sentHolder, it, 4
                        )
                    )

                    binding.fullSent.imageFullMessSent.setOnClickListener(
                        AudioPathRemoveClickListener(
                            sentHolder, it, 6
                        )
                    )
                }

                // Runs after the content binding; only rows for a non-null message can show the
                // new-messages header.
                message?.let {
                    updateNewMessageCount(
                        it, binding.txtNewMessCount,
                        binding.sendNewMessageViewGroup
                    )
                }
            }

            2 -> {
                // Rows without text, without a body and without an image are not bound
                if (message != null && !(message.text.isEmpty() && message.body.isEmpty() && message.imagePath.isNullOrEmpty())) {
                    // The cast relies on onCreateViewHolder having built a
                    // ReceivedMessageViewHolder for type 2, and happens only after the guard
                    // above.
                    val receivedHolder = holder as ReceivedMessageViewHolder
                    val binding = receivedHolder.binding
                    val timeDiff = (
                            message.timestamp -
                                    (previousMessage?.timestamp ?: 0L))
                    val daysDifference =
                        TimeUnit.MILLISECONDS.toDays(timeDiff)
                    // Same elapsed-day rule as sent rows, though here the flag is passed before
                    // the header text is set.
                    i0_2.q0(binding.txtMessageTimeStamp, daysDifference >= 1)
                    binding.txtMessageTimeStamp.text =
                        receivedHolder.dateFormatter.getFormatter("MMM d yyyy").format(
                            message.timestamp
                        )

                    ViewStateHelper.setUpTextView(binding.txtMessageContent)

                    // Content type 1: text, 2: picture, other: full message
                    when (message.contentType) {
                        1 -> {
                            i0_2.q0(binding.rxTextGroup, true)
                            i0_2.q0(binding.fullRxMessageGroup, false)
                            i0_2.q0(binding.rxImagedGroup, false)
                            binding.rxTimeStamp.text =
                                receivedHolder.dateFormatter.formatTime(message.timestamp)
                            // Received rows show the formatted sender name instead of delivery
                            // receipts.
                            binding.rxSenderName.text =
                                DisplayNameFormatter.formatName(message.senderName)
                            binding.txtMessageContent.text = when {
                                message.body.isNotEmpty() -> {
                                    message.body
                                }
                                message.text.isNotEmpty() -> {
                                    message.text
                                }
                                message.text.isEmpty() && message.body.isEmpty() -> {
                                    " "
                                }
                                else -> {
                                    binding.txtMessageContent.context.getString(
                                        R.string.loading
                                    )
                                }
                            }
                        }

                        2 -> {
                            i0_2.q0(binding.rxImagedGroup, true)
                            i0_2.q0(binding.rxTextGroup, false)
                            i0_2.q0(binding.fullRxMessageGroup, false)

                            with(binding.imageReceived) {
                                timeStamp.text =
                                    receivedHolder.dateFormatter.formatTime(message.timestamp)
                                senderName.text =
                                    DisplayNameFormatter.formatName(message.senderName)

                                if (message.imagePath != null) {
                                    ImageLoader.loadImage(
                                        null,
                                        this.imageBeingReceivedImv, message.imagePath,
                                        receivedHolder.requestContext
                                    )
                                }
                            }
                        }

                        else -> {
                            // Any contentType other than 1 or 2 uses the combined layout, which
                            // shows both text and an optional image.
                            i0_2.q0(binding.rxImagedGroup, false)
                            i0_2.q0(binding.fullRxMessageGroup, true)
                            with(binding.fullReceived) {
                                timeStamp.text =
                                    receivedHolder.dateFormatter.formatTime(message.timestamp)
                                senderName.text =
                                    DisplayNameFormatter.formatName(message.senderName)
                            }

                            i0_2.q0(binding.rxTextGroup, false)

                            binding.fullReceived.fullTxtMessageContent.text = when {
                                message.body.isNotEmpty() -> {
                                    message.body
                                }
                                message.text.isNotEmpty() -> {
                                    message.text
                                }
                                message.text.isEmpty() && message.body.isEmpty() -> {
                                    " "
                                }
                                else -> {
                                    binding.fullReceived.fullTxtMessageContent.context.getString(
                                        R.string.loading
                                    )
                                }
                            }

                            // Unlike the guard above, this check only excludes null, so an empty
                            // path still reaches ImageLoader.
                            if (message.imagePath != null) {
                                ImageLoader.loadImage(
                                    null,
                                    binding.fullReceived.fullImageBeingReceived, message.imagePath,
                                    receivedHolder.requestContext
                                )
                            }
                        }
                    }

                    // As with sent rows, both received image views get fresh listeners on every
                    // bind, each built from the holder, this message and the number 4.
                    binding.fullReceived.fullImageBeingReceived.setOnClickListener(
                        AudioPathPlayClickListener(
                            receivedHolder, message, 4
                        )
                    )

                    binding.imageReceived.imageBeingReceivedImv.setOnClickListener(
                        AudioPathToggleClickListener(
                            receivedHolder, message, 4
                        )
                    )

                    // Evaluated only for received rows that passed the content guard; skipped rows
                    // leave the header group untouched.
                    updateNewMessageCount(
                        message, binding.txtNewMessCount,
                        binding.rxNewMessageViewGroup
                    )
                }
            }
        }

        // Runs for every non-null message at this position, including received rows skipped by the
        // content guard, so binding a row is what reports it to readReceiptTracker.
        message?.let {
            readReceiptTracker.trackMessage(it)
            // Only messages with status 0 and a real thread id (not -1) are marked read;
            // trackMessage is called first in either case.
            if (it.status == 0 && it.contextInfo.threadId != -1L) {
                readReceiptTracker.markAsRead(it.id)
                // The listener receives the message's context info together with the thread that
                // participantResolver returns for its thread id.
                threadAdapterLis.onMessageRead(
                    it.contextInfo,
                    participantResolver.getThread(it.contextInfo.threadId)
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        layoutType: Int
    ): RecyclerView.ViewHolder {
        // getItemViewType only produces 1 or 2, so the exception branch is reached only if
        // RecyclerView is asked for another type.
        return when (layoutType) {
            1 -> {
                // Inflating with attachToParent false lets the parent supply layout params while
                // RecyclerView attaches the view itself.
                val layoutInflater = LayoutInflater.from(parent.context)
                val layoutBinding: SendMessageViewBinding =
                    SendMessageViewBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                // The click callback forwards the value it receives to threadAdapterLis, looked up
                // when the callback runs rather than when the holder is created.
                return SentMessageViewHolder(
                    layoutBinding,
                    dateFormatter,
                    context
                ) { phone -> threadAdapterLis.onMessageTextClicked(phone) }
            }
            2 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val layoutBinding: ReceiveMessageViewBinding =
                    ReceiveMessageViewBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                return ReceivedMessageViewHolder(
                    layoutBinding,
                    dateFormatter,
                    context
                ) { phone -> threadAdapterLis.onMessageTextClicked(phone) }
            }
            else -> throw IllegalArgumentException(context.getString(R.string.invalid_view_type))
        }
    }

    /**
     * Hide the new-message header of a recycled row.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Dispatches on the holder's class rather than its view type and passes each kind its own
        // header group id; other holder kinds are ignored.
        when (holder) {
            is SentMessageViewHolder -> {
                hideNewMessageGroup(
                    R.id.sendNewMessageViewGroup,
                    holder
                )
            }
            is ReceivedMessageViewHolder -> {
                hideNewMessageGroup(
                    R.id.rxNewMessageViewGroup,
                    holder
                )
            }
        }
    }

    /**
     * Set to true the first time a header is shown; nothing in this class sets it back, so later
     * snapshots cannot show another header until outside code resets it.
     */
    var newMessageShown = false

    /**
     * Find the position of a message by its ID
     * @param id The message ID to find
     * @return Position in the list, or -1 if not found
     */
    fun findPositionById(id: Long?): Int {
        // Linear scan returning the first match, so with duplicate ids the lowest position wins; a
        // null id returns -1 because no comparison succeeds.
        for ((index, message) in messages.withIndex()) {
            if (id != null && message.id == id) {
                return index
            }
        }
        return -1
    }

    /**
     * Snapshot of the unread count and the message it belongs to; updateNewMessageCount clears it
     * once that message is bound, and while it is null that method does nothing.
     */
    var newMessageCount: NewMessageCount? = null

    /**
     * Update the "new messages" header for this item when it matches the latest count snapshot.
     */
    fun updateNewMessageCount(
        message: MessageItem,
        newMessGroup: TextView,
        newMessageViewGroup: Group
    ) {
        // Example: count 3 and messageId 42; binding message 41 passes its group to N, binding 42
        // passes it to s0 and writes the header text. A count of 0 never shows a header.
        newMessageCount?.let { lastMess ->
            if (lastMess.count > 0 && !newMessageShown && message.id == lastMess.messageId) {
                i0_2.s0(newMessageViewGroup)
                newMessageShown = true
                Debugger.i("MESTHADR", "resetNewMessageCount")
                // Clearing the snapshot means later binds skip this block entirely, leaving header
                // groups alone; onViewRecycled handles the group when a row is recycled.
                newMessageCount = null
                val newMessagesString = context.getString(R.string.new_messages)
                // The count fills the resource's format placeholder using the default locale.
                newMessGroup.text = String.format(newMessagesString, lastMess.count)
            } else {
                // Reached for every non-matching message while a snapshot exists, including when
                // newMessageShown is already true.
                i0_2.N(newMessageViewGroup)
            }
        }
    }

    /**
     * Hide the group with the given id in the holder's view if it is visible.
     */
    fun hideNewMessageGroup(viewId: Int, holder: RecyclerView.ViewHolder) {
        // The id must exist in the holder's layout: findViewById would return null, and assigning
        // that to the non-null Group type throws NullPointerException.
        val vg: Group = holder.itemView.findViewById(viewId)
        // N is called only when the group is currently VISIBLE; groups already in another state
        // are left as they are.
        if (vg.visibility == View.VISIBLE) {
            i0_2.N(vg)
        }
    }
}
