/*
 * Suspends until the command channel accepts the popped fragment's number.
 */
package com.milalia.eptt.android.domain

suspend fun PttViewModelUseCase.emitFragmentPopped(i: Int) {
    commandChannel.emit(i)
}
