package com.milalia.eptt.android.contextmenus

import app.contextmenu.ContextMenus
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.DefaultCalleeUseCase
import com.milalia.eptt.android.domain.channels.ChannelListUseCase
import com.milalia.eptt.core.common.ContactList

/**
 * Builds the contact list's context menu for a contact, the other selected contacts and whether a
 * call is active.
 */
typealias ContactListContextMenuCallback = (
    CommonUseCase,
    DefaultCalleeUseCase,
    ChannelListUseCase,
    ContactList.Entry,
    ArrayList<ContactList.Entry>,
    Boolean,
) -> ContextMenus
