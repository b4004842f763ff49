/*
 * Supplies a new DpadPttActivityViewModel on each get() call, built from 19 injected providers.
 * The constructor only stores the providers. get() then resolves every provider and casts each
 * result to the type of the matching view-model constructor parameter. Several field names do not
 * describe what they supply: audio yields the ConfigManager, callEvents the
 * CallManagerEventListener, callManagerEvents the CallEventListener, messaging the
 * ConfigurationUseCase, ownerProvider the NetworkStateUseCase, accounts the ListFocusUseCase,
 * domain the FatalCrashUseCase, channelRepository the InCallScreenCsmToggle and userProvider the
 * RefreshPresenceUseCase.
 */
package app.dpad2;

import javax.inject.Provider;

import app.config.ConfigManager;
import app.focus.ListFocusUseCase;
import app.network.ConfigurationHolder;
import app.network.ConfigurationUseCase;
import app.network.NetworkStateUseCase;
import app.presence.GroupMemberListUseCase;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.dpad.navigation.ESChatNavigationGraph;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.domain.FatalCrashUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.domain.channels.InCallScreenCsmToggle;
import com.milalia.eptt.android.domain.emergency.EmergencyUseCase;
import com.milalia.eptt.android.dpad.DpadPttActivityViewModel;
import com.milalia.eptt.android.intents.IntentEventListener;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.sdklisteners.CallEventListener;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;

public final class DpadViewModelFactory implements Provider {
    public final Provider accounts;
    public final Provider audio;
    public final Provider callEvents;
    public final Provider callManagerEvents;
    public final Provider channelRepository;
    public final Provider channels;
    public final Provider dialogs;
    public final Provider domain;
    public final Provider dpadNavigation;
    public final Provider emergency;
    public final Provider groups;
    public final Provider intentEvents;
    public final Provider messaging;
    public final Provider navigator;
    public final Provider ownerProvider;
    public final Provider sdkEvents;
    public final Provider settings;
    public final Provider toolbar;
    public final Provider userProvider;

    /**
     * Parameters are stored by name only; the pairing with view-model arguments is fixed in get(),
     * so changing this parameter order does not change which dependency goes where.
     */
    public DpadViewModelFactory(Provider navigator, Provider sdkEvents, Provider callEvents, Provider intentEvents, Provider settings, Provider audio, Provider callManagerEvents, Provider messaging, Provider dialogs, Provider dpadNavigation, Provider toolbar, Provider ownerProvider, Provider channels, Provider accounts, Provider groups, Provider domain, Provider emergency, Provider channelRepository, Provider userProvider) {
        this.navigator = navigator;
        this.sdkEvents = sdkEvents;
        this.callEvents = callEvents;
        this.intentEvents = intentEvents;
        this.settings = settings;
        this.audio = audio;
        this.callManagerEvents = callManagerEvents;
        this.messaging = messaging;
        this.dialogs = dialogs;
        this.dpadNavigation = dpadNavigation;
        this.toolbar = toolbar;
        this.ownerProvider = ownerProvider;
        this.channels = channels;
        this.accounts = accounts;
        this.groups = groups;
        this.domain = domain;
        this.emergency = emergency;
        this.channelRepository = channelRepository;
        this.userProvider = userProvider;
    }

    /**
     * Every provider is resolved before any cast runs, so a provider of the wrong type fails with
     * ClassCastException at the constructor call, after all the others have already been resolved.
     */
    @Override
    public final Object get() {
        Object navigation = this.navigator.get();
        Object chatEventListener = this.sdkEvents.get();
        Object callManagerEventListener = this.callEvents.get();
        Object intentEventListener = this.intentEvents.get();
        Object configurationHolder = this.settings.get();
        Object configManager = this.audio.get();
        Object callEventListener = this.callManagerEvents.get();
        Object configurationUseCase = this.messaging.get();
        Object dialogFactory = this.dialogs.get();
        Object navigationGraph = this.dpadNavigation.get();
        Object toolbarController = this.toolbar.get();
        Object networkStateUseCase = this.ownerProvider.get();
        Object channelListUseCase = this.channels.get();
        Object listFocusUseCase = this.accounts.get();
        Object groupMemberListUseCase = this.groups.get();
        Object fatalCrashUseCase = this.domain.get();
        Object emergencyUseCase = this.emergency.get();
        Object csmToggle = this.channelRepository.get();
        Object refreshPresenceUseCase = this.userProvider.get();
        // The argument order must match the DpadPttActivityViewModel constructor; all 19 target
        // types differ, so swapping any two arguments fails at the cast instead of silently
        // misassigning.
        return new DpadPttActivityViewModel((ESChatNavigation) navigation, (ESChatEventListener) chatEventListener, (CallManagerEventListener) callManagerEventListener, (IntentEventListener) intentEventListener, (ConfigurationHolder) configurationHolder, (ConfigManager) configManager, (CallEventListener) callEventListener, (ConfigurationUseCase) configurationUseCase, (DialogFactory) dialogFactory, (ESChatNavigationGraph) navigationGraph, (ESChatToolbarController) toolbarController, (NetworkStateUseCase) networkStateUseCase, (ChannelListUseCase) channelListUseCase, (ListFocusUseCase) listFocusUseCase, (GroupMemberListUseCase) groupMemberListUseCase, (FatalCrashUseCase) fatalCrashUseCase, (EmergencyUseCase) emergencyUseCase, (InCallScreenCsmToggle) csmToggle, (RefreshPresenceUseCase) refreshPresenceUseCase);
    }
}
