package com.milalia.eptt.android.viewmodel

import com.milalia.eptt.core.common.ContactList

/**
 * A contact search of the messaging screens (MessagingViewModel.contactsHolder): the text searched
 * for and the contacts that match it (null: none).
 */
data class ContactSearchEvent(val query: String, val contacts: ContactList?)
