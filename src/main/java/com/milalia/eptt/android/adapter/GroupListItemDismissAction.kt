/*
 * A stateless singleton action that, applied to a ListManagementCallback, only asks it to dismiss.
 */
package com.milalia.eptt.android.adapter

import com.milalia.eptt.android.adapter.GroupListAdapter.ListManagementCallback

internal object GroupListItemDismissAction : (ListManagementCallback) -> Unit {
    override fun invoke(callback: ListManagementCallback) {
        callback.onDismiss()
    }
}
