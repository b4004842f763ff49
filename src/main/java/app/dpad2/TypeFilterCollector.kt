/*
 * Sits between an upstream flow and a downstream collector, passing on only values of one event or
 * state type chosen by an integer mode, or, for mode 8, turning a list of message details into
 * chat messages first.
 */
package app.dpad2

import app.events.ChannelSelectedEvent
import app.events.ConnectedToServerEvent
import app.events.InvalidChannelSelectionEvent
import app.events.SetConfigEvent
import app.messaging.ChatMessage
import app.messaging.model.HtmlUtils
import app.network.PermissionResultState
import com.milalia.eptt.android.common.MessageDetails
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.flow.FlowCollector

// Forwards values to the downstream collector; [mode] selects the type filter or mapping applied.
class TypeFilterCollector(val downstream:FlowCollector<Any?>, val mode:Int):FlowCollector<Any?>{
  /**
   * The mode is fixed at construction; values that fail its type check are dropped silently, and
   * any mode outside 0 to 8 forwards every non-null value unchanged.
   */
  override suspend fun emit(value:Any?){
    when(mode){
      0->{if(value is InvalidChannelSelectionEvent)downstream.emit(value)}
      1->{if(value is ConnectedToServerEvent)downstream.emit(value)}
      2->{if(value is ChannelSelectedEvent)downstream.emit(value)}
      3->{if(value is SetConfigEvent)downstream.emit(value)}
      4->{if(value is PermissionResultState)downstream.emit(value)}
      5->{if(value is PermissionResultState)downstream.emit(value)}
      6->{if(value is SetConfigEvent)downstream.emit(value)}
      7->{if(value is PermissionResultState)downstream.emit(value)}
      8->{
                @Suppress("UNCHECKED_CAST")
                val messages = value as List<MessageDetails>
                Debugger.i("MCVM","messLiveData emit mess list to UI size="+ messages.size)

                // Output keeps input order; summary and label lose HTML, a null subtitle becomes
                // empty, and a null channelInfo throws.
                val chatMessages = messages
                    .map { ChatMessage(it.mid, it.opened, it.received, it.flagged, it.total, it.timestamp.time, it.status, it.type, HtmlUtils.htmlToPlainText(it.summary), HtmlUtils.htmlToPlainText(it.label), it.subtitle?:"", it.sender.uid, it.sender, it.channelInfo!!) }

                downstream.emit(chatMessages)
            }
      else->value?.let{downstream.emit(it)}
    }
  }
}
