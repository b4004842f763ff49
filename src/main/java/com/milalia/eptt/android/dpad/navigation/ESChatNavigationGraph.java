/*
 * Builds or reuses the Android Navigation graph for the D-pad screens and navigates to a start
 * screen chosen from permission state, caller input and configuration. createGraph first picks the
 * screen, logs its inputs, then asks the NavController for its current graph. If that succeeds it
 * navigates inside the existing graph; if an IllegalStateException escapes, it builds a new
 * NavGraph with one fragment destination per screen and installs it, sending any failure to fatal
 * recovery. fkEnabledScreens is cleared on every createGraph call and refilled on either path. The
 * class is also a CoroutineScope on the main dispatcher, in which init starts two long-running
 * jobs.
 */
package com.milalia.eptt.android.dpad.navigation;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;



import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.text.Checks;
import app.injection.ServiceBindingManager;

import app.voice.LogHelper;

import app.network.ConfigurationUseCase;


import android.content.Context;
import android.os.Looper;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder;

import com.milalia.eptt.android.domain.RecoverAppOnFatal;
import com.milalia.eptt.android.dpad.about.DpadAboutFragment;
import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;
import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;
import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;
import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;
import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;
import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;
import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;
import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.dpad.navigation.ui.EmptyFragment;
import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;
import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;
import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;
import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;
import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;
import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;
import com.milalia.eptt.android.fragment.ActFragment;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;
import com.milalia.eptt.android.fragment.OauthFragment;
import com.milalia.eptt.android.fragment.SplashFragment;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.JobKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.messagedb.TimerScheduler;

import navigation.state.ChatScreens;

import app.util.HashUtil;



/**
 * Acts as its own CoroutineScope so that init can launch jobs bound to the main dispatcher without
 * an external scope being passed in.
 */
public final class ESChatNavigationGraph implements CoroutineScope {

    /**
     * Used only to resolve the string resources that become each destination's label.
     */
    public final Context appContext;
    /**
     * Owns the NavController and the screen-selection logic (default screen, last-seen screen,
     * permission flags); every navigation call in this class goes through it.
     */
    public final ESChatNavigation navigator;
    public final ESChatToolbarController toolbarController;
    /**
     * Invoked only when building or installing a new graph throws, to show a fatal error and
     * schedule a restart.
     */
    public final RecoverAppOnFatal fatalRecovery;
    public final ConfigurationUseCase commonUsc;
    /**
     * Raw set of ESChatScreen values whose getFk() is non-null. It is cleared at the start of each
     * createGraph call and refilled there, so it reflects only the most recent call.
     */
    public final HashSet fkEnabledScreens;

    /**
     * Only stores its arguments and allocates an empty fkEnabledScreens; no graph is built until
     * createGraph runs.
     */
    public ESChatNavigationGraph(
        Context context,
        ESChatNavigation navigation,
        ESChatToolbarController toolbarController,
        RecoverAppOnFatal recoverAppOnFatal,
        ConfigurationUseCase commonUsc) {
        this.appContext = context;
        this.navigator = navigation;
        this.toolbarController = toolbarController;
        this.fatalRecovery = recoverAppOnFatal;
        this.commonUsc = commonUsc;
        this.fkEnabledScreens = new HashSet<>();
    }

    // Fills in the arguments whose bits are set in mask before creating the graph.
    public static void navigateToStartScreen(ESChatNavigationGraph graph, Configuration config, ESChatScreen startScreen, String reason, int mask) {
        // Bit 1 replaces config with the live configuration from the bound service's core manager.
        // If the binding flag is false, the binder is null or the manager is null, config becomes
        // null rather than keeping the caller's value.
        if ((mask & 1) != 0) {
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager manager = binder.service.coreManager;
                    if (manager != null) config = manager.getConfiguration();
                    else config = null;
                } else config = null;
            } else config = null;
        }
        // Bit 2 is checked after bit 1, so with mask 3 the default screen is computed from the
        // freshly resolved config. While ConfigurationUseCase.isActive() is true, CallDetail
        // overrides the default; if getDefaultViewScreen returns null, createGraph later falls
        // back on its own.
        if ((mask & 2) != 0) {
            if (ConfigurationUseCase.isActive()) startScreen = ESChatScreen.CallDetail;
            else startScreen = graph.navigator.getDefaultViewScreen(config);
        }
        // Parameters whose bit is clear pass through unchanged. With mask 0 this is a plain
        // createGraph call.
        graph.createGraph(config, startScreen, reason);
    }

    /**
     * Writes the current back stack to the debug log: first its size and the reason, then each
     * entry's destination label under a zero-based index. It has no effect on navigation state and
     * is called before and after setGraph so both stacks appear in the log.
     */
    public static void logBackStack(NavController navController, String reason) {
        List<NavBackStackEntry> backStack = navController.getCurrentBackStack().getValue();
        Debugger.i("ESNG", "currentBackStack size=" + backStack.size() + " reason=" + reason);
        int i = 0;
        for (NavBackStackEntry value : backStack) {
            int index = i + 1;
            // The counter only turns negative after wrapping past Integer.MAX_VALUE. In that case
            // the Kotlin helper throws instead of logging a negative index.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Debugger.i("ESNG", "currentBackStack[" + i + "]=" + value.getDestination().getLabel());
            i = index;
        }
    }

    /**
     * Picks the start screen and shows it, reusing the current graph when one exists and building
     * and installing a new one otherwise. config may be null: the start screen is then chosen
     * without a feature-key lookup, feature flags are logged as null and the drawer is set up with
     * null. Any IllegalStateException from the first attempt leads to a rebuild, and a failed
     * rebuild triggers fatal recovery instead of propagating.
     */
    public final void createGraph(Configuration config, ESChatScreen startScreen, String reason) {
        ESChatNavigation navigation = this.navigator;
        // Only logged, under the label isLastScreenPermission. It has no effect on which screen is
        // chosen.
        boolean currentTitle = navigation.isBackStackEntryLabelMatch();
        // Permission is the default choice. It stays selected only when the permission check below
        // is required.
        ESChatScreen chosenScreen = ESChatScreen.Permission;
        boolean lastSeenPermission = navigation.isLastSeenScreen(chosenScreen);
        boolean permCheckRequired;
        // A permission check is pending unless the Permission screen is neither the last seen
        // screen nor starting, or it has been dismissed. Example: lastSeen=true, starting=false,
        // dismissed=false gives a pending check and Permission is shown. With dismissed=true the
        // result is false whatever the other two flags are.
        if (!lastSeenPermission && !navigation.permissionScreenStarting || navigation.permissionScreenDismissed) {
            permCheckRequired = false;
        } else {
            permCheckRequired = true;
        }
        // Without a pending permission check, start at the requested, default, first enabled or initial screen.
        if (!permCheckRequired) {
            if (startScreen == null) {
                chosenScreen = navigation.getDefaultViewScreen(config);
                // Null-safe fallback chain. With no default screen, the first enabled tab is
                // tried, but only when config exists. If that also yields null, getInitialScreen
                // is used, so chosenScreen is non-null before name() is called below.
                if (chosenScreen == null) {
                    if (config != null) {
                        chosenScreen = ESChatNavigation.findFirstEnabledTab(config);
                    } else {
                        chosenScreen = null;
                    }
                    if (chosenScreen == null) {
                        chosenScreen = ESChatNavigation.getInitialScreen();
                    }
                }
            } else {
                chosenScreen = startScreen;
            }
        }
        boolean configured = config != null;
        // Computed only for the log line. It may differ from chosenScreen when a start screen was
        // passed in or a permission check is pending.
        ESChatScreen initialDestinationScreen = navigation.getDefaultViewScreen(config);
        String screenName = chosenScreen.name();
        boolean permissionScreenStarting = navigation.permissionScreenStarting;
        boolean permissionScreenDismissed = navigation.permissionScreenDismissed;
        long threadId = Thread.currentThread().getId();
        // Records whether the graph is created on the UI thread. Comparing loopers also works on
        // threads that have no Looper, because myLooper() then returns null, which does not equal
        // the main looper.
        boolean isMainThread = Checks.areEqual(Looper.myLooper(), Looper.getMainLooper());
        // Builds one diagnostic line with the reason, whether a config is present, default and
        // start screens, permission flags, thread id and main-thread status. It is logged before
        // any graph work so the inputs are recorded even if creation fails.
        StringBuilder message = HashUtil.startBuilder("create r=", reason, ",c=", configured, ",default=");
        message.append(initialDestinationScreen);
        message.append(",start=");
        message.append(screenName);
        message.append(",permission=");
        LogHelper.appendBools(message, permCheckRequired, ",isLastScreenPermission=", currentTitle, ",permissionScreenStarting=");
        LogHelper.appendBools(message, permissionScreenStarting, ",permissionScreenDismissed=", permissionScreenDismissed, ",thread=");
        TimerScheduler.logInfo("ESNG", message.append(threadId).append(" isMainThread=").append(isMainThread).toString());
        navigation.printState();
        HashSet enabledScreens = this.fkEnabledScreens;
        // Cleared before either branch runs, so a failed or partial attempt cannot leave entries
        // from an earlier call mixed with this one.
        enabledScreens.clear();
        try {
            // The Navigation library's getGraph() throws IllegalStateException when no graph has
            // been set yet. That exception routes control to the rebuild branch below.
            Debugger.i("ESNG", "create check graph=" + getNavController().getGraph());
            logBackStack(getNavController(), "use existing graph");
            // On the reuse path the set comes from the full ChatScreens list, not from the
            // destinations in the graph. Every screen with a non-null feature-key index is added.
            for (ESChatScreen next : ChatScreens.chatScreens) {
                if (next.getFk() != null) {
                    enabledScreens.add(next);
                }
            }
            // Navigates inside the existing graph. An IllegalStateException thrown here also falls
            // into the rebuild branch, just like a missing graph.
            navigation.navigateTo(chosenScreen);
        } catch (IllegalStateException stateException) {
            // Start of the rebuild path. Each screen below is added in turn; the order does not
            // change behavior except that setupDrawer runs partway through.
            Debugger.i("ESNG", "create new graph per e=" + stateException);
            try {
                NavController navController = getNavController();
                String startName = chosenScreen.name();
                NavigatorProvider navigatorProvider = navController.getNavigatorProvider();
                // The chosen screen's name is given as the start destination, so setGraph will
                // open that screen once the graph is installed.
                NavGraphBuilder graphBuilder = new NavGraphBuilder(navigatorProvider, startName, null);

                // Each screen block follows the same steps: log the screen's name and
                // ignore-feature-key flag, create a fragment destination at the screen's route for
                // its fragment class, label it with the screen's title string resource, add it to
                // the builder, and record the screen in fkEnabledScreens if it has a feature-key
                // index.
                ESChatScreen splashScreen = ESChatScreen.Splash;
                String splashName = splashScreen.name();
                boolean splashIgnoreFk = splashScreen.getIgnoreFkCheck();
                splashScreen.getFk();
                Debugger.i("ESNG", "addScreen " + splashName + ": ignoreFk=" + splashIgnoreFk + " fk=" + null);
                String splashRoute = splashScreen.getRoute();
                // The Kotlin class reference is what FragmentNavigator uses to instantiate the
                // fragment when the route is navigated to.
                FragmentNavigatorDestinationBuilder splashDestination = new FragmentNavigatorDestinationBuilder(graphBuilder.getProvider().getNavigator(FragmentNavigator.class), splashRoute, Reflection.getOrCreateKotlinClass(SplashFragment.class));
                // The label comes from a string resource id. The same labels are what logBackStack
                // and the navGraph log line print.
                splashDestination.setLabel(this.appContext.getString(splashScreen.getTitle()));
                graphBuilder.destination(splashDestination);
                if (splashScreen.getFk() != null) {
                    this.fkEnabledScreens.add(splashScreen);
                }

                ESChatScreen activationScreen = ESChatScreen.Activation;
                String activationName = activationScreen.name();
                boolean activationIgnoreFk = activationScreen.getIgnoreFkCheck();
                activationScreen.getFk();
                Debugger.i("ESNG", "addScreen " + activationName + ": ignoreFk=" + activationIgnoreFk + " fk=" + null);
                String activationRoute = activationScreen.getRoute();
                FragmentNavigatorDestinationBuilder activationDestination = new FragmentNavigatorDestinationBuilder(graphBuilder.getProvider().getNavigator(FragmentNavigator.class), activationRoute, Reflection.getOrCreateKotlinClass(DpadActivationFragment.class));
                activationDestination.setLabel(this.appContext.getString(activationScreen.getTitle()));
                graphBuilder.destination(activationDestination);
                if (activationScreen.getFk() != null) {
                    this.fkEnabledScreens.add(activationScreen);
                }

                ESChatScreen oauthScreen = ESChatScreen.OauthScreen;
                String oauthName = oauthScreen.name();
                boolean oauthIgnoreFk = oauthScreen.getIgnoreFkCheck();
                oauthScreen.getFk();
                Debugger.i("ESNG", "addScreen " + oauthName + ": ignoreFk=" + oauthIgnoreFk + " fk=" + null);
                String oauthRoute = oauthScreen.getRoute();
                FragmentNavigatorDestinationBuilder oauthDestination = new FragmentNavigatorDestinationBuilder(graphBuilder.getProvider().getNavigator(FragmentNavigator.class), oauthRoute, Reflection.getOrCreateKotlinClass(OauthFragment.class));
                oauthDestination.setLabel(this.appContext.getString(oauthScreen.getTitle()));
                graphBuilder.destination(oauthDestination);
                if (oauthScreen.getFk() != null) {
                    this.fkEnabledScreens.add(oauthScreen);
                }

                ESChatScreen emptyScreen = ESChatScreen.EmptyScreen;
                String emptyName = emptyScreen.name();
                boolean emptyIgnoreFk = emptyScreen.getIgnoreFkCheck();
                emptyScreen.getFk();
                Debugger.i("ESNG", "addScreen " + emptyName + ": ignoreFk=" + emptyIgnoreFk + " fk=" + null);
                String emptyRoute = emptyScreen.getRoute();
                FragmentNavigatorDestinationBuilder emptyDestination = new FragmentNavigatorDestinationBuilder(graphBuilder.getProvider().getNavigator(FragmentNavigator.class), emptyRoute, Reflection.getOrCreateKotlinClass(EmptyFragment.class));
                emptyDestination.setLabel(this.appContext.getString(emptyScreen.getTitle()));
                graphBuilder.destination(emptyDestination);
                if (emptyScreen.getFk() != null) {
                    this.fkEnabledScreens.add(emptyScreen);
                }

                // Tab screens from ContactList through Playback also look up their feature flag,
                // but only to log it. The destination is always added, and membership in
                // fkEnabledScreens depends only on the index being non-null, not on the flag's
                // value.
                ESChatScreen contactScreen = ESChatScreen.ContactList;
                String contactName = contactScreen.name();
                boolean contactIgnoreFk = contactScreen.getIgnoreFkCheck();
                Number contactFk = contactScreen.getFk();
                Boolean contactEnabled;
                // Reads config.featureKeys at the screen's index. Example: fk=4 with
                // featureKeys[4]=true logs fk=true. With no index, no config or no key array the
                // value is null, and the boolean is boxed so null can be told apart from false.
                if (contactFk != null) {
                    int keyIndex = contactFk.intValue();
                    boolean[] featureKeys;
                    if (config != null && (featureKeys = config.featureKeys) != null) {
                        contactEnabled = featureKeys[keyIndex];
                    } else {
                        contactEnabled = null;
                    }
                } else {
                    contactEnabled = null;
                }
                Debugger.i("ESNG", "addScreen " + contactName + ": ignoreFk=" + contactIgnoreFk + " fk=" + contactEnabled);
                String contactRoute = contactScreen.getRoute();
                FragmentNavigatorDestinationBuilder contactDestination = new FragmentNavigatorDestinationBuilder(graphBuilder.getProvider().getNavigator(FragmentNavigator.class), contactRoute, Reflection.getOrCreateKotlinClass(DpadContactFragment.class));
                contactDestination.setLabel(this.appContext.getString(contactScreen.getTitle()));
                graphBuilder.destination(contactDestination);
                if (contactScreen.getFk() != null) {
                    this.fkEnabledScreens.add(contactScreen);
                }

                // Same feature-flag lookup as the contact block, for the channel list.
                ESChatScreen channelScreen = ESChatScreen.ChannelList;
                String channelName = channelScreen.name();
                boolean channelIgnoreFk = channelScreen.getIgnoreFkCheck();
                Number channelFk = channelScreen.getFk();
                Boolean channelEnabled;
                if (channelFk != null) {
                    int keyIndex = channelFk.intValue();
                    boolean[] featureKeys;
                    if (config != null && (featureKeys = config.featureKeys) != null) {
                        channelEnabled = featureKeys[keyIndex];
                    } else {
                        channelEnabled = null;
                    }
                } else {
                    channelEnabled = null;
                }
                Debugger.i("ESNG", "addScreen " + channelName + ": ignoreFk=" + channelIgnoreFk + " fk=" + channelEnabled);
                String channelRoute = channelScreen.getRoute();
                FragmentNavigatorDestinationBuilder channelDestination = new FragmentNavigatorDestinationBuilder(graphBuilder.getProvider().getNavigator(FragmentNavigator.class), channelRoute, Reflection.getOrCreateKotlinClass(DpadChannelsFragment.class));
                channelDestination.setLabel(this.appContext.getString(channelScreen.getTitle()));
                graphBuilder.destination(channelDestination);
                if (channelScreen.getFk() != null) {
                    this.fkEnabledScreens.add(channelScreen);
                }

                // Same lookup and logging for the message list. The flag again has no effect on
                // whether the destination exists.
                ESChatScreen messageListScreen = ESChatScreen.MessageList;
                String messageListName = messageListScreen.name();
                boolean messageListIgnoreFk = messageListScreen.getIgnoreFkCheck();
                Number messageListFk = messageListScreen.getFk();
                Boolean messageListEnabled;
                if (messageListFk != null) {
                    int keyIndex = messageListFk.intValue();
                    boolean[] featureKeys;
                    if (config != null && (featureKeys = config.featureKeys) != null) {
                        messageListEnabled = featureKeys[keyIndex];
                    } else {
                        messageListEnabled = null;
                    }
                } else {
                    messageListEnabled = null;
                }
                Debugger.i("ESNG", "addScreen " + messageListName + ": ignoreFk=" + messageListIgnoreFk + " fk=" + messageListEnabled);
                String messageListRoute = messageListScreen.getRoute();
                FragmentNavigatorDestinationBuilder messageListDestination = new FragmentNavigatorDestinationBuilder(graphBuilder.getProvider().getNavigator(FragmentNavigator.class), messageListRoute, Reflection.getOrCreateKotlinClass(DpadMessageListFragment.class));
                messageListDestination.setLabel(this.appContext.getString(messageListScreen.getTitle()));
                graphBuilder.destination(messageListDestination);
                if (messageListScreen.getFk() != null) {
                    this.fkEnabledScreens.add(messageListScreen);
                }

                // Same lookup for the compose screen.
                ESChatScreen composeScreen = ESChatScreen.Compose;
                String composeName = composeScreen.name();
                boolean composeIgnoreFk = composeScreen.getIgnoreFkCheck();
                Number composeFk = composeScreen.getFk();
                Boolean composeEnabled;
                if (composeFk != null) {
                    int keyIndex = composeFk.intValue();
                    boolean[] featureKeys;
                    if (config != null && (featureKeys = config.featureKeys) != null) {
                        composeEnabled = featureKeys[keyIndex];
                    } else {
                        composeEnabled = null;
                    }
                } else {
                    composeEnabled = null;
                }
                Debugger.i("ESNG", "addScreen " + composeName + ": ignoreFk=" + composeIgnoreFk + " fk=" + composeEnabled);
                String composeRoute = composeScreen.getRoute();
                FragmentNavigatorDestinationBuilder composeDestination = new FragmentNavigatorDestinationBuilder(graphBuilder.getProvider().getNavigator(FragmentNavigator.class), composeRoute, Reflection.getOrCreateKotlinClass(DpadComposeFragment.class));
                composeDestination.setLabel(this.appContext.getString(composeScreen.getTitle()));
                graphBuilder.destination(composeDestination);
                if (composeScreen.getFk() != null) {
                    this.fkEnabledScreens.add(composeScreen);
                }

                // Same lookup for the recent list.
                ESChatScreen recentScreen = ESChatScreen.RecentList;
                String recentName = recentScreen.name();
                boolean recentIgnoreFk = recentScreen.getIgnoreFkCheck();
                Number recentFk = recentScreen.getFk();
                Boolean recentEnabled;
                if (recentFk != null) {
                    int keyIndex = recentFk.intValue();
                    boolean[] featureKeys;
                    if (config != null && (featureKeys = config.featureKeys) != null) {
                        recentEnabled = featureKeys[keyIndex];
                    } else {
                        recentEnabled = null;
                    }
                } else {
                    recentEnabled = null;
                }
                Debugger.i("ESNG", "addScreen " + recentName + ": ignoreFk=" + recentIgnoreFk + " fk=" + recentEnabled);
                String recentRoute = recentScreen.getRoute();
                FragmentNavigatorDestinationBuilder recentDestination = new FragmentNavigatorDestinationBuilder(graphBuilder.getProvider().getNavigator(FragmentNavigator.class), recentRoute, Reflection.getOrCreateKotlinClass(DpadRecentFragment.class));
                recentDestination.setLabel(this.appContext.getString(recentScreen.getTitle()));
                graphBuilder.destination(recentDestination);
                if (recentScreen.getFk() != null) {
                    this.fkEnabledScreens.add(recentScreen);
                }

                // Same lookup for playback, the last of the screens whose flag is read from
                // config.
                ESChatScreen playbackScreen = ESChatScreen.Playback;
                String playbackName = playbackScreen.name();
                boolean playbackIgnoreFk = playbackScreen.getIgnoreFkCheck();
                Number playbackFk = playbackScreen.getFk();
                Boolean playbackEnabled;
                if (playbackFk != null) {
                    int keyIndex = playbackFk.intValue();
                    boolean[] featureKeys;
                    if (config != null && (featureKeys = config.featureKeys) != null) {
                        playbackEnabled = featureKeys[keyIndex];
                    } else {
                        playbackEnabled = null;
                    }
                } else {
                    playbackEnabled = null;
                }
                Debugger.i("ESNG", "addScreen " + playbackName + ": ignoreFk=" + playbackIgnoreFk + " fk=" + playbackEnabled);
                String playbackRoute = playbackScreen.getRoute();
                FragmentNavigatorDestinationBuilder playbackDestination = new FragmentNavigatorDestinationBuilder(graphBuilder.getProvider().getNavigator(FragmentNavigator.class), playbackRoute, Reflection.getOrCreateKotlinClass(DpadPlayBackFragment.class));
                playbackDestination.setLabel(this.appContext.getString(playbackScreen.getTitle()));
                graphBuilder.destination(playbackDestination);
                if (playbackScreen.getFk() != null) {
                    this.fkEnabledScreens.add(playbackScreen);
                }

                // Runs once per rebuild with the same config, which may be null, after the tab
                // destinations are added and before the remaining screens. It is not called on the
                // reuse path.
                this.toolbarController.setupDrawer(config);

                // From here on, screens are added without a feature-flag lookup and their log line
                // always shows fk as null.
                ESChatScreen callDetailScreen = ESChatScreen.CallDetail;
                String callDetailName = callDetailScreen.name();
                boolean callDetailIgnoreFk = callDetailScreen.getIgnoreFkCheck();
                callDetailScreen.getFk();
                Debugger.i("ESNG", "addScreen " + callDetailName + ": ignoreFk=" + callDetailIgnoreFk + " fk=" + null);
                String callDetailRoute = callDetailScreen.getRoute();
                FragmentNavigatorDestinationBuilder callDetailDestination = new FragmentNavigatorDestinationBuilder(graphBuilder.getProvider().getNavigator(FragmentNavigator.class), callDetailRoute, Reflection.getOrCreateKotlinClass(DpadInCallScreenFragment.class));
                callDetailDestination.setLabel(this.appContext.getString(callDetailScreen.getTitle()));
                graphBuilder.destination(callDetailDestination);
                if (callDetailScreen.getFk() != null) {
                    this.fkEnabledScreens.add(callDetailScreen);
                }

                ESChatScreen settingsScreen = ESChatScreen.Settings;
                String settingsName = settingsScreen.name();
                boolean settingsIgnoreFk = settingsScreen.getIgnoreFkCheck();
                settingsScreen.getFk();
                Debugger.i("ESNG", "addScreen " + settingsName + ": ignoreFk=" + settingsIgnoreFk + " fk=" + null);
                String settingsRoute = settingsScreen.getRoute();
                FragmentNavigatorDestinationBuilder settingsDestination = new FragmentNavigatorDestinationBuilder(graphBuilder.getProvider().getNavigator(FragmentNavigator.class), settingsRoute, Reflection.getOrCreateKotlinClass(DpadSettingsFragment.class));
                settingsDestination.setLabel(this.appContext.getString(settingsScreen.getTitle()));
                graphBuilder.destination(settingsDestination);
                if (settingsScreen.getFk() != null) {
                    this.fkEnabledScreens.add(settingsScreen);
                }

                ESChatScreen pttButtonScreen = ESChatScreen.PttButtonSetting;
                String pttButtonName = pttButtonScreen.name();
                boolean pttButtonIgnoreFk = pttButtonScreen.getIgnoreFkCheck();
                pttButtonScreen.getFk();
                Debugger.i("ESNG", "addScreen " + pttButtonName + ": ignoreFk=" + pttButtonIgnoreFk + " fk=" + null);
                String pttButtonRoute = pttButtonScreen.getRoute();
                FragmentNavigatorDestinationBuilder pttButtonDestination = new FragmentNavigatorDestinationBuilder(graphBuilder.getProvider().getNavigator(FragmentNavigator.class), pttButtonRoute, Reflection.getOrCreateKotlinClass(DpadPttButtonSettingFragment.class));
                pttButtonDestination.setLabel(this.appContext.getString(pttButtonScreen.getTitle()));
                graphBuilder.destination(pttButtonDestination);
                if (pttButtonScreen.getFk() != null) {
                    this.fkEnabledScreens.add(pttButtonScreen);
                }

                ESChatScreen permissionsScreen = ESChatScreen.Permissions;
                String permissionsName = permissionsScreen.name();
                boolean permissionsIgnoreFk = permissionsScreen.getIgnoreFkCheck();
                permissionsScreen.getFk();
                Debugger.i("ESNG", "addScreen " + permissionsName + ": ignoreFk=" + permissionsIgnoreFk + " fk=" + null);
                String permissionsRoute = permissionsScreen.getRoute();
                FragmentNavigatorDestinationBuilder permissionsDestination = new FragmentNavigatorDestinationBuilder(graphBuilder.getProvider().getNavigator(FragmentNavigator.class), permissionsRoute, Reflection.getOrCreateKotlinClass(DpadPermissionListFragment.class));
                permissionsDestination.setLabel(this.appContext.getString(permissionsScreen.getTitle()));
                graphBuilder.destination(permissionsDestination);
                if (permissionsScreen.getFk() != null) {
                    this.fkEnabledScreens.add(permissionsScreen);
                }

                // Permission is added to every rebuilt graph, which lets the pending-permission
                // choice above be used as the start destination.
                ESChatScreen permissionScreen = ESChatScreen.Permission;
                String permissionName = permissionScreen.name();
                boolean permissionIgnoreFk = permissionScreen.getIgnoreFkCheck();
                permissionScreen.getFk();
                Debugger.i("ESNG", "addScreen " + permissionName + ": ignoreFk=" + permissionIgnoreFk + " fk=" + null);
                String permissionRoute = permissionScreen.getRoute();
                FragmentNavigatorDestinationBuilder permissionDestination = new FragmentNavigatorDestinationBuilder(graphBuilder.getProvider().getNavigator(FragmentNavigator.class), permissionRoute, Reflection.getOrCreateKotlinClass(DpadPermissionFragment.class));
                permissionDestination.setLabel(this.appContext.getString(permissionScreen.getTitle()));
                graphBuilder.destination(permissionDestination);
                if (permissionScreen.getFk() != null) {
                    this.fkEnabledScreens.add(permissionScreen);
                }

                ESChatScreen autoTestScreen = ESChatScreen.AutoTest;
                String autoTestName = autoTestScreen.name();
                boolean autoTestIgnoreFk = autoTestScreen.getIgnoreFkCheck();
                autoTestScreen.getFk();
                Debugger.i("ESNG", "addScreen " + autoTestName + ": ignoreFk=" + autoTestIgnoreFk + " fk=" + null);
                String autoTestRoute = autoTestScreen.getRoute();
                FragmentNavigatorDestinationBuilder autoTestDestination = new FragmentNavigatorDestinationBuilder(graphBuilder.getProvider().getNavigator(FragmentNavigator.class), autoTestRoute, Reflection.getOrCreateKotlinClass(ActFragment.class));
                autoTestDestination.setLabel(this.appContext.getString(autoTestScreen.getTitle()));
                graphBuilder.destination(autoTestDestination);
                if (autoTestScreen.getFk() != null) {
                    this.fkEnabledScreens.add(autoTestScreen);
                }

                ESChatScreen emailSupportScreen = ESChatScreen.EmailSupport;
                String emailSupportName = emailSupportScreen.name();
                boolean emailSupportIgnoreFk = emailSupportScreen.getIgnoreFkCheck();
                emailSupportScreen.getFk();
                Debugger.i("ESNG", "addScreen " + emailSupportName + ": ignoreFk=" + emailSupportIgnoreFk + " fk=" + null);
                String emailSupportRoute = emailSupportScreen.getRoute();
                FragmentNavigatorDestinationBuilder emailSupportDestination = new FragmentNavigatorDestinationBuilder(graphBuilder.getProvider().getNavigator(FragmentNavigator.class), emailSupportRoute, Reflection.getOrCreateKotlinClass(DpadEmailSupport.class));
                emailSupportDestination.setLabel(this.appContext.getString(emailSupportScreen.getTitle()));
                graphBuilder.destination(emailSupportDestination);
                if (emailSupportScreen.getFk() != null) {
                    this.fkEnabledScreens.add(emailSupportScreen);
                }

                ESChatScreen aboutScreen = ESChatScreen.About;
                String aboutName = aboutScreen.name();
                boolean aboutIgnoreFk = aboutScreen.getIgnoreFkCheck();
                aboutScreen.getFk();
                Debugger.i("ESNG", "addScreen " + aboutName + ": ignoreFk=" + aboutIgnoreFk + " fk=" + null);
                String aboutRoute = aboutScreen.getRoute();
                FragmentNavigatorDestinationBuilder aboutDestination = new FragmentNavigatorDestinationBuilder(graphBuilder.getProvider().getNavigator(FragmentNavigator.class), aboutRoute, Reflection.getOrCreateKotlinClass(DpadAboutFragment.class));
                aboutDestination.setLabel(this.appContext.getString(aboutScreen.getTitle()));
                graphBuilder.destination(aboutDestination);
                if (aboutScreen.getFk() != null) {
                    this.fkEnabledScreens.add(aboutScreen);
                }

                ESChatScreen audioPathScreen = ESChatScreen.AudioPath;
                String audioPathName = audioPathScreen.name();
                boolean audioPathIgnoreFk = audioPathScreen.getIgnoreFkCheck();
                audioPathScreen.getFk();
                Debugger.i("ESNG", "addScreen " + audioPathName + ": ignoreFk=" + audioPathIgnoreFk + " fk=" + null);
                String audioPathRoute = audioPathScreen.getRoute();
                FragmentNavigatorDestinationBuilder audioPathDestination = new FragmentNavigatorDestinationBuilder(graphBuilder.getProvider().getNavigator(FragmentNavigator.class), audioPathRoute, Reflection.getOrCreateKotlinClass(DpadAudioPathFragment.class));
                audioPathDestination.setLabel(this.appContext.getString(audioPathScreen.getTitle()));
                graphBuilder.destination(audioPathDestination);
                if (audioPathScreen.getFk() != null) {
                    this.fkEnabledScreens.add(audioPathScreen);
                }

                ESChatScreen legalNoticeScreen = ESChatScreen.LegalNotice;
                String legalNoticeName = legalNoticeScreen.name();
                boolean legalNoticeIgnoreFk = legalNoticeScreen.getIgnoreFkCheck();
                legalNoticeScreen.getFk();
                Debugger.i("ESNG", "addScreen " + legalNoticeName + ": ignoreFk=" + legalNoticeIgnoreFk + " fk=" + null);
                String legalNoticeRoute = legalNoticeScreen.getRoute();
                FragmentNavigatorDestinationBuilder legalNoticeDestination = new FragmentNavigatorDestinationBuilder(graphBuilder.getProvider().getNavigator(FragmentNavigator.class), legalNoticeRoute, Reflection.getOrCreateKotlinClass(LegalNoticesFragment.class));
                legalNoticeDestination.setLabel(this.appContext.getString(legalNoticeScreen.getTitle()));
                graphBuilder.destination(legalNoticeDestination);
                if (legalNoticeScreen.getFk() != null) {
                    this.fkEnabledScreens.add(legalNoticeScreen);
                }

                // Produces the immutable NavGraph from all destinations added above, with the
                // chosen screen as its start.
                NavGraph graph = graphBuilder.build();
                boolean isMainThread2 = Checks.areEqual(Looper.myLooper(), Looper.getMainLooper());
                ArrayList<CharSequence> routes = new ArrayList<>();
                // NavGraph is iterable over its destinations. Their labels are collected only for
                // the log line that follows.
                for (NavDestination destination : graph) {
                    routes.add(destination.getLabel());
                }
                // enabledScreens and fkEnabledScreens are the same set object, so this logs the
                // entries added during the rebuild.
                TimerScheduler.logInfo("ESNG", "create fkEnabledScreens=" + enabledScreens + " isMainThread=" + isMainThread2 + " navGraph=" + routes);
                logBackStack(getNavController(), "pre setGraph");
                // Installing a graph makes the NavController navigate to its start destination.
                // This replaces the navigateTo call used on the reuse path.
                getNavController().setGraph(graph);
                logBackStack(getNavController(), "after setGraph");
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                Unit trace = Unit.INSTANCE;
                Debugger.e("ESNG", "create graph e=" + exception + " trace=" + trace);
                DebugLog.exception(exception);
                String errorMessage = exception.getMessage();
                Context context = this.appContext;
                this.fatalRecovery.showFatalAndScheduleRestartTimer(context, errorMessage);
            }
        }
    }

    /**
     * Reads the controller from the navigator on every call, so it always reflects whatever
     * controller the navigator currently holds.
     */
    public final NavController getNavController() {
        return this.navigator.getNavController();
    }

    /**
     * Starts two coroutine jobs in this scope, each given this graph. Because the scope uses the
     * main dispatcher, their work runs on the UI thread.
     */
    public final void init() {
        Debugger.i("ESNG", "init");
        app.util.DebugLog.launch(this, null, null, new VisibleEntriesLogJob(this), 3);
        app.util.DebugLog.launch(this, null, null, new BackStackEntryCollectJob(this), 3);
    }

    /**
     * Each call returns a context made of a new Job combined with the main dispatcher, so
     * coroutines launched through this scope run on the main thread.
     */
    @Override
    public final CoroutineContext getCoroutineContext() {
        return JobKt.Job(null).plus(Dispatchers.getMain());
    }
}
