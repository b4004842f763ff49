/*
 * Suspends until the event channel accepts the selected group entry.
 */
package com.milalia.eptt.android.domain

import com.milalia.eptt.core.common.GroupList

suspend fun PttViewModelUseCase.emitGroupEntry(it: GroupList.Entry) {
    eventChannel.emit(it)
}
