/*
 * Fills a CreateGroupFragment's injected fields in one pass. inject casts the object and takes the
 * fragment's dispatching injector from the owning ActivityComponent. It then pulls each remaining
 * dependency from a provider on the shared AppComponent. Provider results come back as Object and
 * are cast to the field types, so a provider bound to the wrong type fails with ClassCastException
 * at inject time.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.fragment.CreateGroupFragment;
import com.milalia.eptt.android.viewState.AppViewStateManager;

import app.di.members.LoggerScope;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import com.milalia.eptt.android.tunables.UiTunables;
import screenlayout.OrientationController2;

public final class CreateGroupInjector7 implements LoggerScope {
/**
 * Source of every provider-backed field except dispatchingAndroidInjector.
 */
public final AppComponent component;
/**
 * Activity-level component; only its buildViewModelFactories result is used, as the fragment's
 * dispatching injector.
 */
public final ActivityComponent owner;

public CreateGroupInjector7(AppComponent component, ActivityComponent owner) {
this.component = component;
this.owner = owner;
}

@Override
public final void inject(Object object) {
CreateGroupFragment fragment = (CreateGroupFragment) object;
// This is the only field taken from the activity component rather than from AppComponent.
fragment.dispatchingAndroidInjector = owner.buildViewModelFactories();
AppComponent appComponent = this.component;
// Each get call is made on every inject. Whether the fragment receives a fresh or a shared
// instance depends on how that provider is scoped.
fragment.uiTunables = (UiTunables)appComponent.uiTunablesProvider.get();
fragment.dialogFactory = (DialogFactory)appComponent.dialogFactoryProvider.get();
fragment.eschatViewModelFactory = (ViewModelProvider.Factory)appComponent.viewModelFactoryProvider.get();
fragment.orientationManager = (OrientationController2)appComponent.orientationControllerProvider.get();
fragment.appViewState = (AppViewStateManager)appComponent.appViewStateManagerProvider.get();
fragment.groupListUseCase = (GroupListUseCase)appComponent.groupListUseCaseProvider.get();
fragment.commonUseCase = (ConfigurationUseCase)appComponent.configurationUseCaseProvider.get();
fragment.backPressUsc = (FlagStore)appComponent.flagStoreProvider.get();
fragment.pttVmUseCaseImpl = (PttViewModelUseCase)appComponent.pttViewModelUseCaseProvider.get();
fragment.refreshPresenceUseCase = (RefreshPresenceUseCase)appComponent.refreshPresenceUseCaseProvider.get();
}
}
