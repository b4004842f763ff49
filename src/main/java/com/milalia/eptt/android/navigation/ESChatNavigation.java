/*
 * Decides which screen the app shows and drives a Jetpack Navigation NavController toward it. The
 * choice combines several inputs: the bound service's Configuration and its feature key, the
 * screen id saved under the LAST_SEEN_VIEW preference, the speakerphone state from CallUseCase,
 * and permission-screen flags kept in public fields. resumeDesiredScreen is the main entry point
 * and picks among the permission screen, call detail, a pending intent screen, the last viewed
 * screen and the default view, which can fall back to the first enabled tab. Every screen change
 * is launched as a coroutine in appScope on the main dispatcher. navController must be assigned
 * before most methods run, because getNavController throws while it is unset.
 */
package com.milalia.eptt.android.navigation;

import app.injection.ServiceBindingManager;

import app.messagedb.TimerScheduler;

import app.network.CallUseCase;

import app.text.Checks;


import android.content.Context;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import dispatch.CoroutineDispatchers;



import app.util.HashUtil;

import app.prefs.PreferenceHelper;
import app.nav.PendingIntentNav;
import app.nav.ScreenTypeChecker;
import app.voice.LogHelper;
import com.milalia.eptt.android.R;


import kotlin.Unit;

public final class ESChatNavigation {

    /**
     * Cached by resetCachedScreen; isBackStackEntryLabelMatch compares this entry's destination
     * label against the permission screen label.
     */
    public NavBackStackEntry backStackEntry;
    public final CoroutineScope appScope;
    public final Context context;
    public final CallUseCase callMngUsc;
    public final CoroutineDispatchers dispatcher;
    /**
     * Assigned from outside the constructor; getNavController throws until it is set, and most
     * instance methods reach the controller through that getter.
     */
    public NavController navController;
    public final MutableSharedFlow<Boolean> stateEvents;
    /**
     * Cleared by resumeDesiredScreen whenever it moves past the permission screen, and left
     * unchanged when it holds back for it.
     */
    public boolean defaultViewPending;
    /**
     * When true, resumeDesiredScreen proceeds even if Permission was the last seen screen or is
     * still starting.
     */
    public boolean permissionScreenDismissed;
    /**
     * When resumeDesiredScreen may proceed and this is true, it shows the permission screen before
     * anything else and then clears this flag.
     */
    public boolean permissionScreenPending;
    /**
     * Set by navigateTo(Permission); while true and not dismissed, resumeDesiredScreen performs no
     * navigation.
     */
    public boolean permissionScreenStarting;

    public ESChatNavigation(
            Context context,
            CoroutineScope appScope,
            CallUseCase callMngUsc,
            CoroutineDispatchers dispatcher
    ) {
        // Each dependency is checked up front, so a missing one fails at construction rather than
        // at the first navigation.
        Checks.checkNotNullParameter("context", context);
        Checks.checkNotNullParameter("appScope", appScope);
        Checks.checkNotNullParameter("callMngUsc", callMngUsc);
        Checks.checkNotNullParameter("dispatcher", dispatcher);
        this.context = context;
        this.appScope = appScope;
        this.callMngUsc = callMngUsc;
        this.dispatcher = dispatcher;
        // No replay and no extra buffer; emitters suspend until collected.
        this.stateEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }

    /**
     * Any exception from the lookup is caught and logged and turns into false, so a route with no
     * entry never propagates an error to the caller.
     */
    public static final boolean isFragmentInBackstack(ESChatNavigation esChatNavigation, String route) {
        esChatNavigation.getClass();
        boolean inBackstack;
        try {
            Debugger.v("ESNAV", "isFragmentInBackstack route=" + route);
            // Throws when no back stack entry exists for the route
            esChatNavigation.getNavController().getBackStackEntry(route);
            inBackstack = true;
        } catch (Exception e) {
            Debugger.w("ESNAV", "isFragmentInBackstack", e);
            e.printStackTrace();
            inBackstack = false;
        }
        return inBackstack;
    }

    public static final void logBackStack(ESChatNavigation esChatNavigation, NavController navController, String reason) {
        esChatNavigation.getClass();
        // Logs the back stack size and then each entry's destination label with its index, tagged
        // with the caller's reason.
        List<NavBackStackEntry> backStack = navController.getCurrentBackStack().getValue();
        Debugger.v("ESNAV", "currentBackStack size=" + backStack.size() + " reason=" + reason);
        int index = 0;
        for (NavBackStackEntry entry : navController.getCurrentBackStack().getValue()) {
            int next = index + 1;
            // Guards against the index wrapping negative after Integer.MAX_VALUE entries.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Debugger.v("ESNAV", "currentBackStack[" + index + "]=" + entry.getDestination().getLabel());
            index = next;
        }
    }

    /**
     * Returns the first element of the bound service's featureKeyInts. It returns 0 when the
     * service is unbound, the binder, core manager or configuration is missing, or the array is
     * null. Example: featureKeyInts {5, 2} gives 5, which selects last-viewed-screen mode in
     * resumeDesiredScreen and getDefaultViewScreen.
     */
    public static int getFeatureKey() {
        boolean isBound = ServiceBindingManager.bound;
        int defaultKey = 0;
        Integer featureKey = null;
        if (isBound) {
            ServiceBinder binderService = ServiceBindingManager.binder;
            if (binderService != null) {
                CoreServiceManager coreServiceManager = binderService.service.coreManager;
                if (coreServiceManager != null) {
                    Configuration configuration = coreServiceManager.getConfiguration();
                    if (configuration != null) {
                        int[] featureKeyInts = configuration.featureKeyInts;
                        if (featureKeyInts != null) {
                            featureKey = featureKeyInts[0];
                        }
                    }
                }
            }
        }
        return featureKey != null ? featureKey.intValue() : defaultKey;
    }

    /**
     * Returns Activation whenever no configuration can be reached through the bound service, and
     * EmptyScreen once one exists.
     */
    public static ESChatScreen getInitialScreen() {
        boolean isBound = ServiceBindingManager.bound;
        Configuration configuration = null;
        if (isBound) {
            ServiceBinder binderService = ServiceBindingManager.binder;
            if (binderService != null) {
                CoreServiceManager coreServiceManager = binderService.service.coreManager;
                if (coreServiceManager != null) {
                    configuration = coreServiceManager.getConfiguration();
                }
            }
        }
        return configuration != null ? ESChatScreen.EmptyScreen : ESChatScreen.Activation;
    }

    /**
     * Tabs are tried in ESChatScreen declaration order, and the first one ScreenTypeChecker
     * reports enabled in the configuration wins. Returns null when no tab is enabled.
     */
    public static ESChatScreen findFirstEnabledTab(Configuration configuration) {
        Checks.checkNotNullParameter("config", configuration);
        ESChatScreen[] screens = ESChatScreen.values();
        ArrayList<ESChatScreen> tabs = new ArrayList<>();
        for (ESChatScreen screen : screens) {
            if (screen.isTab()) {
                tabs.add(screen);
            }
        }
        for (ESChatScreen screen : tabs) {
            if (ScreenTypeChecker.isEnabledInConfig(screen, configuration)) {
                return screen;
            }
        }
        return null;
    }

    /**
     * Bit 1 of mask replaces the configuration with the one from the bound service, or null; bit 2
     * forces skipFkCheck to false. skipCheckLastSeen is always passed as false.
     */
    public static void navigateToDefaultViewWithDefaults$default(
            ESChatNavigation esChatNavigation,
            Configuration configuration,
            boolean skipFkCheck,
            int mask
    ) {
        if ((mask & 1) != 0) {
            if (ServiceBindingManager.bound) {
                ServiceBinder binderService = ServiceBindingManager.binder;
                if (binderService != null) {
                    CoreServiceManager coreServiceManager = binderService.service.coreManager;
                    if (coreServiceManager != null) {
                        configuration = coreServiceManager.getConfiguration();
                    } else {
                        configuration = null;
                    }
                } else {
                    configuration = null;
                }
            } else {
                configuration = null;
            }
        }
        // Worked example with mask 6, as resumeDesiredScreen passes: 6 & 1 is 0, so the caller's
        // configuration is kept, and 6 & 2 is 2, so skipFk becomes false. The 4 bit is not
        // examined.
        boolean skipFk = (mask & 2) == 0 ? skipFkCheck : false;
        esChatNavigation.navigateToDefaultView(configuration, skipFk, false);
    }

    /**
     * Bit 1 of mask drops pendingNavigation, and bit 2 reloads the configuration from the service,
     * or uses null if it cannot be reached.
     */
    public static void resumeDesiredScreen$default(
            ESChatNavigation esChatNavigation,
            PendingIntentNav pendingNavigation,
            Configuration configuration,
            int mask
    ) {
        String screenName = null;
        Object resumed = null;
        if ((mask & 1) != 0) {
            pendingNavigation = null;
        }
        if ((mask & 2) != 0) {
            if (ServiceBindingManager.bound) {
                ServiceBinder binderService = ServiceBindingManager.binder;
                if (binderService != null) {
                    CoreServiceManager coreServiceManager = binderService.service.coreManager;
                    if (coreServiceManager != null) {
                        configuration = coreServiceManager.getConfiguration();
                    } else {
                        configuration = null;
                    }
                } else {
                    configuration = null;
                }
            } else {
                configuration = null;
            }
        }
        esChatNavigation.getClass();
        ESChatScreen permission = ESChatScreen.Permission;
        // Both last-seen flags come from the LAST_SEEN_VIEW preference. They feed the log and the
        // gating condition below; the default-tab branch reads them again.
        boolean permissionWasLastSeen = esChatNavigation.isLastSeenScreen(permission);
        ESChatScreen compose = ESChatScreen.Compose;
        boolean composeWasLastSeen = esChatNavigation.isLastSeenScreen(compose);
        boolean z = esChatNavigation.permissionScreenDismissed;
        boolean z2 = esChatNavigation.permissionScreenPending;
        boolean z3 = esChatNavigation.permissionScreenStarting;
        StringBuilder sb = new StringBuilder("resumeDesiredScreen pendingNav=");
        sb.append(pendingNavigation);
        sb.append(" composeWasLastSeen=");
        sb.append(composeWasLastSeen);
        sb.append(" permissionWasLastSeen=");
        sb.append(permissionWasLastSeen);
        sb.append(" permissionScreenDismissed=");
        sb.append(z);
        sb.append(" permissionScreenPending=");
        sb.append(z2);
        sb.append(" permissionScreenStarting=");
        sb.append(z3);
        Debugger.v("ESNAV", sb.toString());
        // printState catches its own exceptions, so this logging cannot abort the resume.
        esChatNavigation.printState();
        // atPermissionScreen stays true only when navigation is held back for the permission
        // screen; in that case defaultViewPending is left as it was.
        boolean atPermissionScreen = true;
        CallUseCase callUseCase = esChatNavigation.callMngUsc;
        // Proceeds when Permission is neither the last seen screen nor starting, or when it was
        // dismissed. Example: Permission last seen and dismissed false, so nothing navigates; the
        // same with dismissed true, so it proceeds.
        if (!permissionWasLastSeen && !esChatNavigation.permissionScreenStarting || esChatNavigation.permissionScreenDismissed) {
            // A pending permission screen takes priority. This path leaves atPermissionScreen
            // true, so defaultViewPending is not cleared.
            if (esChatNavigation.permissionScreenPending) {
                esChatNavigation.navigateTo(permission);
                esChatNavigation.permissionScreenPending = false;
            } else {
                callUseCase.getClass();
                // During a call with speakerphone on, goes to CallDetail unless Compose was the
                // last seen screen; in that case the later branches decide.
                if (CallUseCase.isSpeakerphoneOn() && !composeWasLastSeen) {
                    esChatNavigation.navigateTo(ESChatScreen.CallDetail);
                } else if (pendingNavigation != null && pendingNavigation.pendingNav) {
                    ESChatScreen screen = pendingNavigation.screen;
                    if (screen != null) {
                        Debugger.i("ESNAV", "resumeDesiredScreen nav to pending screen");
                        esChatNavigation.navigateTo(screen);
                        // After queuing the navigation, a coroutine in appScope runs
                        // resumeDesiredScreenEmit for this instance.
                        BuildersKt.launch(esChatNavigation.appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ESChatNavigationResumeDesiredScreenKt.resumeDesiredScreenEmit(esChatNavigation, continuation));
                    } else {
                        Debugger.w("ESNAV", "resumeDesiredScreen pending nav set but with null screen");
                    }
                } else if (getFeatureKey() == 5) {
                    // Feature key 5 makes the last viewed screen the default view
                    Debugger.i("ESNAV", "resumeDesiredScreen return to current view");
                    int lastViewedId = esChatNavigation.getLastViewedScreenId("isFkDefaultViewCurrent");
                    // A stored id of -1 (nothing saved) or EmptyScreen's id means there is no
                    // usable last screen, so the else branch resets to the first tab.
                    if (lastViewedId != -1 && lastViewedId != ESChatScreen.EmptyScreen.getId()) {
                        ScreenTypeChecker companion = ESChatScreen.Companion;
                        ESChatScreen lastSeen = ScreenTypeChecker.findById(lastViewedId);
                        Debugger.i("ESNAV",
                                "resumeDesiredScreen return to current view screen="
                                + (lastSeen != null ? lastSeen.name() : null));
                        ESChatScreen enabledLastSeen = ScreenTypeChecker.findById(lastViewedId);
                        if (enabledLastSeen != null) {
                            // A screen that is found by id but is not enabled is treated as
                            // missing, so resumed stays null and the reset below runs.
                            if (!ScreenTypeChecker.isScreenEnabled(companion, enabledLastSeen)) {
                                enabledLastSeen = null;
                            }
                            if (enabledLastSeen != null) {
                                Debugger.i("ESNAV",
                                        "resumeDesiredScreen lastSeen=" + enabledLastSeen.name() + " isScreenEnabled="
                                        + ScreenTypeChecker.isScreenEnabled(companion, enabledLastSeen));
                                esChatNavigation.navigateTo(enabledLastSeen);
                                resumed = Unit.INSTANCE;
                            }
                        }
                        if (resumed == null) {
                            Debugger.i("ESNAV",
                                    "resumeDesiredScreen lastSeenScreen not enabled. navigating to first enabled screen");
                            // resetCachedScreenId moves to the first enabled tab and clears the
                            // saved id if it still equals lastViewedId.
                            esChatNavigation.resetCachedScreenId(lastViewedId, configuration);
                        }
                    } else {
                        esChatNavigation.resetCachedScreenId(lastViewedId, configuration);
                    }
                } else {
                    // Outside feature key 5, only Compose, PttButtonSetting and EmailSupport are
                    // resumed, checked in that order; any other last seen screen leads to the
                    // default view.
                    boolean permissionLastSeen = esChatNavigation.isLastSeenScreen(permission);
                    boolean composeLastSeen = esChatNavigation.isLastSeenScreen(compose);
                    ESChatScreen pttButtonSetting = ESChatScreen.PttButtonSetting;
                    boolean pttButtonLastSeen = esChatNavigation.isLastSeenScreen(pttButtonSetting);
                    ESChatScreen emailSupport = ESChatScreen.EmailSupport;
                    boolean emailSupportLastSeen = esChatNavigation.isLastSeenScreen(emailSupport);
                    ESChatScreen screenToResume = compose;
                    if (!composeLastSeen) {
                        if (pttButtonLastSeen) {
                            screenToResume = pttButtonSetting;
                        } else if (emailSupportLastSeen) {
                            screenToResume = emailSupport;
                        } else {
                            screenToResume = null;
                        }
                    }
                    if (screenToResume == null) {
                        // Mask 6 keeps this configuration and forces skipFkCheck to false, so the
                        // feature-key default screen is preferred over the first tab.
                        navigateToDefaultViewWithDefaults$default(esChatNavigation, configuration, false, 6);
                    } else {
                        esChatNavigation.navigateTo(screenToResume);
                    }
                    // screenName stays null when the default view was used, and the log below
                    // shows that.
                    if (screenToResume != null) {
                        screenName = screenToResume.name();
                        resumed = screenName;
                    }
                    StringBuilder sb2 = HashUtil.builderOf("resumeCurrentScreenInDefaultTabMode screenToResume=", screenName,
                            ", permission=", permissionLastSeen, ", composeWasLastSeen=");
                    LogHelper.appendBools(sb2, composeLastSeen, ", pttBtnSetting=", pttButtonLastSeen, ", emailSupport=");
                    HashUtil.appendAndLog(sb2, emailSupportLastSeen, "ESNAV");
                }
                // Every branch except the pending-permission one reaches this line, including the
                // null-screen and no-tab cases.
                atPermissionScreen = false;
            }
        }
        if (!atPermissionScreen) {
            esChatNavigation.defaultViewPending = false;
        }
        callUseCase.getClass();
        HashUtil.appendAndLog(LogHelper.newBuilderBoolPair("resumeDesiredScreen inCall=", CallUseCase.isSpeakerphoneOn(),
                " composeWasLastSeen=", composeWasLastSeen, " atPermissionScreen="), atPermissionScreen, "ESNAV");
    }

    /**
     * Bits of defaults as in resumeDesiredScreen$default: 1 drops pendingNavigation, 2 reads the
     * configuration from the service.
     */
    public static void resumeDesiredScreen(
            ESChatNavigation esChatNavigation,
            PendingIntentNav pendingNavigation,
            Configuration configuration,
            int defaults
    ) {
        resumeDesiredScreen$default(esChatNavigation, pendingNavigation, configuration, defaults);
    }

    /**
     * Resumes with no pending navigation and the service's current configuration.
     */
    public final void resumeDesiredScreen() {
        // Mask 3 sets both bits, so the null arguments are replaced: there is no pending
        // navigation and the configuration comes from the service.
        resumeDesiredScreen$default(this, null, null, 3);
    }

    public final boolean isLastSeenScreen(ESChatScreen screen) {
        Checks.checkNotNullParameter("screen", screen);
        Number num = PreferenceHelper.getInt(-1, this.context, "LAST_SEEN_VIEW");
        // A stored -1 means nothing is saved and never counts as a match.
        if (num.intValue() == -1) {
            num = null;
        }
        return num != null && num.intValue() == screen.getId();
    }

    /**
     * Caches the controller's current back stack entry and logs the back stack with the reason.
     */
    public final void resetCachedScreen(NavController navController, String reason) {
        // The entry is kept so that isBackStackEntryLabelMatch can compare its label later, after
        // navigation has moved on.
        this.backStackEntry = navController.getCurrentBackStackEntry();
        logBackStack(this, navController, reason);
    }

    public final void collectState() {
        // The collector runs in appScope with the scope's own context, unlike navigation, which
        // forces the main dispatcher.
        BuildersKt.launch(this.appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ESChatNavigationCollectStateKt.collectStateBody(this, continuation));
    }

    public final NavController getNavController() {
        NavController controller = this.navController;
        if (controller != null) {
            return controller;
        }
        // Throws when navController was never assigned.
        Checks.throwUninitializedPropertyAccessException("controller");
        throw null;
    }

    public final ESChatScreen getCurrentScreen() {
        NavDestination destination = getNavController().getCurrentDestination();
        if (destination == null) {
            return null;
        }
        // Returns null when there is no destination or the destination has no route; otherwise
        // returns whatever ScreenTypeChecker.findByName gives for the route.
        String route = destination.getRoute();
        if (route != null) {
            return ScreenTypeChecker.findByName(route);
        }
        return null;
    }

    public final ESChatScreen getDefaultViewScreen(Configuration configuration) {
        int featureKey = getFeatureKey();
        int screenId;
        // With feature key 5 the candidate is the last viewed screen id; otherwise the candidate
        // is the feature key itself.
        if (featureKey == 5) {
            screenId = getLastViewedScreenId("getDefaultViewScreen");
        } else {
            screenId = getFeatureKey();
        }
        // A candidate equal to Permission's id falls back to the feature key, so a last seen
        // permission screen does not become the default view.
        if (screenId == ESChatScreen.Permission.getId()) {
            screenId = getFeatureKey();
        }
        ESChatScreen chosen = ScreenTypeChecker.findById(screenId);
        ESChatScreen result = null;
        String chosenName = chosen != null ? chosen.name() : null;
        ESChatScreen lastViewed = ScreenTypeChecker.findById(getLastViewedScreenId("getDefaultViewScreen"));
        int currentFeatureKey = getFeatureKey();
        Debugger.i("ESNAV", "getDefaultViewScreen choose=" + chosenName + ",last=" + lastViewed + ",fk=" + currentFeatureKey);
        ESChatScreen match = null;
        for (ESChatScreen screen : ESChatScreen.values()) {
            Integer defaultFk = screen.getDefaultFk();
            // The first screen in declaration order whose default feature key or own id equals the
            // candidate wins. Example: feature key 5 with Permission last seen gives candidate 5,
            // so the first screen with defaultFk 5 or id 5 is chosen, and the result is null if
            // that screen is disabled in the configuration.
            if (defaultFk != null && defaultFk.intValue() == screenId || screen.getId() == screenId) {
                match = screen;
                break;
            }
        }
        if (match != null) {
            if (ScreenTypeChecker.isEnabledInConfig(match, configuration)) {
                result = match;
            }
        }
        return result;
    }

    public final int getLastViewedScreenId(String caller) {
        // Reads LAST_SEEN_VIEW with -1 as the default and logs the caller name, so the log shows
        // which path consulted it.
        int prefId = PreferenceHelper.getInt(-1, this.context, "LAST_SEEN_VIEW");
        TimerScheduler.logInfo("ESNAV", "getLastViewedScreenId prefId=" + prefId + " calledBy=" + caller);
        return prefId;
    }

    public final boolean isCurrentScreen(ESChatScreen screen) {
        Checks.checkNotNullParameter("screen", screen);
        ESChatScreen current = getCurrentScreen();
        // Compares screen ids rather than enum instances.
        return current != null && current.getId() == screen.getId();
    }

    public final boolean isBackStackEntryLabelMatch() {
        NavBackStackEntry entry = this.backStackEntry;
        NavDestination destination;
        CharSequence label;
        if (entry != null && (destination = entry.getDestination()) != null) {
            label = destination.getLabel();
        } else {
            label = null;
        }
        // True when the cached entry's destination label equals the permission screen label
        // string.
        return Checks.areEqual(label, context.getString(R.string.dpad_screen_permission));
    }

    public final boolean isLastSeenCurrent(ESChatScreen screen) {
        Checks.checkNotNullParameter("current", screen);
        int lastViewedId = getLastViewedScreenId("lastSeenIsCurrent");
        // Goes through findById, so a stored id that maps to no screen gives false.
        ESChatScreen lastSeen = ScreenTypeChecker.findById(lastViewedId);
        return lastSeen != null && lastSeen.getId() == screen.getId();
    }

    public final void resetCachedScreenId(int screenId, Configuration configuration) {
        // Both skip flags are set, so this always moves to the first enabled tab, if there is one,
        // before the cleanup.
        navigateToDefaultView(configuration, true, true);
        // Clears the saved id to -1 only if it still holds screenId, so a different saved screen
        // is kept.
        if (getLastViewedScreenId("resetCachedScreenId") == screenId) {
            Debugger.i("ESNAV", "resetCachedScreenId deleting cached screenId");
            Debugger.i("ESNAV", "clearCachedInValidScreenId");
            PreferenceHelper.putInt(-1, context, "LAST_SEEN_VIEW");
        }
    }

    public final void navigateBack() {
        // Runs on the main dispatcher, as navigateTo does.
        BuildersKt.launch(this.appScope, this.dispatcher.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> ESChatNavigationNavigateBackKt.navigateBackBody(this, continuation));
    }

    public final void navigateTo(ESChatScreen screen) {
        Checks.checkNotNullParameter("screen", screen);
        // The permission screen counts as starting once asked for: a start screen chosen before it shows keeps it.
        if (screen == ESChatScreen.Permission) permissionScreenStarting = true;
        // launch returns at once and the screen change happens when the coroutine runs on the main
        // dispatcher, so getCurrentScreen can still report the old screen right after this call.
        BuildersKt.launch(this.appScope, this.dispatcher.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> ESChatNavigationNavigateToKt.navigateToBody(this, screen, continuation));
    }

    public final void navigateToDefaultView(Configuration configuration, boolean skipFkCheck, boolean skipCheckLastSeen) {
        StringBuilder sb = new StringBuilder("navigateToDefaultView config=");
        sb.append(configuration);
        sb.append(" skipFkCheck=");
        sb.append(skipFkCheck);
        sb.append(" skipCheckLastSeen=");
        HashUtil.appendAndLog(sb, skipCheckLastSeen, "ESNAV");
        // Without a configuration nothing navigates beyond the log line.
        if (configuration == null) {
            return;
        }
        // When skipFkCheck is true the outcome is navigateToFirstTab either way; skipCheckLastSeen
        // only decides whether getDefaultViewScreen is computed first.
        if (skipCheckLastSeen && skipFkCheck) {
            Debugger.i("ESNAV", "navigateToDefaultView skipping both fk check and last seen screen");
            navigateToFirstTab(configuration);
            return;
        }
        ESChatScreen defaultViewScreen = getDefaultViewScreen(configuration);
        // Otherwise the feature-key default is used when it exists and is enabled, and a null
        // default falls through to the first tab.
        if (!skipFkCheck && defaultViewScreen != null) {
            Debugger.i("ESNAV", "navigateToDefault default screen=" + defaultViewScreen.name());
            navigateTo(defaultViewScreen);
            return;
        }
        Debugger.i("ESNAV", "navigateToDefaultView: skip fk check ");
        navigateToFirstTab(configuration);
    }

    public final void navigateToFirstTab(Configuration configuration) {
        ESChatScreen screenFindFirstEnabledTab = findFirstEnabledTab(configuration);
        Unit result = null;
        if (screenFindFirstEnabledTab != null) {
            Debugger.i("ESNAV", "navigateToFirstTab use " + screenFindFirstEnabledTab.name() + " as default");
            navigateTo(screenFindFirstEnabledTab);
            result = Unit.INSTANCE;
        }
        // When no tab is enabled, nothing navigates and only a log line is written.
        if (result == null) {
            Debugger.i("ESNAV", "navigateToFirstTab no enabled tab screen");
        }
    }

    public final void printState() {
        // Any exception, including an unset navController, is caught and logged, so this method
        // can run before navigation is set up.
        try {
            NavDestination destination = getNavController().getCurrentDestination();
            NavDestination previousDestination;
            CharSequence label2 = null;
            CharSequence label = destination != null ? destination.getLabel() : null;
            NavBackStackEntry entry = getNavController().getPreviousBackStackEntry();
            if (entry != null && (previousDestination = entry.getDestination()) != null) {
                label2 = previousDestination.getLabel();
            }
            ESChatScreen currentScreen = getCurrentScreen();
            int lastViewedId = getLastViewedScreenId("printState");
            TimerScheduler.logInfo("ESNAV", "printState current=" + label + " previousBSE=" + label2 + " currentScreen=" + currentScreen + " lastViewedScreenId=" + lastViewedId);
        } catch (Exception e) {
            Debugger.w("ESNAV", "printState ignored " + e);
        }
    }

    public final void saveCurrentView() {
        NavDestination destination = getNavController().getCurrentDestination();
        String route = destination != null ? destination.getRoute() : null;
        // The screen saved here under LAST_SEEN_VIEW is what resumeDesiredScreen and
        // getDefaultViewScreen read back later.
        ESChatScreen eSChatScreenFindByName = ScreenTypeChecker.findByName(route);
        // Screens whose default feature key equals the current screen id are passed over
        for (ESChatScreen eSChatScreen : ESChatScreen.values()) {
            if (Checks.areEqual(eSChatScreen.getDefaultFk(), eSChatScreenFindByName != null ? Integer.valueOf(eSChatScreenFindByName.getId()) : null)) {
                continue;
            }
            // The decision happens at the first screen whose default feature key differs from the
            // current id. The current screen is saved if it has saveForCurrentView; otherwise the
            // loop stops. If every screen is passed over, nothing is saved.
            if (eSChatScreenFindByName != null && eSChatScreenFindByName.getSaveForCurrentView()) {
                Debugger.i("ESNAV", "saveCurrentView current screen is " + eSChatScreenFindByName.name() + " id=" + eSChatScreenFindByName.getId());
                PreferenceHelper.putInt(eSChatScreenFindByName.getId(), this.context, "LAST_SEEN_VIEW");
                return;
            }
            break;
        }
        // Reached whenever nothing was saved, including when the route maps to no screen.
        HashUtil.logConcat("skip saving screen: ", eSChatScreenFindByName != null ? eSChatScreenFindByName.name() : null, "ESNAV");
    }
}
