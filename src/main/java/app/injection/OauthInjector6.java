/*
 * Fills an OauthFragment's fields when inject is called. The dispatching injector comes from the
 * owning ActivityComponent's buildViewModelFactories, and every other field comes from a provider
 * on the shared AppComponent, cast from Object to its field type. The field set matches the
 * email-support injector's, with the OAuth use case added. inject writes only into the fragment
 * and keeps no state of its own.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.fragment.OauthFragment;
import com.milalia.eptt.android.viewState.AppViewStateManager;

import app.di.members.ModelScope;
import usecase.OauthUseCase;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import app.network.NetworkStateUseCase;
import com.milalia.eptt.android.tunables.UiTunables;
import screenlayout.OrientationController2;

public final class OauthInjector6 implements ModelScope {
public final AppComponent component;
/**
 * Activity-level component, read only for the dispatching injector.
 */
public final ActivityComponent owner;

public OauthInjector6(AppComponent component, ActivityComponent owner) {
this.component = component;
this.owner = owner;
}

@Override
public final void inject(Object object) {
OauthFragment fragment = (OauthFragment) object;
fragment.dispatchingAndroidInjector = owner.buildViewModelFactories();
AppComponent appComponent = this.component;
fragment.uiTunables = (UiTunables)appComponent.uiTunablesProvider.get();
fragment.dialogFactory = (DialogFactory)appComponent.dialogFactoryProvider.get();
fragment.eschatViewModelFactory = (ViewModelProvider.Factory)appComponent.viewModelFactoryProvider.get();
fragment.orientationManager = (OrientationController2)appComponent.orientationControllerProvider.get();
fragment.appViewState = (AppViewStateManager)appComponent.appViewStateManagerProvider.get();
fragment.permissionQueueUseCase = (PermissionQueueUseCase)appComponent.permissionQueueUseCaseProvider.get();
// Second get on appViewStateManagerProvider; whether this value is the same instance as
// appViewState depends on the provider's scope.
fragment.viewStateManager = (AppViewStateManager)appComponent.appViewStateManagerProvider.get();
fragment.commonUsc = (ConfigurationUseCase)appComponent.configurationUseCaseProvider.get();
fragment.callManagerUseCase = (CallUseCase)appComponent.callUseCaseProvider.get();
fragment.sessionUseCase = (FlagStore)appComponent.flagStoreProvider.get();
fragment.channelUseCase = (PttViewModelUseCase)appComponent.pttViewModelUseCaseProvider.get();
fragment.refreshPresenceUseCase = (RefreshPresenceUseCase)appComponent.refreshPresenceUseCaseProvider.get();
// useCase is the only field here with no counterpart in the email-support injector.
fragment.useCase = (OauthUseCase)appComponent.oauthUseCaseProvider.get();
NetworkStateUseCase networkStateUseCase = (NetworkStateUseCase)appComponent.networkStateUseCaseProvider.get();
}
}
