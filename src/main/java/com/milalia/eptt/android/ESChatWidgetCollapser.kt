/*
 * Collapses the ES chat widget whenever a unit signal arrives.
 */
package com.milalia.eptt.android

class ESChatWidgetCollapser(private val activity: PttActivity) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        activity.binding.eschatWidget.setExpanded(false)
    }
}
