/*
 * Dependency-injection provider that assembles a ChannelListUseCase from twenty injected providers
 * plus one internal factory. The constructor only stores providers, and nothing is resolved until
 * get. get pulls one value from every provider and passes them by position to the use case
 * constructor. The cast at each argument position in get, not the field name, shows what each
 * provider must supply.
 */
package app.channel.control;

import android.content.Context;

import app.config.ConfigManager;
import javax.inject.Provider;
import dispatch.CoroutineDispatchers;
import app.injection.DefaultObjectFactory;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.DeliveryStatusUpdate;
import app.network.MessageUseCase;
import com.milalia.eptt.android.tunables.UiTunables;

import com.milalia.eptt.android.BackgroundUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.domain.channels.CurrentTX;

public final class ChannelUseCaseProvider implements Provider {

    /**
     * Supplies the ConfigurationUseCase argument.
     */
    public final Provider channelSettingsProvider;

    /**
     * Supplies the MessageUseCase argument.
     */
    public final Provider groupUseCaseProvider;

    /**
     * Supplies the GroupListUseCase argument.
     */
    public final Provider userSettingsProvider;

    /**
     * Supplies the ConfigManager argument.
     */
    public final Provider sessionManagerProvider;

    public final Provider callManagerUseCaseProvider;

    /**
     * Supplies the Android Context, the first argument.
     */
    public final Provider contextProvider;

    /**
     * Supplies the CallManagerEventListener argument.
     */
    public final Provider channelEventListenerProvider;

    public final Provider callEventListenerProvider;

    /**
     * Supplies the CurrentTX argument.
     */
    public final Provider txPreferenceProvider;

    /**
     * Supplies the ContactListUseCase argument.
     */
    public final Provider contactManagerProvider;

    public final Provider chatEventListenerProvider;

    /**
     * Supplies the UiTunables argument.
     */
    public final Provider backgroundStateProvider;

    /**
     * Supplies the DefaultCalleeUseCase argument.
     */
    public final Provider eventDispatcherProvider;

    public final Provider viewStateManagerProvider;

    public final Provider backgroundUseCaseProvider;

    public final Provider callDependenciesProvider;

    /**
     * Supplies the ChannelEventHub argument.
     */
    public final Provider screenStateProvider;

    /**
     * Not taken from the constructor: it always holds the DeliveryStatusUpdate factory, so each
     * get receives a newly constructed DeliveryStatusUpdate.
     */
    public final Provider userRepositoryProvider;

    /**
     * Supplies the CallNameResolver argument.
     */
    public final Provider channelListenerProvider;

    /**
     * Supplies the RefreshPresenceUseCase argument.
     */
    public final Provider callSettingsProvider;

    /**
     * Supplies the CoroutineDispatchers argument.
     */
    public final Provider telemetryProvider;

    public ChannelUseCaseProvider(Provider contextProvider,
                                  Provider txPreferenceProvider,
                                  Provider channelSettingsProvider,
                                  Provider contactManagerProvider,
                                  Provider userSettingsProvider,
                                  Provider callManagerUseCaseProvider,
                                  Provider groupUseCaseProvider,
                                  Provider sessionManagerProvider,
                                  Provider backgroundStateProvider,
                                  Provider chatEventListenerProvider,
                                  Provider channelEventListenerProvider,
                                  Provider callEventListenerProvider,
                                  Provider viewStateManagerProvider,
                                  Provider eventDispatcherProvider,
                                  Provider backgroundUseCaseProvider,
                                  Provider callDependenciesProvider,
                                  Provider screenStateProvider,
                                  Provider callSettingsProvider,
                                  Provider channelListenerProvider,
                                  Provider telemetryProvider) {
        // A method reference to the no-argument DeliveryStatusUpdate constructor, so this
        // dependency is built locally instead of injected.
        Provider deliveryStatusFactory = DeliveryStatusUpdate::new;
        this.contextProvider = contextProvider;
        this.txPreferenceProvider = txPreferenceProvider;
        this.channelSettingsProvider = channelSettingsProvider;
        this.contactManagerProvider = contactManagerProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.callManagerUseCaseProvider = callManagerUseCaseProvider;
        this.groupUseCaseProvider = groupUseCaseProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.backgroundStateProvider = backgroundStateProvider;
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
        // Each call builds a new ChannelListUseCase and calls get on every provider once, left to
        // right in argument order. A provider that yields the wrong type fails with
        // ClassCastException at its cast.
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
