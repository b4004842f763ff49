/*
 * Assignments run in a fixed order. fragmentArgs is set first. Each remaining field then gets a
 * fresh get from an AppComponent provider, cast to its type, except menuHandler, which is built on
 * the spot. Nothing is rolled back, so a failing get or cast leaves earlier fields set and later
 * ones untouched.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.ChannelScope;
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
import app.messaging.CanSendToGroupChecker;
import app.messaging.MessageRepository;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import app.talnedor.bridge.ListenerRegistry;
import app.network.Marker;
import app.datetime.DateFormatter;
import screenlayout.OrientationController2;
import com.milalia.eptt.android.tunables.UiTunables;
import dispatch.CoroutineDispatchers;

/**
 * Fills a MessagesListFragment's fields; the fragment arguments come from the TabFragmentMembersInjector
 * given at construction.
 */
public final class MessagesListInjector3 implements ChannelScope {
    public final AppComponent appComponent;

    /**
     * Read once per inject through provide; nothing else is taken from it.
     */
    public final TabFragmentMembersInjector messagesListArgs;

    /**
     * No null checks are made, so a null messagesListArgs fails at the first step of inject.
     */
    public MessagesListInjector3(
            AppComponent appComponent,
            TabFragmentMembersInjector messagesListArgs
    ) {
        this.appComponent = appComponent;
        this.messagesListArgs = messagesListArgs;
    }

    @Override
    public void inject(Object fragment) {
        // The cast runs before any assignment, so a wrong argument type leaves the fragment
        // unchanged.
        MessagesListFragment fragment2 = (MessagesListFragment) fragment;

        // Because fragmentArgs is set first, it is in place even if a later provider get throws.
        fragment2.fragmentArgs = this.messagesListArgs.provide();

        UiTunables uiTunables3 = (UiTunables) this.appComponent.uiTunablesProvider.get();
        fragment2.uiTunables = uiTunables3;

        DialogFactory dialogFactory3 = (DialogFactory) this.appComponent.dialogFactoryProvider.get();
        fragment2.dialogFactory = dialogFactory3;

        ViewModelProvider.Factory eschatViewModelFactory3 = (ViewModelProvider.Factory)
                this.appComponent.viewModelFactoryProvider.get();
        fragment2.eschatViewModelFactory = eschatViewModelFactory3;

        OrientationController2 orientationManager2 = (OrientationController2) this.appComponent
                .orientationControllerProvider.get();
        fragment2.orientationManager = orientationManager2;

        AppViewStateManager appViewState3 = (AppViewStateManager) this.appComponent
                .appViewStateManagerProvider.get();
        fragment2.appViewState = appViewState3;

        PermissionQueueUseCase permissionQueueUseCase3 = (PermissionQueueUseCase) this.appComponent
                .permissionQueueUseCaseProvider.get();
        fragment2.permissionQueueUseCase = permissionQueueUseCase3;

        // A second read of appViewStateManagerProvider, for viewStateManager; it matches
        // appViewState only if the provider hands back the same object.
        AppViewStateManager viewStateManager3 = (AppViewStateManager) this.appComponent
                .appViewStateManagerProvider.get();
        fragment2.viewStateManager = viewStateManager3;

        ConfigurationUseCase configurationUseCase3 = (ConfigurationUseCase) this.appComponent
                .configurationUseCaseProvider.get();
        // As in GroupMembersInjector3, commonUsc, sessionUseCase and channelUseCase receive a
        // ConfigurationUseCase, a FlagStore and a PttViewModelUseCase respectively.
        fragment2.commonUsc = configurationUseCase3;

        CallUseCase callManagerUseCase3 = (CallUseCase) this.appComponent.callUseCaseProvider.get();
        fragment2.callManagerUseCase = callManagerUseCase3;

        FlagStore flagStore3 = (FlagStore) this.appComponent.flagStoreProvider.get();
        fragment2.sessionUseCase = flagStore3;

        PttViewModelUseCase pttViewModelUseCase3 = (PttViewModelUseCase) this.appComponent
                .pttViewModelUseCaseProvider.get();
        fragment2.channelUseCase = pttViewModelUseCase3;

        RefreshPresenceUseCase refreshPresenceUseCase3 = (RefreshPresenceUseCase)
                this.appComponent.refreshPresenceUseCaseProvider.get();
        fragment2.refreshPresenceUseCase = refreshPresenceUseCase3;

        ListenerRegistry listenerRegistry = (ListenerRegistry)
                this.appComponent.listenerRegistryProvider.get();

        // A new MessageContextMenuHandler is constructed on every inject rather than provided. It
        // takes its own uiTunablesProvider get, separate from the one stored in uiTunables, so the
        // two share an instance only if the provider reuses it.
        MessageContextMenuHandler messageContextMenuHandler = new MessageContextMenuHandler(
                (UiTunables) this.appComponent.uiTunablesProvider.get());
        fragment2.menuHandler = messageContextMenuHandler;

        CoroutineDispatchers coroutineDispatchers = (CoroutineDispatchers) this.appComponent
                .coroutineDispatchersProvider.get();
        fragment2.dispatcher = coroutineDispatchers;

        NewMessageIconManager newMessageIconManager = (NewMessageIconManager)
                this.appComponent.newMessageIconManagerProvider.get();
        // appManager holds the NewMessageIconManager, so match this field by its type rather than
        // its name.
        fragment2.appManager = newMessageIconManager;

        MessageRepository messageRepository = (MessageRepository) this.appComponent
                .messageRepositoryProvider.get();
        fragment2.messRepo = messageRepository;

        DateFormatter dateFormatter = (DateFormatter) this.appComponent.dateFormatterProvider.get();
        fragment2.dateFor = dateFormatter;

        // The Marker goes into convThreadUsc.
        Marker marker = (Marker) this.appComponent.markerProvider.get();
        fragment2.convThreadUsc = marker;

        // Here groupListUseCaseProvider is read only once, whereas GroupMembersInjector3 reads it
        // twice for two fields.
        ContactListUseCase contactListUseCase = (ContactListUseCase) this.appComponent
                .contactListUseCaseProvider.get();
        fragment2.contactListUseCase = contactListUseCase;

        GroupListUseCase groupListUseCase = (GroupListUseCase) this.appComponent
                .groupListUseCaseProvider.get();
        fragment2.groupListUseCase = groupListUseCase;

        // The checker goes into groupMessBlocked.
        CanSendToGroupChecker canSendToGroupChecker = (CanSendToGroupChecker)
                this.appComponent.canSendToGroupCheckerProvider.get();
        fragment2.groupMessBlocked = canSendToGroupChecker;
    }
}
