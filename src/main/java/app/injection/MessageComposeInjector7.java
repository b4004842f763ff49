/*
 * Fills the dependency fields of a MessageComposeFragment. The dispatching injector map comes from
 * the ActivityInjector, and each other field comes from one get() on an AppComponent provider.
 * Besides the common UI fields, it supplies date formatting, image scaling, messaging, listener,
 * recent, remote-contact, permission and group-list services.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessageComposeFragment;

import app.di.members.RouteScope;

public final class MessageComposeInjector7 implements RouteScope {
    public final AppComponent component;
    public final ActivityInjector provider;

    public MessageComposeInjector7(AppComponent component, ActivityInjector provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public final void inject(Object instance) {
        MessageComposeFragment injectee = (MessageComposeFragment) instance;
        // buildInjectorMap is called on every inject; this injector stores nothing from one call
        // to the next.
        injectee.dispatchingAndroidInjector = provider.buildInjectorMap();
        injectee.uiTunables = component.uiTunablesProvider.get();
        injectee.dialogFactory = component.dialogFactoryProvider.get();
        injectee.eschatViewModelFactory = component.viewModelFactoryProvider.get();
        injectee.orientationManager = component.orientationControllerProvider.get();
        injectee.appViewState = component.appViewStateManagerProvider.get();
        injectee.dateFor = component.dateFormatterProvider.get();
        injectee.imageUtil = component.imageScalerProvider.get();
        injectee.messUsc = component.messageUseCaseProvider.get();
        injectee.listenerUseCase = component.listenerRegistryProvider.get();
        // commUsc is fed by the configuration use case provider.
        injectee.commUsc = component.configurationUseCaseProvider.get();
        injectee.recentUseCase = component.recentUseCaseProvider.get();
        // messServiceApi is fed by the message event router provider.
        injectee.messServiceApi = component.messageEventRouterProvider.get();
        injectee.remoteContactUsc = component.remoteContactMessagingUseCaseProvider.get();
        injectee.permissionQueueUseCase = component.permissionQueueUseCaseProvider.get();
        // grpMessagingBlocked is fed by the can-send-to-group checker provider.
        injectee.grpMessagingBlocked = component.canSendToGroupCheckerProvider.get();
        // This is the last assignment. Nothing here reads a field back, so the order only fixes
        // when each provider's get() runs.
        injectee.grpListUseCase = component.groupListUseCaseProvider.get();
    }
}
