/*
 * Applies each call status event to the widget and then refreshes the widget's background. Both
 * steps run only when the widget has no mode or its mode shows on active calls.
 */
package com.milalia.eptt.android

import com.milalia.eptt.android.eschatwidget.ESChatWidgetMode
import app.chat.CallStatusEvent

class ESChatWidgetCallStatusCollector(private val activity: PttActivity) : (CallStatusEvent) -> Unit {
    override fun invoke(chatState: CallStatusEvent) {
        with(activity) {
            // A null showOnActiveCalls counts as false here.
            if (binding.eschatWidget.mode == ESChatWidgetMode.None || binding.eschatWidget.mode.showOnActiveCalls == true) {
                widgetHelper.updateWidgetForCallStatus(binding.eschatWidget, binding.eschatWidgetContent, chatState)
                widgetHelper.updateBackground(binding.eschatWidget, callWidgetViewModel)
            }
        }
    }
}
