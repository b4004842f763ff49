/*
 * Fills a DpadMessageListFragment's fields in one pass. The injector map comes from the presenter,
 * most services come from the component's providers, the menu handler is built on the spot, and
 * the device manager comes from a static AppComponent method. The assignments run in order, so if
 * a provider's get throws, fields set earlier keep their new values and later ones stay untouched.
 */
package app.injection;

import androidx.annotation.NonNull;

import app.di.dpad.DpadMessageListFragmentMembersInjector;
import app.talnedor.bridge.ListenerRegistry;
import com.milalia.eptt.android.contextmenus.handler.MessageContextMenuHandler;

/**
 * Fills DpadMessageListFragment fields from the component's providers. The ActivityInjector
 * presenter supplies the injector.
 */
public final class DpadMessageListMembersInjector implements DpadMessageListFragmentMembersInjector {
    @NonNull
    public final AppComponent component;
    @NonNull
    public final ActivityInjector presenter;

    public DpadMessageListMembersInjector(@NonNull AppComponent component, @NonNull ActivityInjector presenter) {
        this.component = component;
        this.presenter = presenter;
    }

    @Override
    public void inject(Object thisTarget) {
        // The cast runs before any assignment, so a fragment of another type throws
        // ClassCastException with nothing changed.
        com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment some = (com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment) thisTarget;
        some.dispatchingAndroidInjector = presenter.buildInjectorMap();
        // The fields from uiTunables through refreshPresenceUseCase are set from the same
        // providers, in the same order, as in EmailSupportMembersInjector3.
        some.uiTunables = this.component.uiTunablesProvider.get();
        some.dialogFactory = this.component.dialogFactoryProvider.get();
        some.eschatViewModelFactory = this.component.viewModelFactoryProvider.get();
        some.orientationManager = this.component.orientationControllerProvider.get();
        some.appViewState = this.component.appViewStateManagerProvider.get();
        some.permissionQueueUseCase = this.component.permissionQueueUseCaseProvider.get();
        // viewStateManager shares appViewStateManagerProvider with appViewState.
        some.viewStateManager = this.component.appViewStateManagerProvider.get();
        some.commonUsc = this.component.configurationUseCaseProvider.get();
        some.callManagerUseCase = this.component.callUseCaseProvider.get();
        some.sessionUseCase = this.component.flagStoreProvider.get();
        some.channelUseCase = this.component.pttViewModelUseCaseProvider.get();
        some.refreshPresenceUseCase = this.component.refreshPresenceUseCaseProvider.get();

        ListenerRegistry listenerRegistry = this.component.listenerRegistryProvider.get();

        // Built here rather than taken from a provider, using a second uiTunablesProvider.get()
        // call. Whether it receives the same instance as uiTunables depends on that provider's
        // scope, which is not set in this class.
        some.menuHandler = new MessageContextMenuHandler(this.component.uiTunablesProvider.get());
        some.dispatcher = this.component.coroutineDispatchersProvider.get();
        some.appManager = this.component.newMessageIconManagerProvider.get();
        some.messRepo = this.component.messageRepositoryProvider.get();
        some.dateFor = this.component.dateFormatterProvider.get();
        some.convThreadUsc = this.component.conversationThreadUseCaseProvider.get();
        some.contactListUseCase = this.component.contactListUseCaseProvider.get();
        some.groupListUseCase = this.component.groupListUseCaseProvider.get();
        some.groupMessBlocked = this.component.canSendToGroupCheckerProvider.get();
        some.dpadSoftKeyManager = this.component.dpadSoftKeyManagerProvider.get();
        // Taken from AppComponent's static provideDeviceManager applied to the component, not from
        // a provider field.
        some.dpadDevice = AppComponent.provideDeviceManager(component);
        some.messageListState = this.component.messageListStateProvider.get();
        some.toolbarController = this.component.toolbarControllerProvider.get();
        some.navigation = this.component.navigationProvider.get();
    }
}
