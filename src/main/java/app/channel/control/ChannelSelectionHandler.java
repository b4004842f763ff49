/*
 * Reacts when a channel is picked while the call detail screen is up. Only onItemAdded does work;
 * the other callbacks are empty. It acts only when CSM mode is on and the app is in the
 * foreground. It then ends any active call from the call use case and navigates back to the
 * channel list, unless the picked channel holds the current call and was already the last pick.
 * Whichever branch runs, the picked channel id ends up in the toggle's selectedIndex, which the
 * next pick compares against.
 */
package app.channel.control;

import app.chat.ChatChannelItem;
import app.text.Checks;
import app.view.state.CallDetailViewState;
import app.view.state.ChannelListViewState;

import com.milalia.eptt.android.domain.channels.InCallScreenCsmToggle;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.android.tunables.UiTunables;

public final class ChannelSelectionHandler implements ChannelUiCallback {
    public final InCallScreenCsmToggle csmToggle;

    public ChannelSelectionHandler(InCallScreenCsmToggle csmToggle) {
        this.csmToggle = csmToggle;
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
        // unused
    }

    @Override
    public final void onIndexChanged(int index) {
        // unused
    }

    @Override
    public final void onItemAdded(ChatChannelItem channel) {
        Checks.checkNotNullParameter("channel", channel);
        // The channel id, not a list position, is what gets compared with and later stored into
        // selectedIndex.
        int channelId = channel.entry.id;
        String log = "onChannelSelected: gid=" + channelId + ",fixed=" + UiTunables.isFixedCsm()
                + ",available=" + UiTunables.isCsmMode()
                + ",infinite=" + csmToggle.uiTunables.isInfinite()
                + ",current=" + isCallDetailShown((NavigationTarget) csmToggle.navigationStyle.getValue())
                + ",active=" + channel.isCurrentCall()
                + ",background=" + csmToggle.backgroundUseCase.isInBackground()
                + ",last=" + csmToggle.selectedIndex;
        Debugger.v("ICCSM", log);
        // Branches are checked in order, the first match wins, and only the final else acts.
        // Example: with selectedIndex 5 and call detail shown, channel 5 holding the current call
        // does nothing, while channel 7 ends the active call and leaves the screen.
        if (!UiTunables.isCsmMode() || csmToggle.backgroundUseCase.isInBackground()) {
            // csm not available, or app in background
        }
        // do nothing if current screen is not call detail
        else if (!isCallDetailShown((NavigationTarget) csmToggle.navigationStyle.getValue())) {
            // do nothing
        }
        else if (channel.isCurrentCall()
                && csmToggle.selectedIndex == channelId) {
            // do nothing if this active channel was already the last selected one
        }
        // end an active adhoc call, then go back to the channel list
        else {
            // The active call is ended with code 2, and only if the call use case reports one,
            // before any navigation happens.
            EmergencyCall activeCall = csmToggle.callManagerUseCase.getActiveCall();
            if (activeCall != null) {
                Debugger.i("ICCSM", "onChannelSelected: adhoc active and fixed csm is turned. end.");
                activeCall.end(2);
            }
            // nav back to channels
            NavigationTarget navTarget = (NavigationTarget) csmToggle.navigationStyle.getValue();
            switch (navTarget.kind) {
                case 0: {
                    Debugger.v("ICCSM", "navigate to channel list using frag manager");

                    ((AppViewStateManager) navTarget.target).changeViewState(ChannelListViewState.instance);

                    break;
                }
                default: {
                    Debugger.v("ICCSM", "navigate to channel list using nav component");
                    ((ESChatNavigation) navTarget.target).navigateTo(ESChatScreen.ChannelList);

                    break;
                }
            }
        }

        // Update selected channel id for TX channel
        csmToggle.selectedIndex = channelId;
    }

    // Whether the call detail screen is the one currently shown
    private static boolean isCallDetailShown(NavigationTarget navTarget) {
        // Kind 0 wraps an AppViewStateManager and any other kind is cast to ESChatNavigation,
        // matching the two NavigationTarget constructors.
        switch (navTarget.kind) {
            case 0:
                return Checks.areEqual(((AppViewStateManager) navTarget.target).currentState,
                        CallDetailViewState.instance);
            default:
                return ((ESChatNavigation) navTarget.target).isCurrentScreen(ESChatScreen.CallDetail);
        }
    }
}
