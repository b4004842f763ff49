/*
 * Turns the message manager's SDK callbacks into MessageManagerEvent objects and publishes them on
 * one shared flow. Each override wraps its arguments unchanged in the matching event type and
 * passes it to dispatchEvent. dispatchEvent logs the event, then emits it from a coroutine
 * launched in this listener's own scope. Collectors subscribe to eventFlow.
 */
package com.milalia.eptt.android.sdklisteners

import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent
import com.milalia.eptt.core.common.MessageDeliveryStatus
import com.milalia.eptt.jcommon.Debugger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import listeners.AbstractEventListener
import mb.b0_2
import messages.MessageData

class MessageManagerEventListener : AbstractEventListener(), CoroutineScope {

  /**
   * Created with no replay and no buffer. An event emitted while nobody collects is lost, and a
   * later subscriber never sees it. Otherwise emit suspends until every current collector has
   * taken the event.
   */
  val eventFlow = MutableSharedFlow<MessageManagerEvent>()

  /**
   * The scope's context comes from b0_2.a, so the launched emits run wherever that context sends
   * them.
   */
  override val coroutineContext: CoroutineContext
    get() = b0_2.a

  override fun onMessageId(messageId: Long) {
    dispatchEvent(MessageManagerEvent.MessageIdEvent(messageId))
  }

  override fun onDeliveryStatus(status: MessageDeliveryStatus) {
    dispatchEvent(MessageManagerEvent.DeliveryStatusEvent(status))
  }

  override fun onErrorText(code: Int, text: String?) {
    dispatchEvent(MessageManagerEvent.ErrorTextEvent(code, text))
  }

  override fun onMessageReceived(message: MessageData) {
    dispatchEvent(MessageManagerEvent.MessageReceivedEvent(message))
  }

  override fun onTransferProgress(messageId: Long, sent: Long, progress: Int, total: Int, chunk: Int) {
    dispatchEvent(
      MessageManagerEvent.TransferProgressEvent(
        messageId,
        sent,
        progress,
        total,
        chunk
      )
    )
  }

  override fun onRecipientUpdate(messageId: Long, recipient: Int, timestamp: Long, status: Int) {
    dispatchEvent(
      MessageManagerEvent.RecipientEvent(
        messageId,
        recipient,
        timestamp,
        status
      )
    )
  }

  override fun onStatusUpdate(lastMessageId: Long, listId: Long, timestamp: Long, unreadCount: Int) {
    dispatchEvent(
      MessageManagerEvent.StatusUpdateEvent(
        lastMessageId,
        listId,
        timestamp,
        unreadCount
      )
    )
  }

  override fun onCount(listSize: Int, unreadCount: Int, myId: Int) {
    dispatchEvent(MessageManagerEvent.CountEvent(listSize, unreadCount, myId))
  }

  override fun onMessageIdList(listId: Long, messageIds: LongArray?) {
    dispatchEvent(MessageManagerEvent.MessageIdListEvent(listId, messageIds))
  }

  /**
   * The log shows subscriptionCount so a missing collector is visible. With a count of 0, the
   * event is dropped.
   */
  fun dispatchEvent(messageMngEvent: MessageManagerEvent) {
    Debugger.i("MMEVL", "dispatchEvent : messageMngEvent=" + messageMngEvent.javaClass.simpleName + " subCount =" + eventFlow.subscriptionCount.value)
    // Each event is emitted in its own launched coroutine, so the SDK callback returns without
    // waiting for slow collectors.
    launch {
      eventFlow.emit(messageMngEvent)
    }
  }
}
