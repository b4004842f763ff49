package com.milalia.eptt.android.adapter

import androidx.annotation.Keep

/**
 * The row kinds of the contact lists (touch `ContactListAdapter2`, D-pad `DpadContactListAdapter`)
 * and of the group list; the ordinals are the RecyclerView view-type ids.
 */
@Keep
enum class ContactViewType {
    DIVIDER, SEARCH_RESULT, CONTACT_ENTRY, UNKNOWN
}
