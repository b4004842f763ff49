/*
 * Routes every screen's back press through one OnBackPressedCallback class, chosen by an integer
 * id fixed at construction together with the object it acts on. On each press handleOnBackPressed
 * switches on that id and casts the target to the screen type its case expects. Depending on the
 * case, it then navigates through the screen's ESChatNavigation, pops the fragment through
 * popFragmentAndNavBack, resets use-case flags, or calls the screen's own close or refresh method.
 * Both fields are final, so a callback serves one screen for its whole life. The two constructors
 * differ in whether it starts enabled.
 */
package androidx.activity;

import android.app.Activity;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.milalia.eptt.android.di.base.ESChatDaggerFragment;
import com.milalia.eptt.android.domain.MessageUseCaseImpl;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.dpad.about.DpadAboutFragment;
import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;
import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;
import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;
import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;
import com.milalia.eptt.android.fragment.AboutFragment;
import com.milalia.eptt.android.fragment.ActFragment;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;
import com.milalia.eptt.android.fragment.CreateGroupFragment;
import com.milalia.eptt.android.fragment.EmailSupportFragment;
import com.milalia.eptt.android.fragment.GroupMembersFragment;
import com.milalia.eptt.android.fragment.InCallScreenFragment;
import com.milalia.eptt.android.fragment.MessageComposeFragment;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import com.milalia.eptt.android.fragment.PermissionFragment;
import com.milalia.eptt.android.fragment.PermissionListFragment;
import com.milalia.eptt.android.fragment.TabFragment;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.permissions.PermissionSourceEnum;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.settings.SettingsFragment;
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;
import com.milalia.eptt.android.util.ext.ShowEmergencyControlEnum;
import com.milalia.eptt.android.util.messaging.MessagingDestination;
import com.milalia.eptt.android.viewState.ViewState;
import com.milalia.eptt.android.viewmodel.CallViewModel;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.jcommon.Debugger;

import app.incall.CwTabNavigationIn;
import app.keystore.StringUtil;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.view.state.CallDetailViewState;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import app.voice.LogHelper;
import com.milalia.eptt.android.R;

import java.util.ArrayList;
import java.util.Iterator;

// Back-press callback whose behaviour is chosen by callbackId; target is the object it acts on.
public final class ScreenBackPressedCallback extends OnBackPressedCallback {
    /**
     * callbackId picks the branch in handleOnBackPressed and must match the runtime type of target.
     * Ids 3 to 19 have their own case. Any other id treats target as a SettingsFragment. A
     * mismatched pair fails with a ClassCastException on the first back press.
     */
    public final int callbackId;
    /**
     * Held for as long as the callback itself is held, so a registered callback keeps its screen
     * reachable.
     */
    public final Object target;

    /**
     * A callback made here starts disabled and stays inert until it is enabled.
     */
    public ScreenBackPressedCallback(final int callbackId, final Object target) {
        super(false);
        this.callbackId = callbackId;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        // unit starts non-null and is set to null only in cases 8, 12 and 16 when the fragment has
        // no activity. The null test that follows in those cases is its only use.
        Unit unit = Unit.INSTANCE;
        final int callbackId = this.callbackId;
        final Object target = this.target;
        switch (callbackId) {
            case 3:
                Debugger.i("DAF", "handleOnBackPressed : navigate to default");
                // When navigation is unset the helper throws, so the else branch never calls
                // navigate with a null value.
                ESChatNavigation nav = ((DpadAboutFragment)target).navigation;
                if (nav == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigation");
                } else {
                    ESChatNavigation.navigateToDefaultViewWithDefaults$default(nav, null, nav.isLastSeenCurrent(ESChatScreen.About), 5);
                }
                break;
            case 4:
                Debugger.i("ESF", "handleOnBackPressed : navigate to default");
                final DpadEmailSupport dpadEmailSupport = (DpadEmailSupport) target;
                // Same as case 3, except that an explicit throw null follows the helper, so the
                // compiler-visible path also stops here.
                ESChatNavigation eschatNav = dpadEmailSupport.navigation;
                if (eschatNav == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigation");
                    throw null;
                }
                // isLastSeenCurrent decides the second argument to the default-view navigation, so
                // the About and EmailSupport cases depend on the last screen seen.
                ESChatNavigation.navigateToDefaultViewWithDefaults$default(eschatNav, null, eschatNav.isLastSeenCurrent(ESChatScreen.EmailSupport), 5);
                break;
            case 5:
                int initialState = DpadInCallScreenFragment.INITIAL_STATE;
                final DpadInCallScreenFragment dpadInCallScreenFragment = (DpadInCallScreenFragment) target;
                // The call is read once for this check only. Navigation later in this case does
                // not depend on it.
                EmergencyCall emergencyCall = dpadInCallScreenFragment.getCurrentCall();
                // A missing call only logs a warning; navigation below still runs. The floor
                // request happens only when the user is not speaking.
                if (emergencyCall == null) {
                    Debugger.w("DICSF", "endActiveCallWhileBackingOut current call is null");
                } else if (!emergencyCall.isSpeaking()) {
                    Debugger.i("DICSF", "endActiveCallWhileBackingOut end call");
                    emergencyCall.requestFloor(2);
                }
                // Feature 23 splits the case into two paths. The channel path goes to ChannelList.
                // The classic path goes to the default view. Case 14 uses the same feature to
                // choose its back target.
                final ConfigurationUseCase commonUseCase = dpadInCallScreenFragment.commonUseCase;
                if (commonUseCase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commonUseCase");
                    throw null;
                } else if (commonUseCase.isFeatureEnabled(23)) {
                    Debugger.i("DICSF", "back press in channel mode");
                    ESChatNavigation eschatnav = dpadInCallScreenFragment.eschatnav;
                    if (eschatnav == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("eschatnav");
                        throw null;
                    }
                    eschatnav.navigateTo(ESChatScreen.ChannelList);
                } else {
                    Debugger.i("DICSF", "back press in classic mode");
                    ESChatNavigation eschatnav2 = dpadInCallScreenFragment.eschatnav;
                    if (eschatnav2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("eschatnav");
                        throw null;
                    }
                    // Passes a fixed false where cases 3 and 4 pass the isLastSeenCurrent result,
                    // and 7 where they pass 5.
                    ESChatNavigation.navigateToDefaultViewWithDefaults$default(eschatnav2, null, false, 7);
                }
                break;
            case 6:
                final DpadComposeFragment dpadComposeFragment = (DpadComposeFragment) target;
                // The keyboard is hidden only on the legacy platform, and only when an activity
                // and a window both exist. This happens before navigating.
                if (PlatformTunablesHelper.tunables().hasSmallScreenWithKeypad) {
                    Activity oFragmentActivity = dpadComposeFragment.getActivity();
                    if (oFragmentActivity != null) {
                        Window window = oFragmentActivity.getWindow();
                        if (window != null) {
                            StringUtil.hideKeyboard(dpadComposeFragment.getView(), window);
                        }
                    }
                }
                // The keyboard step above has already run by this point. So an unset navigation
                // property throws only after the keyboard may have been hidden.
                ESChatNavigation eschatNav2 = dpadComposeFragment.esChatNavigation;
                if (eschatNav2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eschatNav");
                    throw null;
                }
                // messUsc is cast to MessageUseCaseImpl, so any other implementation fails here
                // with a ClassCastException. A null destination then throws before any navigation.
                MessagingDestination messagingDestination = ((MessageUseCaseImpl) dpadComposeFragment.messUsc).destination;
                Intrinsics.checkNotNullParameter(messagingDestination, "destination");
                ESChatScreen eschatScreen = ESChatScreen.MessageList;
                // Each messaging destination maps to the screen it returns to. MESSAGE_LIST, and
                // any value not listed, stay on MessageList.
                switch (messagingDestination) {
                    case CONTACT_LIST:
                        eschatScreen = ESChatScreen.ContactList;
                        break;
                    case GROUP_CHANNEL_LIST:
                        eschatScreen = ESChatScreen.ChannelList;
                        break;
                    case MESSAGE_LIST:
                        break;
                    case DPAD_IN_CALL_SCREEN:
                        eschatScreen = ESChatScreen.CallDetail;
                        break;
                    case RECENT_LIST:
                        eschatScreen = ESChatScreen.RecentList;
                        break;
                }
                eschatNav2.navigateTo(eschatScreen);
                break;
            case 7:
                Debugger.i("DBLEPREF", "back key pressed");
                // Unlike case 4 there is no throw null after the helper, so the else branch
                // carries the only navigateTo, which goes to Settings.
                ESChatNavigation pttSettingsNav = ((DpadPttButtonSettingFragment)target).navigationController;
                if (pttSettingsNav == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigation");
                } else {
                    pttSettingsNav.navigateTo(ESChatScreen.Settings);
                }
                break;
            case 8:
                Debugger.i("ABF", "back press");
                final AboutFragment aboutFragment = (AboutFragment) target;
                // getActivity is null while the fragment is not attached to an activity. That is
                // the case the null test below logs and skips.
                FragmentActivity mActivity = aboutFragment.getActivity();
                // A fragment with no activity cannot pop, so the press is only logged. Cases 12
                // and 16 follow the same pattern.
                if (mActivity == null) {
                    unit = null;
                } else {
                    // Cases 8, 9, 12 and 16 all pass the same false, true pair to
                    // popFragmentAndNavBack.
                    FragmentActivityExtKt.popFragmentAndNavBack(mActivity, false, true);
                }
                if (unit == null) {
                    Debugger.w("ABF", "handleOnBackPressed skip");
                    break;
                }
                break;
            case 9:
                // Same as case 8, but nothing is logged on either path. A missing activity makes
                // the press a silent no-op.
                ActFragment actFragment = (ActFragment) target;
                FragmentActivity mActivity2 = actFragment.getActivity();
                if (mActivity2 != null) {
                    FragmentActivityExtKt.popFragmentAndNavBack(mActivity2, false, true);
                    break;
                }
                break;
            case 10:
                Debugger.i("ACTGF", " popping the add contact fragment to previous screen");
                final AddContactToGroupFragment fragment = (AddContactToGroupFragment) target;
                final FlagStore backPressUseCase = fragment.backPressUseCase;
                if (backPressUseCase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backPressUseCase");
                    throw null;
                }
                // This branch does not navigate. It resets the flag, clears loading and marks the
                // fragment popped. Case 11 does the same in a different order.
                backPressUseCase.isOauthActive.setValue(Boolean.FALSE);
                // The flag has already been reset by the time this is read. An unset
                // pttVmUseCaseImpl therefore throws after that change has taken effect.
                PttViewModelUseCase pttViewModelUseCase = fragment.pttVmUseCaseImpl;
                if (pttViewModelUseCase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pttVmUseCaseImpl");
                    throw null;
                }
                pttViewModelUseCase.setFragmentPopped();
                break;
            case 11:
                Debugger.i("CGFRAG", "handleOnBackPressed");
                final CreateGroupFragment createGroupFragment = (CreateGroupFragment) target;
                final FlagStore backPressUsc = createGroupFragment.backPressUsc;
                if (backPressUsc == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backPressUsc");
                    throw null;
                }
                // Resets isReady, where case 10 resets isOauthActive. An unset pttVmUseCaseImpl
                // below throws only after this value is already FALSE.
                backPressUsc.isReady.setValue(Boolean.FALSE);
                final PttViewModelUseCase pttVmUseCase = createGroupFragment.pttVmUseCaseImpl;
                if (pttVmUseCase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pttVmUseCaseImpl");
                    throw null;
                }
                pttVmUseCase.setFragmentPopped();
                break;
            case 12:
                Debugger.i("ESF", "handleOnBackPressed ESF");
                // Same pattern as case 8, under the ESF log tag, with its own skip message.
                FragmentActivity mActivity3 = ((EmailSupportFragment) target).getActivity();
                if (mActivity3 == null) {
                    unit = null;
                } else {
                    FragmentActivityExtKt.popFragmentAndNavBack(mActivity3, false, true);
                }
                if (unit == null) {
                    Debugger.w("ESF", "handleOnBackPressed activity null skipping");
                    break;
                }
                break;
            case 13:
                ((GroupMembersFragment)target).refreshGroupMembers();
                break;
            case 14:
                final InCallScreenFragment inCallScreenFragment = (InCallScreenFragment) target;
                // isChannelMode is captured once here. The back-target choice further down asks
                // isFeatureEnabled(23) again instead of reusing it.
                final boolean isChannelMode = inCallScreenFragment.getCuc().isFeatureEnabled(23);
                EmergencyCall activeCall = inCallScreenFragment.getCurrentCall();
                boolean isEmergency;
                // isEmergency is false whenever there is no active call.
                if (activeCall != null) {
                    isEmergency = activeCall.isEmergency();
                } else {
                    isEmergency = false;
                }
                // getCurrentCall is called a second time, and showControl is derived from this
                // result. A null showControl therefore means no call at this moment, even if
                // isEmergency was computed earlier.
                EmergencyCall currentCall = inCallScreenFragment.getCurrentCall();
                ShowEmergencyControlEnum showControl;
                if (currentCall != null) {
                    Configuration configuration = inCallScreenFragment.getCuc().configurationManager.getConfiguration();
                    Participant[] participants = currentCall.getParticipants();
                    ArrayList emergencyParticipants;
                    // Null participants leave both the filtered list and emergencyCount null.
                    // othersCount then becomes 0 and neither CANCEL condition holds, so
                    // showControl ends up NONE.
                    if (participants != null) {
                        emergencyParticipants = new ArrayList<>();
                        for (Participant participant : participants) {
                            if (participant.isEmergency) {
                                emergencyParticipants.add(participant);
                            }
                        }
                    } else {
                        emergencyParticipants = null;
                    }
                    Integer emergencyCount;
                    if (emergencyParticipants != null) {
                        emergencyCount = emergencyParticipants.size();
                    } else {
                        emergencyCount = null;
                    }
                    // emergency participants other than the local user
                    int othersCount;
                    // With a null configuration no participant matches the local user, so every
                    // emergency participant counts as one of the others.
                    if (emergencyParticipants != null) {
                        ArrayList others = new ArrayList<>();
                        Iterator iterator = emergencyParticipants.iterator();
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            Participant participant = (Participant) next;
                            // A participant counts as the local user only by matching userId
                            // against the configuration. Equal ids are skipped, so a user listed
                            // twice is skipped twice.
                            if (!(configuration != null && participant.userId == configuration.userId)) {
                                others.add(next);
                            }
                        }
                        othersCount = others.size();
                    } else {
                        othersCount = 0;
                    }
                    // CANCEL is chosen when the local user is the only emergency participant
                    // (others 0, total 1). It is also chosen when others exist and the local user
                    // is among them too (others 2, total 3). Others 2, total 2 gives NONE, and so
                    // does 0 and 0. Example: with a null configuration and a total of 1, others is
                    // also 1, so the result is NONE.
                    if (othersCount == 0 && emergencyCount != null && emergencyCount.intValue() == 1
                            || othersCount > 0 && (emergencyCount == null || othersCount != emergencyCount.intValue())) {
                        showControl = ShowEmergencyControlEnum.CANCEL;
                    } else {
                        showControl = ShowEmergencyControlEnum.NONE;
                    }
                } else {
                    showControl = null;
                }
                // The log text always ends with ackEmg=false as a literal. No field is read for
                // it.
                Debugger.i("ICSF", LogHelper.newBuilderBoolPair("handleOnBackPressed isChan=", isChannelMode, " isEme=", isEmergency, " show=").append(showControl).append(" ackEmg=false").toString());
                // In channel mode the PTT call selection (-1) and the selected entry are cleared
                // before leaving.
                if (isChannelMode) {
                    Debugger.v("ICSF", "clearCallSelection");
                    inCallScreenFragment.getMainViewModel().selectCallForPttEvents(-1);
                    inCallScreenFragment.getCallListUseCase().swipedCall(null);
                }
                // showControl matters only in classic mode during an emergency. A null or NONE
                // value falls through to the back-out call below.
                if (!isChannelMode && isEmergency) {
                    if (showControl != null) {
                        switch (showControl) {
                            // In classic mode during an emergency with CANCEL, back shows a toast
                            // and stays on the in-call screen. Every other path backs out below.
                            case CANCEL:
                                // Without a context or an activity, the CANCEL path returns
                                // without a toast. The press then leaves the screen unchanged and
                                // shows nothing.
                                if (inCallScreenFragment.getContext() != null) {
                                    FragmentActivity toastActivity = inCallScreenFragment.getActivity();
                                    if (toastActivity != null) {
                                        String message = inCallScreenFragment.getString(R.string.emergency_cancel_first);
                                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                        FragmentActivityExtKt.showToastIfStarted(toastActivity, message, 0);
                                        return;
                                    }
                                }
                                return;
                            // NONE reaches here and continues to back out, the same as a null
                            // showControl.
                            default:
                                break;
                        }
                    }
                    CwTabNavigationIn inCallScreenNav = inCallScreenFragment.getInCallScreenNav();
                    ViewState backState;
                    // Return to callOriginView only when feature 23 is on and an origin was
                    // recorded. Otherwise go to the call detail view.
                    if (!inCallScreenFragment.getCuc().isFeatureEnabled(23) || (backState = inCallScreenFragment.getCallOriginView()) == null) {
                        backState = CallDetailViewState.instance;
                    }
                    inCallScreenNav.backOutOfInCallScreen(backState);
                } else {
                    // Same back-out as the emergency path. The two differ only in the CANCEL stop
                    // above.
                    CwTabNavigationIn inCallScreenNav = inCallScreenFragment.getInCallScreenNav();
                    ViewState backState;
                    if (!inCallScreenFragment.getCuc().isFeatureEnabled(23) || (backState = inCallScreenFragment.getCallOriginView()) == null) {
                        backState = CallDetailViewState.instance;
                    }
                    inCallScreenNav.backOutOfInCallScreen(backState);
                }
                break;
            case 15:
                MessageComposeFragment messageComposeFragment = (MessageComposeFragment) target;
                // Everything for this screen is left to the fragment's own back method.
                messageComposeFragment.back();
                break;
            case 16:
                Debugger.i("BLEPREF", "back press");
                FragmentActivity mActivity4 = ((PTTButtonSettingFragment) target).getActivity();
                if (mActivity4 == null) {
                    unit = null;
                } else {
                    FragmentActivityExtKt.popFragmentAndNavBack(mActivity4, false, true);
                }
                if (unit == null) {
                    Debugger.w("BLEPREF", "backPressCallback popFragmentAndNavBack skip");
                    break;
                }
                break;
            case 17:
                Debugger.i("PRF", "handleOnBackPressed");
                PermissionFragment permissionFragment = (PermissionFragment) target;
                PermissionSourceEnum permissionSource = PermissionSourceEnum.UI;
                // permissionSource is assigned but not passed. navigateBackFromUi receives the
                // fragment and the literal caller text.
                PermissionFragment.Companion.navigateBackFromUi(permissionFragment, "handleOnBackPressed");
                break;
            case 18:
                Debugger.i("PLF", "back press");
                ((PermissionListFragment) target).closePermissionList();
                break;
            case 19:
                ((TabFragment) target).getDrawer().closeDrawers();
                break;
            default:
                Debugger.i("SF", "back press");
                // Reached for every id without its own case. The cast here is where a mismatched
                // target fails.
                SettingsFragment settingsFragment = (SettingsFragment) target;
                settingsFragment.closeSettings();
                break;
        }
    }

    /**
     * Callbacks built for a fragment start enabled, with the caller supplying the id.
     */
    public ScreenBackPressedCallback(final ESChatDaggerFragment target, final int callbackId) {
        // The parameter is typed as ESChatDaggerFragment, yet each case still casts to its own
        // fragment type. So the fragment passed must also match the type that its id's case
        // expects, for example a GroupMembersFragment for id 13.
        super(true);
        this.callbackId = callbackId;
        this.target = target;
    }

}
