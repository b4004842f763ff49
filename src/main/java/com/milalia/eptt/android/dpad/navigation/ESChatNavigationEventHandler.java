/*
 * Keeps the D-pad screen chrome in step with navigation. setupUi registers this object as the
 * NavController's destination listener and launches ESChatEventsCollectJob and
 * DpadDeviceEventsCollectJob in the activity's lifecycle scope. It also wires the toolbar, drawer
 * and navigation view into the toolbar controller. Each destination change then reaches
 * onDestinationChanged, which looks up the ESChatScreen for the route and adjusts soft keys,
 * toolbar, options menu, dialogs and the saved tab view. The toolbar controller is shared state:
 * setupUi fills its activity, toolbar and drawer fields, and onDestinationChanged reads its
 * activity back to reach the window. cleanup drops the listener and UI handler so that a later
 * setupUi can bind a new activity.
 */
package com.milalia.eptt.android.dpad.navigation;

import app.text.Checks;

import app.injection.ServiceBindingManager;

import app.network.ConfigurationUseCase;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.coroutines.CoroutineContext;

import app.dpad2.SoftKeyManager;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.dpad.SoftKeyStates;
import com.milalia.eptt.android.dpad.device.DpadDevice;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import app.nav.ScreenTypeChecker;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;

import app.util.DebugLog;


import kotlinx.coroutines.Dispatchers;

import app.keystore.StringUtil;

import input.device.BackKeyHandler;

import java.util.HashSet;


import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;

import androidx.appcompat.app.ActionBarDrawerToggle;
import com.milalia.eptt.android.R;
import app.support.ImagePickerHost;

import navigation.state.ConfigFlags;
import app.dpad2.DpadScreen;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import app.navigation.toolbar.ActivityRef;

/**
 * Routes navigation destination changes and back-key events for the D-pad UI, and starts the event
 * observers whenever none are running.
 */
public final class ESChatNavigationEventHandler implements NavController.OnDestinationChangedListener, BackKeyHandler, CoroutineScope {

    public final ESChatEventListener eschatEventListener;
    public final DpadDevice dpadDevice;
    public final ESChatToolbarController toolbarController;
    public final DialogFactory dialogFactory;
    public final ESChatNavigation navigation;
    public final SoftKeyManager dpadSoftKeyMng;
    public final AppViewStateManager appViewStateManager;
    /**
     * Set by each setupUi call and cleared to null by cleanup, so it is null before the first
     * setupUi and after cleanup.
     */
    public DpadScreen uiHandler;
    public final ConfigurationUseCase commonUseCase;
    /**
     * Holds the Job objects launched by setupUi. It is either empty or holds the two jobs of one
     * launch, because any inactive job makes setupUi clear the whole set before launching again.
     */
    public final HashSet eventJobs;
    /**
     * Built once in the constructor. It is null if the service was not bound or had no
     * configuration at that moment, and nothing here rebuilds it later.
     */
    public ConfigFlags featureConfig;

    public ESChatNavigationEventHandler(ESChatEventListener eschatEventListener,
                                        DpadDevice dpadDevice,
                                        ESChatToolbarController toolbarController,
                                        DialogFactory dialogFactory,
                                        ESChatNavigation navigation,
                                        SoftKeyManager dpadSoftKeyMng,
                                        AppViewStateManager appViewStateManager,
                                        ConfigurationUseCase commonUseCase) {
        Checks.checkParameter("eschatEventListener", eschatEventListener);
        Checks.checkParameter("dpadDevice", dpadDevice);
        Checks.checkParameter("toolbarController", toolbarController);
        Checks.checkParameter("dialogFactory", dialogFactory);
        Checks.checkParameter("navigation", navigation);
        Checks.checkParameter("dpadSoftKeyMng", dpadSoftKeyMng);
        Checks.checkParameter("appViewStateManager", appViewStateManager);
        Checks.checkParameter("commonUseCase", commonUseCase);
        this.eschatEventListener = eschatEventListener;
        this.dpadDevice = dpadDevice;
        this.toolbarController = toolbarController;
        this.dialogFactory = dialogFactory;
        this.navigation = navigation;
        this.dpadSoftKeyMng = dpadSoftKeyMng;
        this.appViewStateManager = appViewStateManager;
        this.commonUseCase = commonUseCase;
        eventJobs = new HashSet<>();

        // Walks the bound flag, binder, core manager and configuration in turn. A missing link at
        // any step leaves config null instead of failing.
        ConfigFlags config = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager csm = binder.service.coreManager;
                if (csm != null) {
                    Configuration configuration = csm.getConfiguration();
                    if (configuration != null) {
                        config = createFeatureConfig(configuration);
                    }
                }
            }
        }
        featureConfig = config;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination dest, Bundle args) {
        Checks.checkParameter("controller", controller);
        Checks.checkParameter("destination", dest);
        Debugger.i("ENC", "destinationChanged dest=" + dest + " args=" + args + " c=" + controller);
        // The view-state manager sees every destination, including routes with no matching
        // ESChatScreen, since the screen lookup below gates only the later steps.
        appViewStateManager.onDestinationChanged(controller, dest, args);

        // When the drawer is enabled, openDrawer is called with a reason text and false on every
        // destination change, whatever the screen.
        if (toolbarController.isDrawerEnabled()) {
            toolbarController.openDrawer("destination changed", false);
        }

        // A route that matches no ESChatScreen yields null, and then none of the soft-key,
        // toolbar, dialog or tab steps run.
        ESChatScreen esChatScreen = ScreenTypeChecker.findByName(dest.getRoute());
        if (esChatScreen != null) {
            if (!esChatScreen.getHasSoftKey()) {
                // Only screens without their own soft keys, on small-screen keypad devices, are
                // reset to the DEFAULT soft-key state.
                if (PlatformTunablesHelper.tunables().hasSmallScreenWithKeypad) {
                    ActivityRef activity = toolbarController.activity;
                    Window window;
                    if (activity != null) {
                        // The stored ActivityRef is cast to DpadPttActivity to reach its window,
                        // so any other ActivityRef type throws ClassCastException.
                        window = ((DpadPttActivity) activity).getWindow();
                        Checks.checkExpression("getWindow(...)", window);
                    } else {
                        // Before setupUi has stored an activity reference, the soft-key manager is
                        // called with a null window.
                        window = null;
                    }
                    dpadSoftKeyMng.showSoftKeys(SoftKeyStates.DEFAULT, window);
                }
            }
            toolbarController.updateToolbarForScreen(esChatScreen);
            toolbarController.updateOptionsMenuForScreen(esChatScreen);

            // Sign-in and sign-out dialogs stay up only on the Activation screen. Moving to any
            // other screen dismisses both tags.
            if (esChatScreen != ESChatScreen.Activation) {
                dialogFactory.dismissDialogs(new String[]{"SIGNING_IN", "SIGNING_OUT"});
            }

            // This only hides the toolbar. Nothing here shows it again for screens without the
            // flag.
            if (esChatScreen.getHideToolbar()) {
                ActivityRef activity = toolbarController.activity;
                if (activity != null) {
                    ((DpadPttActivity) activity).hideToolbar();
                }
            }

            // Only tab screens make navigation save the current view. Other screens leave the
            // saved view as it was.
            if (esChatScreen.isTab()) {
                navigation.saveCurrentView();
            }
        }
    }

    /**
     * Copies five flags from fixed indexes of featureKeys (11, 23, 7, 13, 14) and the first
     * featureKeyInts entry. A featureKeys array with fewer than 24 entries, or an empty
     * featureKeyInts, throws ArrayIndexOutOfBoundsException.
     */
    public static ConfigFlags createFeatureConfig(Configuration configuration) {
        boolean[] featureKeys = configuration.featureKeys;
        boolean contact = featureKeys[11];
        boolean messaging = featureKeys[23];
        boolean recent = featureKeys[7];
        boolean setting = featureKeys[13];
        boolean defaultView = featureKeys[14];
        int channel = configuration.featureKeyInts[0];

        // ConfigFlags takes the channel int second, after contact, which is not the order the
        // values were read in.
        return new ConfigFlags(
                contact,
                channel,
                messaging,
                recent,
                setting,
                defaultView
        );
    }

    /**
     * toolBarUiHandler must be a DpadPttActivity, because it is cast below to reach the navigation
     * view.
     */
    public final void setupUi(ImagePickerHost activity,
                              DrawerLayout drawerLayout,
                              DpadScreen uiHandler,
                              Toolbar toolbar,
                              ActivityRef toolBarUiHandler) {
        Checks.checkParameter("activity", activity);
        Checks.checkParameter("uiHandler", uiHandler);
        Checks.checkParameter("toolBarUiHandler", toolBarUiHandler);
        Debugger.i("ENC", "setupUi");
        // Register a destination changed listener to the nav controller. Adding it reports the
        // current destination at once, if there is one, so the initial destination is not missed.
        NavController tempNavController = navigation.getNavController();
        tempNavController.addOnDestinationChangedListener(this);

        // Event observers run in the activity's lifecycle scope and are started while none run.
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
        // A second setupUi call keeps the original jobs and the back-key handler while they are
        // active. Once an earlier activity's scope has ended them, they are launched again here.
        for (Object job : eventJobs) {
            if (!((Job) job).isActive()) {
                eventJobs.clear();
                break;
            }
        }
        if (eventJobs.isEmpty()) {
            // dpadDevice is pointed at this handler only together with a fresh launch. While
            // earlier jobs are still active, the handler assignment from that launch stays.
            dpadDevice.backKeyHandler = this;
            // Both collectors get this handler and run in the activity's lifecycle scope, so they
            // end when that scope ends.
            eventJobs.add(DebugLog.launch(lifecycleScope, null, null, new ESChatEventsCollectJob(this), 3));
            eventJobs.add(DebugLog.launch(lifecycleScope, null, null, new DpadDeviceEventsCollectJob(this), 3));
        }

        // Replaced on every call, even when the jobs are kept, so the newest activity's DpadScreen
        // is the one held.
        this.uiHandler = uiHandler;

        activity.setToolbar(toolbar);
        toolbarController.drawerLayout = drawerLayout;
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.removeDrawerListener(drawerToggle);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerLayout.addDrawerListener(toolbarController.drawerListener);
        // syncState makes the toggle's navigation icon match the drawer's current open or closed
        // state.
        drawerToggle.syncState();
        toolbarController.drawerToggle = drawerToggle;
        // Mode 1 is DrawerLayout.LOCK_MODE_LOCKED_CLOSED, so the user cannot swipe the drawer
        // open. It can still be opened from code.
        drawerLayout.setDrawerLockMode(1);
        toolbarController.toolbar = toolbar;
        toolbarController.hostActivity = activity;
        // From here on, onDestinationChanged can reach the activity's window and hide its toolbar.
        toolbarController.activity = toolBarUiHandler;
        toolbarController.collectAppScreenActions(true);
        toolbarController.optionsMenu.uiHandler = toolBarUiHandler;
        DpadPttActivity dpadActivity = (DpadPttActivity) toolBarUiHandler;
        dpadActivity.getDpadNavView();
        // Navigation-view item selections go to the toolbar controller.
        dpadActivity.getDpadNavView().setNavigationItemSelectedListener(toolbarController);
        toolbarController.updateNavigationIcon(true);
        toolbarController.updateMenu(true);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(StringUtil.createJob());
    }

    /**
     * Drops what setupUi tied to the activity: the destination listener and the UI handler. The
     * event jobs stay, as setupUi keeps them while they are active.
     */
    public final void cleanup() {
        Debugger.i("ENC", "cleanup");
        // Reads the navController field directly and skips removal when that field is null.
        NavController controller = navigation.navController;
        if (controller != null) {
            controller.removeOnDestinationChangedListener(this);
        }
        this.uiHandler = null;
    }
}
