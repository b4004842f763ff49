/*
 * On each configuration update, recomputes the widget mode from the helper, but only while the
 * current mode shows on active calls; otherwise the mode is kept.
 */
package com.milalia.eptt.android

import com.milalia.eptt.core.common.Configuration

class ESChatWidgetConfigurationCollector(private val activity: PttActivity) : (Configuration) -> Unit {
    override fun invoke(p1: Configuration) {
        with(activity) {
            val widgetHelper = widgetHelper
            val widget = binding.eschatWidget
            if (widget.mode.showOnActiveCalls == true) {
                widget.mode = widgetHelper.getWidgetMode()
            }
        }
    }
}
