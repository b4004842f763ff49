/*
 * Fills the dependency fields of a DpadComposeFragment from the AppComponent stored at
 * construction. Each inject call reads the component at that moment. One field gets its value from
 * createInjectorFactory and one from the static provideDeviceManager helper. Every other field
 * takes the current result of a component provider, cast to the field's type. Nothing is read back
 * from the fragment, so no assignment depends on another.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.messaging.CanSendToGroupChecker;
import app.messaging.SoftKeyStateHolder;
import app.network.ConfigurationUseCase;
import app.talnedor.bridge.ListenerRegistry;
import app.network.Marker;
import app.network.MessageUseCase;
import app.dpad2.SoftKeyManager;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.dpad.actions.ScreenActionsController;
import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;
import com.milalia.eptt.android.dpad.messaging.DpadContextMenuBuilder;
import com.milalia.eptt.android.dpad.messaging.DpadImageLoader;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.messaging.ImageScaler;
import com.milalia.eptt.android.messaging.MessageEventRouter;
import com.milalia.eptt.android.messaging.RemoteContactMessagingUseCase;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import navigation.state.ToolbarHolder;
import screenlayout.OrientationController2;
import app.datetime.DateFormatter;
import com.milalia.eptt.android.tunables.UiTunables;
import app.di.dpad.DpadComposeFragmentMembersInjector;

/**
 * Members injector for {@link com.milalia.eptt.android.dpad.messaging.DpadComposeFragment}
 */
public final class DpadComposeFragmentInjector10 implements DpadComposeFragmentMembersInjector {
	/**
	 * Source of every injected value. It is kept for the injector's lifetime, so values are
	 * fetched at each inject call rather than at construction.
	 */
	public final AppComponent component;

	/**
	 * The component is stored without checks; a null component shows up only when inject first
	 * reads it, as a NullPointerException.
	 */
	public DpadComposeFragmentInjector10(AppComponent component) {
		this.component = component;
	}

	@Override // app.di.dpad.DpadComposeFragmentMembersInjector
	public void inject(Object raw) {
		// The cast runs before any field is written, so a wrong argument type fails with
		// ClassCastException and leaves the fragment untouched.
		DpadComposeFragment target = (DpadComposeFragment) raw;
		// Unlike the other fields, this value comes from a component method call, not from a
		// provider lookup.
		target.dispatchingAndroidInjector = component.createInjectorFactory();
		target.uiTunables = (UiTunables) component.uiTunablesProvider.get();
		target.dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
		target.eschatViewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
		target.orientationManager = (OrientationController2) component.orientationControllerProvider.get();
		target.appViewState = (AppViewStateManager) component.appViewStateManagerProvider.get();
		target.dateFor = (DateFormatter) component.dateFormatterProvider.get();
		target.imageUtil = (ImageScaler) component.imageScalerProvider.get();
		target.messUsc = (MessageUseCase) component.messageUseCaseProvider.get();
		target.listenerUseCase = (ListenerRegistry) component.listenerRegistryProvider.get();
		target.commUsc = (ConfigurationUseCase) component.configurationUseCaseProvider.get();
		// No cast here: the provider's get result is already assignable to the field's type,
		// unlike the other provider lookups.
		target.recentUseCase = component.recentUseCaseProvider.get();
		target.messServiceApi = (MessageEventRouter) component.messageEventRouterProvider.get();
		target.remoteContactUsc = (RemoteContactMessagingUseCase) component.remoteContactMessagingUseCaseProvider.get();
		target.permissionQueueUseCase = (PermissionQueueUseCase) component.permissionQueueUseCaseProvider.get();
		target.grpMessagingBlocked = (CanSendToGroupChecker) component.canSendToGroupCheckerProvider.get();
		target.grpListUseCase = (GroupListUseCase) component.groupListUseCaseProvider.get();
		// The device manager comes from a static AppComponent helper that receives the component,
		// not from a provider field.
		target.dpadDevice = AppComponent.provideDeviceManager(component);
		target.dpadSoftKeyMng = (SoftKeyManager) component.softKeyManagerProvider.get();
		target.dpadMenuHandler = (DpadContextMenuBuilder) component.dpadContextMenuBuilderProvider.get();
		target.dpadImageLoader = (DpadImageLoader) component.dpadImageLoaderProvider.get();
		target.screenActions = (ScreenActionsController) component.screenActionsControllerProvider.get();
		target.customDrawer = (ToolbarHolder) component.toolbarHolderProvider.get();
		target.esChatNavigation = (ESChatNavigation) component.navigationProvider.get();
		target.toolbarController = (ESChatToolbarController) component.toolbarControllerProvider.get();
		// This is the last assignment. If any earlier provider get throws, the fields after it,
		// including this one, stay unset.
		target.softKeyStateUsc = (SoftKeyStateHolder) component.softKeyStateHolderProvider.get();
	}
}
