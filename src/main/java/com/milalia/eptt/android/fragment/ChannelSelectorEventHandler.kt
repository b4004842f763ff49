/*
 * Maps call-widget UI states to UI actions. A focused channel opens the dialog keyed
 * "CHANNEL_LIST_ERROR", and an invalid selection shows a snackbar naming it. An unknown active
 * channel gets a fixed name.
 */
package com.milalia.eptt.android.fragment

import app.calls.ui.CallWidgetUiState
import app.calls.ui.ChannelFocusedState
import app.calls.ui.InvalidSelectionState
import app.calls.ui.UnknownChannelActiveState
import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BaseFragment

class ChannelSelectorEventHandler(
    private val fragment: TabFragment,
) : (CallWidgetUiState) -> Unit {

    override fun invoke(event: CallWidgetUiState) {

        when (event) {
            is ChannelFocusedState -> {
                fragment.dialogFactory.showDialog("CHANNEL_LIST_ERROR")
            }
            is InvalidSelectionState -> {
                BaseFragment.makeSnackbar(
                    fragment,
                    msg = fragment.getString(R.string.channel_focus_invalid, event.selected)
                )
            }
            is UnknownChannelActiveState -> {
                // Writes into the event's channel entry in place, replacing its name with a string
                // resource.
                event.channel.entry.name = fragment.getString(R.string.autoanswer_target_call)
            }
        }
    }
}
