/*
 * Maps integer keys to selected contact entries and calls clearSelectedContacts on its
 * ContactListFragment observers whenever a removal leaves it empty. Lookups defer unchanged to
 * ConcurrentHashMap; only the two remove overloads add behaviour.
 */
package com.milalia.eptt.android.util.datastructures

import app.events2.ActionDispatcher
import listeners.ListenerNotifier
import com.milalia.eptt.android.fragment.ContactListFragment
import com.milalia.eptt.core.common.ContactList
import java.util.concurrent.ConcurrentHashMap

class SelectedContactsMap : ConcurrentHashMap<Int, ContactList.Entry>() {
    val observers = ListenerNotifier<ContactListFragment>()

    override fun containsKey(key: Int): Boolean {
        return super.containsKey(key)
    }

    override fun containsValue(value: ContactList.Entry): Boolean {
        return super.containsValue(value)
    }

    override fun get(key: Int): ContactList.Entry? {
        return super.get(key)
    }

    override fun getOrDefault(key: Int, defaultValue: ContactList.Entry): ContactList.Entry {
        return super.getOrDefault(key, defaultValue)
    }

    override fun remove(key: Int): ContactList.Entry? {
        val ret = super.remove(key)
        // Checked after every remove, even one that found no key, so removing from an already
        // empty map still notifies observers.
        if (isEmpty()) {
            observers.dispatch { clearSelectedContacts() }
        }
        return ret
    }

    override fun remove(key: Int, value: ContactList.Entry): Boolean {
        val ret = super.remove(key, value)
        if (isEmpty()) {
            observers.dispatch {
                clearSelectedContacts()
            }
        }
        return ret
    }
}
