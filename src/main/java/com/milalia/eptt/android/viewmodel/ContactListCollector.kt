/*
 * Forwards each contact list a flow emits to the view model's emitList, which publishes it on the
 * main thread.
 */
package com.milalia.eptt.android.viewmodel

import com.milalia.eptt.core.common.ContactList
import kotlinx.coroutines.flow.FlowCollector

class ContactListCollector(private val model: ContactListViewModel) : FlowCollector<ContactList> {
    override suspend fun emit(value: ContactList) {
        model.emitList(value)
    }
}
