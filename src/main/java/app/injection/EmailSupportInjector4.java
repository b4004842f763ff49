/*
 * Fills an EmailSupportFragment's fields when inject is called. The dispatching injector comes
 * from the host ActivityInjector through buildInjectorMap. Every other field comes from a provider
 * on the shared AppComponent, cast from Object to the field's type. The assignments run in a fixed
 * sequence, but none of them reads a field set earlier.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.fragment.EmailSupportFragment;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.viewState.AppViewStateManager;

import app.di.members.TimerScope;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import com.milalia.eptt.android.tunables.UiTunables;
import screenlayout.OrientationController2;

public final class EmailSupportInjector4 implements TimerScope {
public final AppComponent component;
/**
 * Host activity injector; only its buildInjectorMap result is used.
 */
public final ActivityInjector host;

public EmailSupportInjector4(AppComponent component, ActivityInjector host) {
this.component = component;
this.host = host;
}

@Override
public final void inject(Object object) {
EmailSupportFragment fragment = (EmailSupportFragment) object;
// The CreateGroup and Oauth injectors call buildViewModelFactories on an ActivityComponent; this
// one asks an ActivityInjector for its map instead.
fragment.dispatchingAndroidInjector = host.buildInjectorMap();
AppComponent appComponent = this.component;
fragment.uiTunables = (UiTunables)appComponent.uiTunablesProvider.get();
fragment.dialogFactory = (DialogFactory)appComponent.dialogFactoryProvider.get();
fragment.eschatViewModelFactory = (ViewModelProvider.Factory)appComponent.viewModelFactoryProvider.get();
fragment.orientationManager = (OrientationController2)appComponent.orientationControllerProvider.get();
fragment.appViewState = (AppViewStateManager)appComponent.appViewStateManagerProvider.get();
fragment.permissionQueueUseCase = (PermissionQueueUseCase)appComponent.permissionQueueUseCaseProvider.get();
// appViewStateManagerProvider is queried a second time here. Whether viewStateManager and
// appViewState hold the same instance depends on that provider's scope.
fragment.viewStateManager = (AppViewStateManager)appComponent.appViewStateManagerProvider.get();
fragment.commonUsc = (ConfigurationUseCase)appComponent.configurationUseCaseProvider.get();
// Field names do not match provider types, for example sessionUseCase takes a FlagStore; when
// changing these lines, match each assignment to the field type, not the field name.
fragment.callManagerUseCase = (CallUseCase)appComponent.callUseCaseProvider.get();
fragment.sessionUseCase = (FlagStore)appComponent.flagStoreProvider.get();
fragment.channelUseCase = (PttViewModelUseCase)appComponent.pttViewModelUseCaseProvider.get();
fragment.refreshPresenceUseCase = (RefreshPresenceUseCase)appComponent.refreshPresenceUseCaseProvider.get();
fragment.navigation = (ESChatNavigation)appComponent.navigationProvider.get();
}
}
