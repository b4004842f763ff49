/*
 * Builds one of eight objects on demand for dependency injection, chosen by caseIndex, from four
 * delegate providers. Each call to get() constructs a new instance and calls get() once on each of
 * the four delegates, in order p1 to p4, so whether the dependencies are shared or fresh is up to
 * those delegates. Each case expects a specific type from each position; wiring a provider to the
 * wrong position or index only fails at get() time with ClassCastException.
 */
package app.network;

import javax.inject.Provider;


import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

public final class DomainProvider implements Provider {
    /**
     * Values 0 to 6 select a named case; any other value builds the auto-call view model.
     */
    public final int caseIndex;

    /**
     * Positional: their meaning changes with caseIndex, e.g. provider1 is the configuration use
     * case for case 0 but the dispatchers for case 1.
     */
    public final Provider provider1;
    public final Provider provider2;
    public final Provider provider3;
    public final Provider provider4;

    public DomainProvider(Provider provider1, Provider provider2, Provider provider3, Provider provider4, int caseIndex) {
        this.caseIndex = caseIndex;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
    }

    @Override
    public final Object get() {
        Provider p1 = provider1;
        Provider p2 = provider2;
        Provider p3 = provider3;
        Provider p4 = provider4;

        switch (caseIndex) {
            case 0:
                return new com.milalia.eptt.android.domain.DefaultCalleeUseCase(
                        (ConfigurationUseCase) p1.get(),
                    (com.milalia.eptt.android.domain.ContactListUseCase) p2.get(),
                    (com.milalia.eptt.android.domain.GroupListUseCase) p3.get(),
                    (com.milalia.eptt.android.sdklisteners.ESChatEventListener) p4.get()
            );

            // Example: with caseIndex 1 the message use case receives dispatchers from p1,
            // configuration from p2, a Marker from p3 and a coroutine scope from p4.
            case 1: {
                return new com.milalia.eptt.android.domain.MessageUseCaseImpl(
                                (dispatch.CoroutineDispatchers) p1.get(),
                                (ConfigurationUseCase) p2.get(),
                                (Marker) p3.get(),
                                (CoroutineScope) p4.get()
                        );
            }

            case 2:
                return new com.milalia.eptt.android.domain.channels.UiChannelSelectorObserver(
                        (com.milalia.eptt.android.sdklisteners.ChannelSelectorEventListener) p1
                                .get(),
                        (com.milalia.eptt.android.sdklisteners.ESChatEventListener) p2.get(),
                        (com.milalia.eptt.android.domain.channels.ChannelListUseCase) p3.get(),
                        (com.milalia.eptt.android.dialog.DialogFactory) p4.get()
                );
            case 3:
                return new com.milalia.eptt.android.domain.emergency.EmergencyUseCase(
                        (CallUseCase) p1.get(),
                    (com.milalia.eptt.android.domain.channels.ChannelListUseCase) p2.get(),
                    (com.milalia.eptt.android.sdklisteners.CallManagerEventListener) p3.get(),
                    (CoroutineScope) p4.get()
            );
            // Builds the contact list view model from the map state package, not from the
            // viewmodel package the default case uses.
            case 4:
                return new app.map.state.ContactListViewModel(
                        (CallUseCase) p1.get(),
                    (ConfigurationUseCase) p2.get(),
                    (com.milalia.eptt.android.domain.ContactListUseCase) p3.get(),
                    (com.milalia.eptt.android.dialog.DialogFactory) p4.get()
            );
            case 5:
                return new com.milalia.eptt.android.messaging.ChannelListMessagingHandler(
                        (com.milalia.eptt.android.domain.channels.ChannelListUseCase) p1.get(),
                    (MessageUseCase) p2.get(),
                    (com.milalia.eptt.android.domain.GroupListUseCase) p3.get(),
                    (dispatch.CoroutineDispatchers) p4.get()
            );
            case 6:
                return new com.milalia.eptt.android.navigation.ESChatNavigation(
                        (Context) p1.get(),
                    (CoroutineScope) p2.get(),
                    (CallUseCase) p3.get(),
                    (dispatch.CoroutineDispatchers) p4.get()
            );
            // Reached by 7 and by every index outside 0 to 6.
            default: {
                return new com.milalia.eptt.android.viewmodel.AutoCallViewModel(
                                (ContextHolder) p1.get(),
                                (com.milalia.eptt.android.sdklisteners.ESChatEventListener) p2.get(),
                                (com.milalia.eptt.android.sdklisteners.CallManagerEventListener) p3.get(),
                                (com.milalia.eptt.android.sdklisteners.CallEventListener) p4.get()
                        );
            }
        }
    }
}
