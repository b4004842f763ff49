/*
 * Empties the view model's messages collection so the list starts over.
 */
package com.milalia.eptt.android.viewmodel

internal fun MessageListViewModel.resetMessageListVm() = messages.clear()
