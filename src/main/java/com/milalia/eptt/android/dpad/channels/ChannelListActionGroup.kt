/*
 * Builds the action group for the channel list screen: it files the actions under the ChannelList
 * screen id and adds three entries, each taking its id and title from a ScreenAction. The two
 * filter entries update the shared filterState on screenActions, then ask the fragment to redraw
 * its soft keys from it. RefreshPresence only delegates to the common use case.
 */
package com.milalia.eptt.android.dpad.channels

import com.milalia.eptt.android.dpad.actions.dsl.ActionBuilder
import com.milalia.eptt.android.dpad.actions.dsl.action
import com.milalia.eptt.android.navigation.ESChatScreen
import com.milalia.eptt.android.navigation.ScreenAction

class ChannelListActionGroup(
    private val screenActions: ChannelScreenActions,
) : (ActionBuilder) -> Unit {
    /**
     * Sets the builder's index first so every action declared below is grouped under the
     * ChannelList screen.
     */
    override fun invoke(builder: ActionBuilder) {
        with(builder) {
            index = ESChatScreen.ChannelList.id

            action {
                ScreenAction.ShowActiveChannelsOnly.also {
                    id = it.id
                    title = it.title
                }
                // The last expression is the block's result; here it is the negation of
                // activeChannelsOnly. With activeChannelsOnly false, showActiveChannels becomes
                // true and the block yields true.
                show {
                    // filterState is replaced before notify runs, so the soft key state is
                    // computed from the new filter and not the old one.
                    screenActions.filterState =
                        screenActions.filterState.copy(
                            showActiveChannels = !screenActions.channelListUseCase.activeChannelsOnly,
                        )
                    with(screenActions) {
                        // Each listener is cast to DpadChannelsFragment; any other listener type
                        // fails with ClassCastException.
                        listState.notify {
                            (this as DpadChannelsFragment).channelSoftKeyState(screenActions.filterState)
                        }
                    }
                    !screenActions.channelListUseCase.activeChannelsOnly
                }
            }

            action {
                ScreenAction.ShowAllChannels.also {
                    id = it.id
                    title = it.title
                }
                show {
                    // This mirrors the entry above with the opposite sign: showAllChannels and the
                    // result both equal activeChannelsOnly, so for any given value exactly one of
                    // the two filter entries yields true.
                    screenActions.filterState =
                        screenActions.filterState.copy(
                            showAllChannels = screenActions.channelListUseCase.activeChannelsOnly,
                        )
                    with(screenActions) {
                        listState.notify {
                            (this as DpadChannelsFragment).channelSoftKeyState(screenActions.filterState)
                        }
                    }
                    screenActions.channelListUseCase.activeChannelsOnly
                }
            }

            action {
                ScreenAction.RefreshPresence.also {
                    id = it.id
                    title = it.title
                }
                show {
                    screenActions.commonUseCase.refreshPresence()
                }
            }
        }
    }
}
