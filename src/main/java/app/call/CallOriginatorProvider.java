/*
 * Builds one of three objects on demand, choosing by the index fixed at construction: 0 yields a
 * GroupMemberCall with its use-case fields filled in, 1 an InCallScreenViewModel, and any other
 * value a MessageComposeViewModel. The nine Provider slots are positional. Their field names do
 * not describe what each slot holds, and each branch casts them to different types, so the caller
 * must pass providers in the order the chosen branch reads them. Each get() call pulls once from
 * every provider the branch reads and constructs a new instance.
 */
package app.call;

import kotlinx.coroutines.CoroutineScope;
import dispatch.CoroutineDispatchers;
import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;
import com.milalia.eptt.android.images.SendImageHelper;
import javax.inject.Provider;
import app.messaging.ContactLookup;
import app.messaging.MessageRepository;
import app.incall.CwTabNavigationIn;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.Marker;
import usecase.ConversationThreadUseCase;
import app.network.MessageUseCase;
import com.milalia.eptt.android.tunables.UiTunables;

import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.viewmodel.InCallScreenViewModel;
import com.milalia.eptt.android.viewmodel.MessageComposeViewModel;

public final class CallOriginatorProvider implements Provider {
    /**
     * Selects the branch in get(); it is final, so one instance always produces the same kind of
     * object.
     */
    public final int providerIndex;
    public final Provider commonProvider;
    public final Provider groupProvider;
    public final Provider channelProvider;
    public final Provider domainProvider;
    public final Provider serviceProvider;
    public final Provider callUseCaseProvider;
    public final Provider contactProvider;
    public final Provider mapProvider;
    public final Provider recentProvider;

    /**
     * The nine providers are stored in argument order into the nine slots, provider2 into
     * commonProvider through provider10 into recentProvider; the index comes last.
     */
    public CallOriginatorProvider(Provider provider2, Provider provider3,
                                  Provider provider4, Provider provider5,
                                  Provider provider6, Provider provider7,
                                  Provider provider8, Provider provider9,
                                  Provider provider10, int index) {
        this.providerIndex = index;
        this.commonProvider = provider2;
        this.groupProvider = provider3;
        this.channelProvider = provider4;
        this.domainProvider = provider5;
        this.serviceProvider = provider6;
        this.callUseCaseProvider = provider7;
        this.contactProvider = provider8;
        this.mapProvider = provider9;
        this.recentProvider = provider10;
    }

    @Override
    public final Object get() {
        // Example: index 0 builds the call originator and 1 the in-call view model, while 2 or -1
        // both fall to default and build the message compose view model.
        final int action = providerIndex;
        switch (action) {
            case 0: {
                // The first three slots feed the constructor; a provider of the wrong type fails
                // here with ClassCastException rather than when it is injected.
                ConfigurationUseCase common = (ConfigurationUseCase) commonProvider.get();
                GroupCall orgCallGrpUsc = (GroupCall) groupProvider.get();
                ChannelCallController orgCallChlUsc = (ChannelCallController) channelProvider.get();
                GroupCallController callOriginator = new GroupMemberCall(common, orgCallGrpUsc, orgCallChlUsc);
                // The remaining six slots are assigned as fields after construction, so the object
                // is complete only once get() returns it; the constructor itself stores just its
                // three arguments.
                callOriginator.commonUseCase = (ConfigurationUseCase) domainProvider.get();
                callOriginator.defaultCallee = (DefaultCalleeUseCase) serviceProvider.get();
                callOriginator.callManager = (CallUseCase) callUseCaseProvider.get();
                callOriginator.contactListUseCase = (ContactListUseCase) contactProvider.get();
                callOriginator.channelListUseCase = (ChannelListUseCase) mapProvider.get();
                callOriginator.groupListUseCase = (GroupListUseCase) recentProvider.get();
                return callOriginator;
            }
            case 1: {
                // Here the same slots carry different types, and all nine go straight into the
                // view model constructor in slot order.
                Marker marker = (Marker) commonProvider.get();
                MessageUseCase messageUseCase = (MessageUseCase) groupProvider.get();
                ConfigurationUseCase config = (ConfigurationUseCase) channelProvider.get();
                CallUseCase callUseCase = (CallUseCase) domainProvider.get();
                ChannelListUseCase channels = (ChannelListUseCase) serviceProvider.get();
                CwTabNavigationIn tabNavigation = (CwTabNavigationIn) callUseCaseProvider.get();
                MessageManagerEventListener eventListener = (MessageManagerEventListener) contactProvider.get();
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) mapProvider.get();
                CoroutineScope appScope = (CoroutineScope) recentProvider.get();
                return new InCallScreenViewModel(marker, messageUseCase, config, callUseCase, channels,
                        tabNavigation, eventListener, dispatchers, appScope);
            }
            default: {
                // Slot order differs again: the dispatchers come from the second slot and the
                // coroutine scope from the eighth.
                ConfigurationUseCase common = (ConfigurationUseCase) commonProvider.get();
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) groupProvider.get();
                MessageUseCase messageUseCase = (MessageUseCase) channelProvider.get();
                ContactLookup contactLookup = (ContactLookup) domainProvider.get();
                ConversationThreadUseCase marker = (ConversationThreadUseCase) serviceProvider.get();
                MessageRepository messageRepository = (MessageRepository) callUseCaseProvider.get();
                SendImageHelper imageSendHelper = (SendImageHelper) contactProvider.get();
                CoroutineScope appScope = (CoroutineScope) mapProvider.get();
                UiTunables uiTunables = (UiTunables) recentProvider.get();
                return new MessageComposeViewModel(common, dispatchers, messageUseCase, contactLookup,
                        marker, messageRepository, imageSendHelper, appScope, uiTunables);
            }
        }
    }
}
