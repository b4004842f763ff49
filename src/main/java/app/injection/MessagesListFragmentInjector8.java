/*
 * Populates a MessagesListFragment's fields in one inject call. The child injector map comes from
 * the TabFragmentInjector6 passed in. Every other dependency is read from AppComponent providers
 * and cast to its field's type, so a wrongly bound provider fails here with ClassCastException.
 * The message context-menu handler is the one object constructed directly, around a UiTunables
 * taken from the same provider as the fragment's own uiTunables.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import dispatch.CoroutineDispatchers;
import app.di.members.ChannelScope;
import app.datetime.DateFormatter;
import app.messaging.CanSendToGroupChecker;
import app.messaging.MessageRepository;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import app.talnedor.bridge.ListenerRegistry;
import app.network.Marker;
import com.milalia.eptt.android.tunables.UiTunables;
import com.milalia.eptt.android.contextmenus.handler.MessageContextMenuHandler;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.fragment.MessagesListFragment;
import com.milalia.eptt.android.managers.NewMessageIconManager;
import com.milalia.eptt.android.viewState.AppViewStateManager;

public final class MessagesListFragmentInjector8 implements ChannelScope {
    /**
     * Holds every provider read below. It is dereferenced on each inject call, so it must be set
     * before the first fragment is injected.
     */
    public final AppComponent appComponent;

    /**
     * Supplies only the fragment's dispatchingAndroidInjector. Every other field comes from
     * appComponent.
     */
    public final TabFragmentInjector6 presenter;

    public MessagesListFragmentInjector8(AppComponent appComponent, TabFragmentInjector6 presenter) {
        this.appComponent = appComponent;
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object arg) {
        MessagesListFragment fragment = (MessagesListFragment) arg;
        // Called on every inject; this class keeps no copy of the result between fragments.
        fragment.dispatchingAndroidInjector = presenter.buildInjectorMap();
        fragment.uiTunables = (UiTunables) appComponent.uiTunablesProvider.get();
        fragment.dialogFactory = (DialogFactory) appComponent.dialogFactoryProvider.get();
        fragment.eschatViewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
        fragment.orientationManager = (screenlayout.OrientationController2) appComponent.orientationControllerProvider.get();
        fragment.appViewState = (AppViewStateManager) appComponent.appViewStateManagerProvider.get();
        fragment.permissionQueueUseCase = (PermissionQueueUseCase) appComponent.permissionQueueUseCaseProvider.get();
        // Reads the same provider as appViewState two lines above. Whether both fields end up
        // holding one object depends on how that provider is scoped, which this class does not
        // control.
        fragment.viewStateManager = (com.milalia.eptt.android.viewState.AppViewStateManager) appComponent.appViewStateManagerProvider.get();
        fragment.commonUsc = (ConfigurationUseCase) appComponent.configurationUseCaseProvider.get();
        fragment.callManagerUseCase = (CallUseCase) appComponent.callUseCaseProvider.get();
        fragment.sessionUseCase = (FlagStore) appComponent.flagStoreProvider.get();
        fragment.channelUseCase = (PttViewModelUseCase) appComponent.pttViewModelUseCaseProvider.get();
        fragment.refreshPresenceUseCase = (RefreshPresenceUseCase) appComponent.refreshPresenceUseCaseProvider.get();
        ListenerRegistry listenerRegistry = (ListenerRegistry) appComponent.listenerRegistryProvider.get();
        // uiTunablesProvider is queried a second time here for the handler, separately from the
        // fragment's uiTunables field. The handler therefore gets whatever that provider returns
        // on its own call.
        fragment.menuHandler = new MessageContextMenuHandler((UiTunables) appComponent.uiTunablesProvider.get());
        fragment.dispatcher = (CoroutineDispatchers) appComponent.coroutineDispatchersProvider.get();
        fragment.appManager = (NewMessageIconManager) appComponent.newMessageIconManagerProvider.get();
        fragment.messRepo = (MessageRepository) appComponent.messageRepositoryProvider.get();
        fragment.dateFor = (DateFormatter) appComponent.dateFormatterProvider.get();
        fragment.convThreadUsc = (Marker) appComponent.markerProvider.get();
        fragment.contactListUseCase = (ContactListUseCase) appComponent.contactListUseCaseProvider.get();
        fragment.groupListUseCase = (GroupListUseCase) appComponent.groupListUseCaseProvider.get();
        fragment.groupMessBlocked = (CanSendToGroupChecker) appComponent.canSendToGroupCheckerProvider.get();
    }
}
