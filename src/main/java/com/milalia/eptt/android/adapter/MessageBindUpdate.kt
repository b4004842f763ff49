/*
 * Fills one message-list row from chat metadata. It first works out whether the current channel
 * allows sending and whether the starting context has unopened messages. It then binds by view
 * type: type 1 as a MessageDetailHolder with delivered and read counts and a delivery-status icon,
 * and type 2 as a MessageGridHolder with a read or unread icon. Both paths set the timestamp,
 * header, status title, focus listener and message id. A null message leaves everything except the
 * holder's adapter unset, and other view types are left untouched.
 */
package com.milalia.eptt.android.adapter

import androidx.recyclerview.widget.RecyclerView

import app.chat.labels.ParticipantLabels
import messageholders.MessageGridHolder
import messageholders.MessageDetailHolder
import app.messaging.ChatMessageMetaData
import app.text.Intrinsics
import com.milalia.eptt.android.R

import com.milalia.eptt.android.common.ui.UiHelpers
import com.milalia.eptt.jcommon.Debugger

internal suspend fun bindMessageUpdate(
  adapter: MessageListAdapter, metaData: ChatMessageMetaData,
  initialCxtId: Long, holder: RecyclerView.ViewHolder, message: ChatMessageMetaData?,
) {
  // When there is no context info or the channel is below 0, sending counts as allowed and the
  // blocked icon stays hidden; otherwise messageFilter decides.
  val openLocked = if ((metaData.cxtInfo?.currentChannel ?: -1) > -1) adapter.messageFilter.canSendMessageToGroup(metaData.cxtInfo!!.currentChannel) else true
  // The cast throws if the use case returns anything other than an Int.
  val unopenedMessCnt = adapter.threadUseCase.getUnOpenedMessageCountForCxt(initialCxtId) as Int
  Debugger.i("MESSLA", "cxtId=${metaData.cxtInfo?.lastUpdated} unopenedMess=$unopenedMessCnt")
  if (holder.itemViewType == 1) {
    val sentHolder: MessageDetailHolder = holder as MessageDetailHolder
    sentHolder.adapter = adapter
    message?.let {
      val binding = sentHolder.binding
      binding.executePendingBindings()
      val summary = binding.txtSentSummary
      UiHelpers.addLinksSafely(summary)
      // counts include the sender
      val members = if (it.total > 0) it.total - 1 else 0
      val delivered = if (it.received > 0) it.received - 1 else 0
      val read = if (it.opened > 0) it.opened - 1 else 0
      Intrinsics.setViewVisible(binding.imvMessBlockedSend, !openLocked)
      binding.txtTimestampSend.text = sentHolder.timeFormatter.format(it.timestamp)
      Intrinsics.setViewVisible(binding.newMessageIndicatorSend, unopenedMessCnt > 0)
      val context = sentHolder.context
      binding.txtDeliveredSend.text = context.getString(R.string.delivered_count, delivered, members)
      binding.txtReadSend.text = context.getString(R.string.read_count, read, members)
      // Nothing received gives the sent icon. Full receipt picks delivered-all when opened is 1 or
      // less, read-all when opened equals total, and read-some otherwise. Partial receipt applies
      // the same opened-at-most-1 test. For example, total 4, received 4, opened 2 gives
      // delivered_all_read_some.
      val statusIcon = when {
        it.received < 1 -> R.drawable.delivery_status_sent
        it.received == it.total -> when {
          it.opened <= 1 -> R.drawable.delivery_status_delivered_all
          it.opened == it.total -> R.drawable.delivery_status_read_all
          else -> R.drawable.delivery_status_delivered_all_read_some
        }
        it.opened <= 1 -> R.drawable.delivery_status_delivered_some
        else -> R.drawable.delivery_status_delivered_some_read_some
      }
      binding.imvDeliveryStatusSend.setBackgroundResource(statusIcon)
      ParticipantLabels.bindHeader(it, binding.imvAttachmentIconSend, summary, context)
      val status = ParticipantLabels.buildTitle(it, sentHolder.userId, sentHolder.groupUseCase, sentHolder.contactUseCase)
      val statusView = binding.txtStatusSend
      // A resId of -1 means the title uses literal text rather than a string resource.
      statusView.text = if (status.resId != -1) statusView.context.getString(status.resId) else status.text
      binding.root.onFocusChangeListener = sentHolder
      sentHolder.messageId = it.mid
    }
  } else if (holder.itemViewType == 2) {
    val receiveHolder: MessageGridHolder = holder as MessageGridHolder
    receiveHolder.adapter = adapter
    message?.let {
      val binding = receiveHolder.binding
      binding.executePendingBindings()
      val summary = binding.txtReceiveSummary
      UiHelpers.addLinksSafely(summary)
      Intrinsics.setViewVisible(binding.imvMessBlockedRx, !openLocked)
      binding.txtTimestampRx.text = receiveHolder.timeFormatter.format(it.timestamp)
      binding.imvNewMessageRx.setImageResource(if (unopenedMessCnt > 0) R.drawable.ic_message_unread else R.drawable.ic_message_read)
      Intrinsics.setViewVisible(binding.newMessageIndicatorRx, unopenedMessCnt > 0)
      ParticipantLabels.bindHeader(it, binding.imvAttachmentIconRx, summary, receiveHolder.context)
      val status = ParticipantLabels.buildTitle(it, receiveHolder.userId, receiveHolder.groupUseCase, receiveHolder.contactUseCase)
      val statusView = binding.txtStatusRx
      statusView.text = if (status.resId != -1) statusView.context.getString(status.resId) else status.text
      binding.root.onFocusChangeListener = receiveHolder
      receiveHolder.messageId = it.mid
    }
  }
}
