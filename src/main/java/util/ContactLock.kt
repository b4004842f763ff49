package util

import com.milalia.eptt.core.common.ContactList

/** A blocked contact is locked: the menus offer no default-callee change for it. */
val ContactList.Entry.isLocked: Boolean
    get() = blocked
