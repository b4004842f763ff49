/*
 * Routes each value from a flow according to the lifecycle code fixed at construction. Code 0
 * hands the configuration of a SetConfigEvent to PttAppMain.onSdkConfigurationChanged. Code 1
 * ignores the value, checks sign-out and audio state, and may start a reconnect. Any other code
 * passes only ChatEventSingletonOne values on to lifecycleOwner, used as the downstream collector.
 * lifecycleOwner must therefore be a PttAppMain for codes 0 and 1 and a FlowCollector otherwise,
 * or the casts throw.
 */
package com.milalia.eptt.android

import app.events.ChatEventSingletonOne
import app.events.SetConfigEvent
import app.voice.LogHelper
import app.network.ConfigurationUseCase
import app.keystore.StringUtil

import com.milalia.eptt.android.domain.`CommonUseCase$ReconnectionEnum` as ReconnectionEnum
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.jcommon.Debugger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Make the respective updates on listen for applicable events; [lifecycle] selects which collector this is */
class EventFlowCollector(
  private val lifecycle: Int,
  private val lifecycleOwner: Any
): FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    when (lifecycle) {
      0 -> {
        // A null value, or one that is not an ESChatEvent, makes this cast throw.
        val chatEvent = value as ESChatEvent
        if (chatEvent is SetConfigEvent) {
          (lifecycleOwner as PttAppMain).onSdkConfigurationChanged(chatEvent.configuration)
        }
      }
      1 -> {
        val app = lifecycleOwner as PttAppMain
        val error = app.common.signedOut
        val isAudioConnected = ConfigurationUseCase.isAudioActive(false)
        LogHelper.logInfoBools("collectTimeChangedEvents collect registered=", isAudioConnected, " provisioned=", error, "PTTAPP")
        // A reconnect is attempted only when signedOut is true and audio is not active, whatever
        // the emitted value was.
        if (error && !isAudioConnected) {
          val type = app.common.reconnectionMode
          Debugger.i("PTTAPP", "collectTimeChangedEvents collect canRestartCore=$type")
          when (type) {
            ReconnectionEnum.RECONNECT_SKIP -> {}
            else -> {
              Debugger.w("PTTAPP", "reconnect: reconState=$type")
              // Each qualifying emission builds a fresh scope, and the launch replaces its Main
              // dispatcher with IO, so reconnect runs off the main thread.
              val coroutineScope = CoroutineScope(StringUtil.newJob() + Dispatchers.Main)
              coroutineScope.launch(Dispatchers.IO) {
                app.reconnect(type)
              }
            }
          }
        }
      }
      else -> {
        // forwards only emergency snackbar events to the downstream collector
        if (value is ChatEventSingletonOne) {
          (lifecycleOwner as FlowCollector<Any?>).emit(value)
        }
      }
    }
  }
}
