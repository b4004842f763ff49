/*
 * Handles keyboard events for the compose screen. On a DefaultMessagingEvent it focuses the search
 * input and asks the input method manager to show the soft keyboard.
 */
package com.milalia.eptt.android.fragment

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.messaging.model.DefaultMessagingEvent
import app.messaging.model.KeyBoardEvent
import com.milalia.eptt.jcommon.Debugger

internal class ObserveKeyBoardEvent(
    private val fragment: MessageComposeFragment,
) : (KeyBoardEvent) -> Unit {

    override fun invoke(keyBoardEvents: KeyBoardEvent) {
        Debugger.i("MCF",
            "observeKeyBoardEvent : getting the keyboard event passed in")
        val binding = fragment.composeBinding
        when (keyBoardEvents) {
            is DefaultMessagingEvent -> {
                binding.searchInput.run {
                    val imm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Focus is requested before showSoftInput because the input method serves only
                    // the focused view. Event types other than DefaultMessagingEvent fall through
                    // and do nothing.
                    requestFocus()
                    imm.showSoftInput(this, 0)
                }
            }
        }
    }
}
