/*
 * Turns a contact or a menu handler into a ContactListFlow, a function that calls one
 * ContactListEventListener method when a notifier runs it. The handler-based flows read
 * selectedContact or otherContacts when the flow runs, not when it is created.
 */
package com.milalia.eptt.android.contextmenus.handler

import com.milalia.eptt.core.common.ContactList

/**
 * A flow takes the listener as input and returns nothing, so a ListenerNotifier can run the same
 * flow against each registered listener.
 */
typealias ContactListFlow = (ContactListEventListener) -> Unit

/*
 * Tells the listener that the context menu for the contact is shown.
 */
val ContactListDisplayContextMenu: (ContactList.Entry) -> ContactListFlow = { contact ->
    { it.onDisplayContextMenu(contact) }
}

val ContactListCancel: (ContactListMenuHandler) -> ContactListFlow = { handler ->
    { it.onCancel(handler.selectedContact) }
}

/*
 * Redisplays the list item of the given contact.
 */
val ContactListRedisplayItem: (ContactList.Entry) -> ContactListFlow = { contact ->
    { it.redisplayItem(contact) }
}

val ContactListSubscribe: (ContactListMenuHandler) -> ContactListFlow = { handler ->
    { it.onSubscribe(handler.selectedContact) }
}

val ContactListUnsubscribe: (ContactListMenuHandler) -> ContactListFlow = { handler ->
    { it.onUnsubscribe(handler.selectedContact) }
}

/**
 * Unlike the other handler flows, this one passes the whole otherContacts list rather than the
 * single selected contact.
 */
val ContactListStartChat: (ContactListMenuHandler) -> ContactListFlow = { handler ->
    { it.onStartChat(handler.otherContacts) }
}

val ContactListGetDetails: (ContactListMenuHandler) -> ContactListFlow = { handler ->
    { it.onGetDetails(handler.selectedContact) }
}

val ContactListDestroy: (ContactListMenuHandler) -> ContactListFlow = { handler ->
    { it.onDestroy(handler.selectedContact) }
}

val ContactListClose: (ContactListMenuHandler) -> ContactListFlow = { handler ->
    { it.onClose(handler.selectedContact) }
}
