/*
 * Maps each ComposeState onto the message compose screen. Depending on the state, it updates the
 * input hint, the empty-conversation group, the attached-image strip, the soft keyboard,
 * pull-to-refresh and the jump-to-bottom button on the fragment. Each branch touches only the
 * views that its state governs, and state types not listed here are ignored.
 */
package com.milalia.eptt.android.fragment

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.messaging.ErrorComposeState
import app.messaging.InitialLoadState
import app.messaging.PrevLoadState
import app.messaging.ResetComposeState
import app.messaging.SendingComposeState
import app.messaging.SentComposeState
import app.messaging.ShowComposeState
import app.messaging.ShowJumpState
import util.show
import app.text.Intrinsics
import com.milalia.eptt.android.R
import com.milalia.eptt.android.messaging.ComposeState
import com.milalia.eptt.jcommon.Debugger

internal class ObserveMessageViewState(
    private val fragment: MessageComposeFragment
) : (ComposeState) -> Unit {
    override fun invoke(state: ComposeState) {
        Debugger.v("MCF",
            "observeMessageViewState viewState=${state.name}")
        when (state) {
            is SentComposeState -> {
                fragment.composeBinding.searchInput.hint = fragment.getString(R.string.type_message)

                // scroll it to bottom
                fragment.threadAdapter.messages.size.takeIf { it > 0 }?.let {
                    fragment.messageList.scrollToPosition(it - 1)
                }
            }
            is SendingComposeState -> {
                // While a send is in progress the hint shows the sending text, and it returns to
                // the plain entry hint once sending ends.
                fragment.composeBinding.searchInput.hint =
                    fragment.getString(
                        if (state.sending) {
                            R.string.sending_message
                        } else R.string.hint_enter_sms
                    )
            }
            is ShowComposeState -> {
                Intrinsics.setViewVisible(fragment.emptyConversationGroup, state.showEmptyMessage)
                fragment.composeBinding.searchInput.hint = fragment.getString(R.string.type_message)
            }
            is ResetComposeState -> {
                // Clears the attached images by replacing uris with an empty list and reporting a
                // count of 0 before notifyDataSetChanged redraws the strip.
                fragment.imagesAdapter.run {
                    uris = ArrayList()
                    onCountChanged(uris.size)
                    notifyDataSetChanged()
                }
                fragment.pendingImageUri = null
                fragment.messageInput.setText(null) // will set to the hint
                Intrinsics.setViewVisible(fragment.imageAttachmentView, false)

                // Bring down keyboard
                fragment.composeBinding.searchInput.run {
                    val imm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(this.windowToken, 0)
                }
                fragment.hideImageScaling()
                fragment.dialogFactory.dismissDialog("TAG_IMAGE_SIZE")
            }
            is PrevLoadState -> {
                // Pull-to-refresh is switched according to the state's loading flag.
                fragment.enablePullToRefresh(state.loading)
            }
            is ErrorComposeState -> {
                fragment.showToast(state.errorCode)
                // Only a retryable error switches the screen to the blocked group messaging UI;
                // every error shows the toast first.
                if (state.retryable) {
                    Debugger.i("MCF", "block group messaging")
                    fragment.setUpUiForBlockedGroupMessage()
                }
            }
            is InitialLoadState -> {
                fragment.emptyConversationGroup.show()
            }
            is ShowJumpState -> {
                // The flag is raised before the visibility refresh, and nothing in this handler
                // lowers it again.
                fragment.showJumpToBottom = true
                fragment.updateScrollToBottomVisibility()
            }
        }
    }
}
