/*
 * Mutable settings for one menu entry, each holding a default until assigned.
 */
package com.milalia.eptt.android.contextmenus.dsl

class ESChatContextMenuBuilder {
    var itemId: Int = 0
    var titleResId: Int = 0
    var enabled: Boolean = true
    /**
     * Does nothing unless a caller assigns an action.
     */
    var action: () -> Unit = {}
}
