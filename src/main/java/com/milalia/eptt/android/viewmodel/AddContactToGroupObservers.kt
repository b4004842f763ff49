/*
 * Suspends while feeding the view model from two event flows, each through ListEventHandler tagged
 * with a different kind, 0 or 1.
 */
package com.milalia.eptt.android.viewmodel

import app.calls.ui.ListEventHandler

suspend fun AddContactToGroupViewModel.collectEschatMembers() {
    eschatEventListener.events.collect(ListEventHandler(this, 0))
}

suspend fun AddContactToGroupViewModel.collectListManagerMembers() {
    with(listManagerEventListener) { eventFlow.collect(ListEventHandler(this@collectListManagerMembers, 1)) }
}
