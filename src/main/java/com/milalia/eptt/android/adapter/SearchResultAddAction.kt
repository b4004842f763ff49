/*
 * Turns a chosen search result into an action that adds it to a ListManagementCallback, then
 * requests an update and a dismiss.
 */
package com.milalia.eptt.android.adapter

import com.milalia.eptt.android.adapter.GroupListAdapter.ListManagementCallback
import com.milalia.eptt.core.common.ListManagementResponse

import app.chat.ChatGroupItem

internal class SearchResultAddAction(
    private val item: ChatGroupItem,
) : (ListManagementCallback) -> Unit {
    override fun invoke(callback: ListManagementCallback) {
        // Only id and name are set on the new entry.
        val entry = ListManagementResponse.LmEntry().apply {
            id = item.entry.id
            name = item.entry.name
        }
        callback.onAddEntry(entry)
        callback.onUpdate()
        callback.onDismiss()
    }
}
