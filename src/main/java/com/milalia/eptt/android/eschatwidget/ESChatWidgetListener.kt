package com.milalia.eptt.android.eschatwidget

/** Told by ESChatWidget, through its listeners, when its mode or its expanded state changes. */
interface ESChatWidgetListener {
    fun onNewMode(mode: ESChatWidgetMode)

    fun onExpanded(mode: ESChatWidgetMode, expanded: Boolean)
}
