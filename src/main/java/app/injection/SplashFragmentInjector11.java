/*
 * Fills a SplashFragment's dependency fields from two sources kept at construction. The
 * dispatching injector comes from the ActivityComponent's buildViewModelFactories. Every other
 * field comes from an AppComponent provider, cast to the field's type. The assignments only write
 * to the fragment and never read from it, so their relative order does not affect the values
 * stored.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.ReceiverScope;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import app.network.CallUseCase;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.fragment.SplashFragment;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import screenlayout.OrientationController2;
import com.milalia.eptt.android.tunables.UiTunables;

public final class SplashFragmentInjector11 implements ReceiverScope {
	public final AppComponent component;
	/**
	 * Read only to build the dispatching injector; every other value comes from component.
	 */
	public final ActivityComponent module;

	public SplashFragmentInjector11(AppComponent component, ActivityComponent module) {
		this.component = component;
		this.module = module;
	}

	@Override // app.di.members.ReceiverScope
	public void inject(Object raw) {
		// The cast runs before any assignment, so a wrong argument type throws ClassCastException
		// and leaves the fragment untouched.
		SplashFragment target = (SplashFragment) raw;
		target.dispatchingAndroidInjector = module.buildViewModelFactories();
		target.uiTunables = (UiTunables) component.uiTunablesProvider.get();
		target.dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
		target.eschatViewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
		target.orientationManager = (OrientationController2) component.orientationControllerProvider.get();
		target.viewStateManager = (AppViewStateManager) component.appViewStateManagerProvider.get();
		target.permissionQueueUseCase = (PermissionQueueUseCase) component.permissionQueueUseCaseProvider.get();
		// This is a second read of the provider already used for viewStateManager. The two fields
		// hold the same instance only if that provider returns the same object on each get.
		target.appViewState = (AppViewStateManager) component.appViewStateManagerProvider.get();
		target.commonUsc = (ConfigurationUseCase) component.configurationUseCaseProvider.get();
		target.callManagerUseCase = (CallUseCase) component.callUseCaseProvider.get();
		target.sessionUseCase = (FlagStore) component.flagStoreProvider.get();
		target.channelUseCase = (PttViewModelUseCase) component.pttViewModelUseCaseProvider.get();
		target.refreshPresenceUseCase = (RefreshPresenceUseCase) component.refreshPresenceUseCaseProvider.get();
		// The navigation object is fetched from its provider last, after every field assignment
		// above has completed.
		ESChatNavigation navigation = (ESChatNavigation) component.navigationProvider.get();
	}
}
