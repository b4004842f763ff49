/*
 * Turns each floor-state update into button UI: the use case maps the state to a UI state, which
 * the fragment then applies to the held button.
 */
package com.milalia.eptt.android.fragment

import android.widget.Button
import com.milalia.eptt.android.pttbutton.CallFloorState
import com.milalia.eptt.android.pttbutton.PttButtonUiState
import com.milalia.eptt.android.pttbutton.PttButtonUseCase

internal class PttButtonStateCallback(
    private val useCase: PttButtonUseCase,
    private val button: Button,
    private val fragment: TabFragment,
) : (CallFloorState) -> Unit {
    override fun invoke(state: CallFloorState) {
        val uiState = useCase.getUiState(state)
        fragment.updatePttButtonUi(button, uiState)
    }
}
