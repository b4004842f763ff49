/*
 * Drives the tab screen's fragment swaps around a call: ending it, backing out of the in-call or
 * member screens, and showing the in-call screen for an incoming call. The end-call, back-out and
 * incoming-call paths branch on feature 23 from commonUseCase, which the logs call channel mode.
 * In the other (classic) mode they also read feature 13, which the logs call the recent screen
 * setting. They then pass lists of SwapFragment position/type pairs to
 * ViewPagerManager.addOrReplaceFragments, or call the android ViewPagerManager directly. The
 * callFromGroupMembers flag is set when a call starts from the members screen, and endCall reads
 * and clears it. processEndCallReason schedules the override call timer on the bound core service,
 * and stopOverrideCallTimer cancels it.
 */
package app.incall;

import kotlin.collections.CollectionsKt;
import app.talnedor.bridge.ListenerRegistry;
import app.messagedb.TimerScheduler;
import app.injection.ServiceBindingManager;
import app.injection.TimerExpiryHandler;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.text.Checks;
import kotlin.Unit;
import app.view.state.CallDetailViewState;
import app.voice.LogHelper;

import com.milalia.eptt.android.fragment.InCallScreenFragment;
import com.milalia.eptt.android.managers.FragmentTypeEnum;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.viewState.ViewState;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;

public final class CwTabNavigationIn {

    /**
     * Source of the feature flags that choose between the channel-mode and classic branches.
     */
    public final ConfigurationUseCase commonUseCase;
    /**
     * Used here only for the speakerphone check in processEndCallReason.
     */
    public final CallUseCase callManagerUseCase;
    public final ViewPagerManager vpm;
    /**
     * One-shot flag set by setCallStartedFromGroupMembers or navToChannelModeInCallScreen; endCall
     * clears it as soon as it acts on it, so only the first call end after it is set returns to
     * the members screen.
     */
    public boolean callFromGroupMembers;
    /**
     * Attached in-call screen, or null while none is attached; the end-call dialog and the
     * add-group button both go through it and skip their work when it is null.
     */
    public InCallScreenFragment listener;
    /**
     * One handler instance per navigator, so the hasTimer checks, the schedule call and the cancel
     * call all refer to the same object.
     */
    public final TimerExpiryHandler overrideCallTimer = new TimerExpiryHandler(5, this);

    public CwTabNavigationIn(ConfigurationUseCase commonUseCase, CallUseCase callManagerUseCase, ViewPagerManager vpm) {
        Checks.checkNotNullNamed("commonUseCase", commonUseCase);
        Checks.checkNotNullNamed("callManagerUseCase", callManagerUseCase);
        Checks.checkNotNullNamed("vpm", vpm);
        this.commonUseCase = commonUseCase;
        this.callManagerUseCase = callManagerUseCase;
        this.vpm = vpm;
    }

    /**
     * Only two outcomes: channel mode goes back to the channel list, and otherwise only the call
     * detail view state shows the end-call dialog; any other view state does nothing.
     */
    public final void backOutOfInCallScreen(ViewState navToViewState) {
        Checks.checkNotNullNamed("viewState", navToViewState);
        Debugger.i("ICSN", "backOutOfInCallScreen navToViewState=" + navToViewState.getName() + " ");
        if (this.commonUseCase.isFeatureEnabled(23)) {
            Debugger.i("ICSN", "backOutOfInCallScreen channelMode");
            // Mask 8 resets only the last flag, so the channel list goes in at position 1 with
            // backingFromFrag true, backFromInCallScreen true and tab index 1.
            navToChannelListScreen(this, true, 1, true, false, 8);
            return;
        }
        if (Checks.equalsNullable(navToViewState, CallDetailViewState.instance)) {
            InCallScreenFragment listener = this.listener;
            // result stays null only when no listener is attached, which is how the
            // missing-listener case is detected and logged.
            Unit result = null;
            if (listener != null) {
                listener.createEndCallDialog();
                result = Unit.INSTANCE;
            }
            if (result == null) {
                Debugger.i("ICSN", "listener not reg");
            }
        }
    }

    /**
     * In channel mode the member screen gives way to the channel list; otherwise position 1 is
     * swapped back to the group list.
     */
    public final void backOutMemberScreen(boolean backingFromFrag) {
        Debugger.i("ICSN", "backOutMemberScreen : backing out member screen");
        if (commonUseCase.isFeatureEnabled(23)) {
            // Mask 7 resets the first three flags to false, false and 0, which they already are,
            // and keeps backingFromFrag as the member-list flag.
            navToChannelListScreen(this, false, 0, false, backingFromFrag, 7);
            return;
        }
        Debugger.i("ICSN", "navToGroupMemberList backing from member list frag " + backingFromFrag + " ");
        // Position 1 is the slot that the group list, group members, channel list and call view
        // fragments replace one another in.
        ArrayList list = CollectionsKt.arrayListOf(new SwapFragment[]{new SwapFragment(1,
                    FragmentTypeEnum.GROUP_LIST_FRAGMENT)});
        ViewPagerManager.addOrReplaceFragments(vpm, list, false,
                false, 0, false, backingFromFrag, 30);
    }

    public final void setCallStartedFromGroupMembers(boolean callStarted) {
        LogHelper.logInfoBool("callAtGroupMembersScreen : callStarted from group member screen ", callStarted, "ICSN");
        callFromGroupMembers = callStarted;
    }

    /**
     * Picks the screen to restore after a call ends, from the mode, the group-members flag and, in
     * classic mode, whether the recent screen is enabled.
     */
    public final void endCall() {
        Debugger.i("ICSN", "endCall");
        if (this.commonUseCase.isFeatureEnabled(23)) {
            if (callFromGroupMembers) {
                // Cleared before navigating so that a later call end falls back to the channel
                // list.
                callFromGroupMembers = false;
                ArrayList list = CollectionsKt.arrayListOf(new SwapFragment[]{
                        new SwapFragment(1, FragmentTypeEnum.GROUP_MEMBERS_FRAGMENT)
                    });
                ViewPagerManager.addOrReplaceFragments(vpm, list, true,
                        false, 0, false, false, 60);
            } else {
                // Mask 15 resets all four flags, so the channel list goes in with every flag false
                // and tab index 0.
                navToChannelListScreen(this, false, 0, false, false, 15);
            }
        } else {
            ((com.milalia.eptt.android.managers.ViewPagerManager) this.vpm).postEnabledMenus(false);
            // The classic branches cast vpm to the android ViewPagerManager, so they need vpm to
            // be that manager.
            LogHelper.logInfoBool("endCall classic callFromGrpMembersFrag=", callFromGroupMembers, "ICSN");
            if (this.callFromGroupMembers) {
                this.callFromGroupMembers = false;
                // With the recent screen disabled, a placeholder is added before the members are
                // restored; with it enabled, the recent/call swap runs after them instead.
                if (!this.commonUseCase.isFeatureEnabled(13)) {
                    Debugger.i("ICSN", "endCall classic isRecentScreenEnabled=false");
                    ((com.milalia.eptt.android.managers.ViewPagerManager) this.vpm).addPlaceHolderFragment(false);
                    navToRecentAndGroupMembers();
                } else {
                    navToRecentAndGroupMembers();
                    ((com.milalia.eptt.android.managers.ViewPagerManager) this.vpm).swapRecentAndCallView(false);
                }
            } else if (!this.commonUseCase.isFeatureEnabled(13)) {
                ((com.milalia.eptt.android.managers.ViewPagerManager) this.vpm).addPlaceHolderFragment(false);
                ((com.milalia.eptt.android.managers.ViewPagerManager) this.vpm).cacheOrRemoveInCallScreen(false);
            } else {
                // Puts the recent list back at position 4, where navToInCallScreenFromIncomingCall
                // placed the call view.
                ArrayList list = CollectionsKt.arrayListOf(new SwapFragment[]{
                        new SwapFragment(4, FragmentTypeEnum.RECENT_LIST_FRAGMENT)
                    });
                ViewPagerManager.addOrReplaceFragments(vpm, list, false,
                        false, 0, false, false, 62);
                ((com.milalia.eptt.android.managers.ViewPagerManager) this.vpm).cacheOrRemoveInCallScreen(false);
                ((com.milalia.eptt.android.managers.ViewPagerManager) this.vpm).swapRecentAndCallView(false);
            }
        }
    }

    /**
     * In classic mode the call view takes position 4 or a placeholder is added, and both cases
     * then cache the in-call screen; channel mode uses position 1 instead.
     */
    public final void navToInCallScreenFromIncomingCall(boolean mapTabCall, boolean inCall) {
        LogHelper.logInfoBools("navToInCallScreenFromIncomingCall inCall=", inCall, " mapTabCall=", mapTabCall, "ICSN");
        if (!this.commonUseCase.isFeatureEnabled(23)) {
            if (this.commonUseCase.isFeatureEnabled(13)) {
                Debugger.i("ICSN", "navToInCallScreenFromIncomingCall recent screen enabled");
                Debugger.i("ICSN", "navToInCallScreen inCall=" + inCall + " mapTabCall=" + mapTabCall);
                ArrayList list = CollectionsKt.arrayListOf(new SwapFragment[]{
                        new SwapFragment(4, FragmentTypeEnum.CALL_VIEW_FRAGMENT)
                    });
                // inCall and mapTabCall are passed through only on this path; the placeholder path
                // ignores them apart from the log.
                ViewPagerManager.addOrReplaceFragments(vpm, list, true,
                        inCall, 0, mapTabCall, false, 40);
                ((com.milalia.eptt.android.managers.ViewPagerManager) this.vpm).swapRecentAndCallView(true);
            } else {
                com.milalia.eptt.android.managers.ViewPagerManager manager = (com.milalia.eptt.android.managers.ViewPagerManager) this.vpm;
                Debugger.i("ICSN", "navToInCallScreenFromIncomingCall numOfConfiguredFrags=" + manager.fragmentMap.size());
                manager.addPlaceHolderFragment(true);
            }
            ((com.milalia.eptt.android.managers.ViewPagerManager) this.vpm).cacheOrRemoveInCallScreen(true);
            return;
        }
        // Passing false also clears callFromGroupMembers, so an incoming call never later ends on
        // the members screen.
        navToChannelModeInCallScreen(false);
    }

    /**
     * Three cases: any reason other than 17 ends the call at once; reason 17 on the call detail
     * view schedules the override timer; reason 17 on any other view ends the call unless the
     * speakerphone is on or channel mode is set.
     */
    public final void processEndCallReason(int endCallReason, ViewState viewState) {
        Checks.checkNotNullNamed("viewState", viewState);
        Debugger.i("ICSN", "processEndCallReason reason=" + endCallReason + " viewState=" + viewState.getName());
        if (endCallReason != 17) {
            endCall();
        } else if (Checks.equalsNullable(viewState, CallDetailViewState.instance)) {
            // Start the override call timer unless it is already pending
            if (ServiceBindingManager.bound) {
                // Without a bound service, binder or core manager the timer is not started and
                // nothing else happens.
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager service = binder.service.coreManager;
                    if (service != null) {
                        TimerScheduler registry = service.timer;
                        // The hasTimer check keeps a repeated reason 17 from scheduling a second
                        // run while one is pending.
                        if (!registry.hasTimer(this.overrideCallTimer)) {
                            Debugger.i("ICSN", "startOverrideCallTimer");
                            registry.schedule(this.overrideCallTimer, 500L);
                        }
                    }
                }
            }
        } else {
            Debugger.i("ICSN", "processEndCallReason OVERRIDE");
            this.callManagerUseCase.getClass();
            // Either condition keeps the call screen up instead of ending the call.
            if (CallUseCase.isSpeakerphoneOn() || this.commonUseCase.isFeatureEnabled(23)) {
                return;
            }
            Debugger.i("ICSN", "processEndCallReason OVERRIDE endCall");
            endCall();
        }
    }

    /**
     * Records whether the call came from the members screen, so that endCall can later put the
     * members back at position 1, where this method puts the call view.
     */
    public final void navToChannelModeInCallScreen(boolean isFromGroupMembersFrag) {
        LogHelper.logInfoBool(" navToChannelModeInCallScreen : member screen flag ", isFromGroupMembersFrag, "ICSN");
        this.callFromGroupMembers = isFromGroupMembersFrag;
        ArrayList list = CollectionsKt.arrayListOf(new SwapFragment[]{
                new SwapFragment(1, FragmentTypeEnum.CALL_VIEW_FRAGMENT)
            });
        ViewPagerManager.addOrReplaceFragments(vpm, list, true,
                false, 0, false, false, 60);
    }

    public final void navToRecentAndGroupMembers() {
        ArrayList list = CollectionsKt.arrayListOf(
                new SwapFragment[]{
                    new SwapFragment(4, FragmentTypeEnum.RECENT_LIST_FRAGMENT),
                    new SwapFragment(1, FragmentTypeEnum.GROUP_MEMBERS_FRAGMENT)
                }

                );
        ViewPagerManager.addOrReplaceFragments(vpm, list, true,
                false, 0, false, false, 60);
    }

    // Each set bit in count resets the matching argument to its default value
    public static void navToChannelListScreen(CwTabNavigationIn cwTabNavigationIn,
            boolean backFromInCallScreen, int customTabIndex, boolean backingFromFrag, boolean backingFromMemberListFrag, int count) {
        // Example: a mask of 9 (1 + 8) resets backFromInCallScreen and backingFromMemberListFrag
        // and keeps customTabIndex and backingFromFrag as given.
        if ((count & 1) != 0) {
            backFromInCallScreen = false;
        }
        if ((count & 2) != 0) {
            customTabIndex = 0;
        }
        if ((count & 4) != 0) {
            backingFromFrag = false;
        }
        if ((count & 8) != 0) {
            backingFromMemberListFrag = false;
        }
        cwTabNavigationIn.getClass();
        Debugger.i("ICSN", " navToChannelListScreen incall=" + backFromInCallScreen + " inCallViewState=" + customTabIndex + " setCurrentTab=" + backingFromFrag + " backFrmGrpMemberScreen =" + backingFromMemberListFrag);
        ArrayList list = CollectionsKt.arrayListOf(new SwapFragment[]{
                new SwapFragment(1, FragmentTypeEnum.CHANNEL_LIST_FRAGMENT)
            });
        // backingFromFrag fills the same argument slot that takes true in the other call-view
        // swaps, and backFromInCallScreen fills the slot that takes inCall from an incoming call.
        ViewPagerManager.addOrReplaceFragments(cwTabNavigationIn.vpm, list, backingFromFrag,
                backFromInCallScreen, customTabIndex, false, backingFromMemberListFrag, 16);
    }


    /** The tab screen's name for navToInCallScreenFromIncomingCall. */
    public final void openInCallScreen(boolean mapTabCall, boolean inCall) {
        navToInCallScreenFromIncomingCall(mapTabCall, inCall);
    }

    /**
     * Shows or hides the in-call screen's add-group button; the screen shows it only for a call
     * started from the groups view. Does nothing while no in-call screen is attached.
     */
    public final void showGroupIconBtn(boolean show) {
        InCallScreenFragment screen = this.listener;
        // The view check also skips fragments whose view is not created or has been destroyed, so
        // the binding is only read while the screen has a view.
        if (screen != null && screen.getView() != null) {
            com.milalia.eptt.android.fragment.BaseInCallScreenFragmentKt.getAddGroupIcon(screen.getBinding())
                    .setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    /** Cancels the override call timer that processEndCallReason started, if it is pending. */
    public final void stopOverrideCallTimer() {
        // Uses the same guard chain as the scheduling in processEndCallReason; cancel runs only
        // when the timer is still pending.
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager service = binder.service.coreManager;
                if (service != null && service.timer.hasTimer(this.overrideCallTimer)) {
                    Debugger.i("ICSN", "stopOverrideCallTimer");
                    service.timer.cancel(this.overrideCallTimer);
                }
            }
        }
    }

    /**
     * The call widget's mode for the calls: several calls (MultiCalls) in the channel mode (feature
     * 23) without its single-call option (feature 24), else SingleCall; as ChatWidgetUpdater
     * decides it.
     */
    public final com.milalia.eptt.android.eschatwidget.ESChatWidgetMode widgetMode() {
        // Example: feature 23 on and 24 off gives MultiCalls; 23 off gives SingleCall whatever 24
        // is.
        return (!commonUseCase.isFeatureEnabled(23) || commonUseCase.isFeatureEnabled(24))
                ? com.milalia.eptt.android.eschatwidget.ESChatWidgetMode.SingleCall
                : com.milalia.eptt.android.eschatwidget.ESChatWidgetMode.MultiCalls;
    }

    /**
     * After a call started from the map tab ends (classic mode), the tab screen shows the map tab
     * (tab 3) again, the tab that call came from.
     */
    public final void openTab(int callId, ViewState viewState) {
        // callId and viewState are only logged; the tab chosen does not depend on them.
        Checks.checkNotNullNamed("viewState", viewState);
        Debugger.i("ICSN", "openTab callId=" + callId + " viewState=" + viewState.getName());
        com.milalia.eptt.android.managers.ViewPagerManager manager = (com.milalia.eptt.android.managers.ViewPagerManager) this.vpm;
        com.milalia.eptt.android.viewmodel.TabViewModel tabs = manager.getTabViewModel();
        if (tabs != null) {
            // getTabPosition turns tab 3 into its pager position before it is selected.
            tabs.setCurrentPosition(manager.getTabPosition(3));
        } else {
            Debugger.w("ICSN", "openTab no tab view model");
        }
    }
}
