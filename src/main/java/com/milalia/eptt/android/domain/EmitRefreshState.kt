/*
 * Emits the refreshing flag into refreshStateFlow each time it is invoked.
 */
package com.milalia.eptt.android.domain

class EmitRefreshState(private val useCase: DisplayNameUseCase, private val refreshing: Boolean) {
    suspend operator fun invoke() : Unit = useCase.refreshStateFlow.emit(refreshing)
}
