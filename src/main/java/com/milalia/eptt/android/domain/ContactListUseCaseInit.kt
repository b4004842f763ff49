package com.milalia.eptt.android.domain

import app.events.ListDataEvent
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.jcommon.Debugger

/**
 * Re-emits every contact list the SDK delivers to the use case's contact channel; lists of other
 * kinds and other events are ignored. The cast throws if the listener is not an
 * ESChatEventListener.
 */
internal class ContactListUseCaseInit(private val useCase: ContactListUseCase) {
    suspend fun run(): Nothing =
        (useCase.eschatEventListener as ESChatEventListener).events.collect { event ->
            val contactList = (event as? ListDataEvent)?.list as? ContactList ?: return@collect
            Debugger.i(
                "CLUC",
                "new contact list size=${contactList.entryCount} count=${useCase.contactChannel.subscriptionCount.value}"
            )
            useCase.contactChannel.emit(contactList)
        }
}
