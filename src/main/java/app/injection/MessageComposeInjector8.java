/*
 * Members injector for MessageComposeFragment. It first sets the five UI fields shared with the
 * widget injectors, using the ActivityComponent for the child injector map. It then fills the
 * messaging dependencies: date formatting, image scaling, message and listener use cases, recents,
 * routing, remote contacts, permissions, group-send checks and the group list. Each remaining
 * value comes from an AppComponent provider read on every inject call.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.RouteScope;
import app.messaging.CanSendToGroupChecker;
import app.network.ConfigurationUseCase;
import app.talnedor.bridge.ListenerRegistry;
import app.network.Marker;
import app.network.MessageUseCase;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.fragment.MessageComposeFragment;
import com.milalia.eptt.android.messaging.ImageScaler;
import com.milalia.eptt.android.messaging.MessageEventRouter;
import com.milalia.eptt.android.messaging.RemoteContactMessagingUseCase;
import com.milalia.eptt.android.viewState.AppViewStateManager;

import com.milalia.eptt.android.tunables.UiTunables;
import screenlayout.OrientationController2;
import app.datetime.DateFormatter;

public final class MessageComposeInjector8 implements RouteScope {
    /**
     * The only source of dispatchingAndroidInjector. Every other field comes from app.
     */
    public final ActivityComponent factory;
    public final AppComponent app;

    public MessageComposeInjector8(AppComponent app, ActivityComponent factory) {
        this.app = app;
        this.factory = factory;
    }

    @Override
    public void inject(Object instance) {
        // A different fragment type throws ClassCastException before any field is assigned.
        MessageComposeFragment fragment = (MessageComposeFragment) instance;
        fragment.dispatchingAndroidInjector = factory.buildViewModelFactories();
        fragment.uiTunables = (UiTunables) app.uiTunablesProvider.get();
        fragment.dialogFactory = (DialogFactory) app.dialogFactoryProvider.get();
        fragment.eschatViewModelFactory = (ViewModelProvider.Factory) app.viewModelFactoryProvider.get();
        fragment.orientationManager = (OrientationController2) app.orientationControllerProvider.get();
        fragment.appViewState = (AppViewStateManager) app.appViewStateManagerProvider.get();
        // The field names are terse: dateFor gets the DateFormatter, imageUtil the ImageScaler,
        // messUsc the MessageUseCase, and listenerUseCase the ListenerRegistry.
        fragment.dateFor = (DateFormatter) app.dateFormatterProvider.get();
        fragment.imageUtil = (ImageScaler) app.imageScalerProvider.get();
        fragment.messUsc = (MessageUseCase) app.messageUseCaseProvider.get();
        fragment.listenerUseCase = (ListenerRegistry) app.listenerRegistryProvider.get();
        // The field name differs from the injected type. ConfigurationUseCase is what goes into
        // commUsc.
        fragment.commUsc = (ConfigurationUseCase) app.configurationUseCaseProvider.get();
        // The only assignment without a cast, so this provider's get() must already be typed to
        // match the field for this to compile.
        fragment.recentUseCase = app.recentUseCaseProvider.get();
        // messServiceApi holds a MessageEventRouter.
        fragment.messServiceApi = (MessageEventRouter) app.messageEventRouterProvider.get();
        fragment.remoteContactUsc = (RemoteContactMessagingUseCase) app.remoteContactMessagingUseCaseProvider.get();
        // This is the same PermissionQueueUseCase provider that PermissionListInjector11 reads.
        fragment.permissionQueueUseCase = (PermissionQueueUseCase) app.permissionQueueUseCaseProvider.get();
        // grpMessagingBlocked holds a CanSendToGroupChecker, so read it by its type, not its
        // name.
        fragment.grpMessagingBlocked = (CanSendToGroupChecker) app.canSendToGroupCheckerProvider.get();
        fragment.grpListUseCase = (GroupListUseCase) app.groupListUseCaseProvider.get();
    }
}
