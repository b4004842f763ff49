/*
 * Turns a widget title into text, sets it for the helper's current widget mode, and then refreshes
 * the widget background.
 */
package com.milalia.eptt.android

import com.milalia.eptt.android.viewmodel.CallWidgetViewModel

import app.calls.ui.LastTalkerTitle
import app.calls.ui.RxTalkerTitle

class ESChatWidgetTitleCollector(private val activity: PttActivity) : (CallWidgetViewModel.Title) -> Unit {
    override fun invoke(title: CallWidgetViewModel.Title) {
        with(activity) {
            // Last-talker and rx-talker titles format their resource with the talker as the
            // argument; any other title uses its resource string alone.
            val titleStr = when (title) {
                is LastTalkerTitle -> getString(title.resId, title.talker)
                is RxTalkerTitle -> getString(title.resId, title.talker)
                else -> getString(title.resId)
            }
            binding.eschatWidget.setTitleForMode(titleStr, widgetHelper.getWidgetMode())
            widgetHelper.updateBackground(binding.eschatWidget, callWidgetViewModel)
        }
    }
}
