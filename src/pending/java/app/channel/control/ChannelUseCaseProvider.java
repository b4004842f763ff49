package app.channel.control;

import android.content.Context;

import app.config.ConfigManager;
import app.di.members.DependencyProvider;
import dispatch.CoroutineDispatchers;
import app.injection.DefaultObjectFactory;
import app.module.ApplicationContextProvider;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.DeliveryStatusUpdate;
import app.network.MessageUseCase;
import app.network.NetworkProviders;
import com.milalia.eptt.android.tunables.UiTunables;

import com.milalia.eptt.android.BackgroundUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.domain.channels.CurrentTX;

/**
 * Builds a new ChannelListUseCase on every get call. Field names do not match the types they are
 * cast to, so the constructor argument order is what decides which provider feeds which parameter.
 */
public final class ChannelUseCaseProvider implements DependencyProvider {

    public final DependencyProvider channelSettingsProvider;

    public final DependencyProvider groupUseCaseProvider;

    public final DependencyProvider userSettingsProvider;

    public final DependencyProvider sessionManagerProvider;

    public final DependencyProvider callManagerUseCaseProvider;

    public final DependencyProvider contextProvider;

    public final DependencyProvider channelEventListenerProvider;

    public final DependencyProvider callEventListenerProvider;

    public final DependencyProvider txPreferenceProvider;

    public final DependencyProvider contactManagerProvider;

    public final DependencyProvider chatEventListenerProvider;

    public final DependencyProvider backgroundStateProvider;

    public final DependencyProvider eventDispatcherProvider;

    public final DependencyProvider viewStateManagerProvider;

    public final DependencyProvider backgroundUseCaseProvider;

    public final DependencyProvider callDependenciesProvider;

    public final DependencyProvider screenStateProvider;

    public final DependencyProvider userRepositoryProvider;

    public final DependencyProvider channelListenerProvider;

    public final DependencyProvider callSettingsProvider;

    public final DependencyProvider telemetryProvider;

    public ChannelUseCaseProvider(ApplicationContextProvider contextProvider,
                                  DependencyProvider txPreferenceProvider,
                                  DependencyProvider channelSettingsProvider,
                                  DependencyProvider contactManagerProvider,
                                  DependencyProvider userSettingsProvider,
                                  DependencyProvider callManagerUseCaseProvider,
                                  DependencyProvider groupUseCaseProvider,
                                  DependencyProvider sessionManagerProvider,
                                  DependencyProvider backgroundStateProvider,
                                  DependencyProvider chatEventListenerProvider,
                                  DependencyProvider channelEventListenerProvider,
                                  DependencyProvider callEventListenerProvider,
                                  DependencyProvider viewStateManagerProvider,
                                  DependencyProvider eventDispatcherProvider,
                                  DependencyProvider backgroundUseCaseProvider,
                                  DependencyProvider callDependenciesProvider,
                                  DependencyProvider screenStateProvider,
                                  DependencyProvider callSettingsProvider,
                                  CallNameResolverProvider channelListenerProvider,
                                  DependencyProvider telemetryProvider) {
        // The userRepositoryProvider slot is filled from this shared factory rather than from a
        // constructor argument.
        DefaultObjectFactory deliveryStatusFactory = NetworkProviders.deliveryStatusUpdateFactory;
        this.contextProvider = contextProvider;
        this.txPreferenceProvider = txPreferenceProvider;
        this.channelSettingsProvider = channelSettingsProvider;
        this.contactManagerProvider = contactManagerProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.callManagerUseCaseProvider = callManagerUseCaseProvider;
        this.groupUseCaseProvider = groupUseCaseProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.backgroundStateProvider = backgroundStateProvider;
        // Supplies the DeliveryStatusUpdate argument in get.
        this.userRepositoryProvider = deliveryStatusFactory;
        this.chatEventListenerProvider = chatEventListenerProvider;
        this.channelEventListenerProvider = channelEventListenerProvider;
        this.callEventListenerProvider = callEventListenerProvider;
        this.viewStateManagerProvider = viewStateManagerProvider;
        this.eventDispatcherProvider = eventDispatcherProvider;
        this.backgroundUseCaseProvider = backgroundUseCaseProvider;
        this.callDependenciesProvider = callDependenciesProvider;
        this.screenStateProvider = screenStateProvider;
        this.callSettingsProvider = callSettingsProvider;
        this.channelListenerProvider = channelListenerProvider;
        this.telemetryProvider = telemetryProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the ChannelListUseCase constructor. Each cast throws
        // ClassCastException if a provider returns the wrong type.
        return new ChannelListUseCase(
                (Context) contextProvider.get(),
                (CurrentTX) txPreferenceProvider.get(),
                (ConfigurationUseCase) channelSettingsProvider.get(),
                (com.milalia.eptt.android.domain.ContactListUseCase) contactManagerProvider.get(),
                (com.milalia.eptt.android.domain.GroupListUseCase) userSettingsProvider.get(),
                (CallUseCase) callManagerUseCaseProvider.get(),
                (MessageUseCase) groupUseCaseProvider.get(),
                (ConfigManager) sessionManagerProvider.get(),
                (UiTunables) backgroundStateProvider.get(),
                (DeliveryStatusUpdate) userRepositoryProvider.get(),
                (com.milalia.eptt.android.sdklisteners.ESChatEventListener) chatEventListenerProvider.get(),
                (com.milalia.eptt.android.sdklisteners.CallManagerEventListener) channelEventListenerProvider.get(),
                (com.milalia.eptt.android.sdklisteners.CallEventListener) callEventListenerProvider.get(),
                (com.milalia.eptt.android.viewState.AppViewStateManager) viewStateManagerProvider.get(),
                (com.milalia.eptt.android.domain.DefaultCalleeUseCase) eventDispatcherProvider.get(),
                (BackgroundUseCase) backgroundUseCaseProvider.get(),
                (CallDependencies) callDependenciesProvider.get(),
                (ChannelEventHub) screenStateProvider.get(),
                (com.milalia.eptt.android.domain.RefreshPresenceUseCase) callSettingsProvider.get(),
                (CallNameResolver) channelListenerProvider.get(),
                (CoroutineDispatchers) telemetryProvider.get()
        );
    }
}
