/*
 * Forwards a unit signal to the activity's call widget background update.
 */
package com.milalia.eptt.android

class ESChatWidgetBackgroundRefresher(private val activity: PttActivity) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        activity.updateCallWidgetBackground()
    }
}
