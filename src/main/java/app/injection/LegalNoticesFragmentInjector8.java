/*
 * Members injector that fills the dependency fields of LegalNoticesFragment. The child-fragment
 * injector comes from the ActivityInjector passed in, and all other fields come from AppComponent
 * providers read in a fixed order, one get per field.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.BufferScope;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import com.milalia.eptt.android.tunables.UiTunables;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import screenlayout.OrientationController2;

public final class LegalNoticesFragmentInjector8 implements BufferScope {
   public final ActivityInjector provider;
   public final AppComponent component;

   public LegalNoticesFragmentInjector8(AppComponent component, ActivityInjector provider) {
      this.component = component;
      this.provider = provider;
   }

   @Override
   public final void inject(Object instance) {
      LegalNoticesFragment fragment = (LegalNoticesFragment)instance;
      // buildInjectorMap is invoked on every inject rather than reused from an earlier call.
      fragment.dispatchingAndroidInjector = this.provider.buildInjectorMap();
      fragment.uiTunables = (UiTunables)this.component.uiTunablesProvider.get();
      fragment.dialogFactory = (DialogFactory)this.component.dialogFactoryProvider.get();
      fragment.eschatViewModelFactory = (ViewModelProvider.Factory)this.component.viewModelFactoryProvider.get();
      fragment.orientationManager = (OrientationController2)this.component.orientationControllerProvider.get();
      fragment.appViewState = (AppViewStateManager)this.component.appViewStateManagerProvider.get();
      fragment.permissionQueueUseCase = (PermissionQueueUseCase)this.component.permissionQueueUseCaseProvider.get();
      // appViewState and viewStateManager each take a value from appViewStateManagerProvider
      // through separate get calls; they hold the same object only if that provider returns one
      // shared instance.
      fragment.viewStateManager = (AppViewStateManager)this.component.appViewStateManagerProvider.get();
      fragment.commonUsc = (ConfigurationUseCase)this.component.configurationUseCaseProvider.get();
      // Each use-case field has its own provider; a failing get stops inject and leaves the fields
      // below it unset.
      fragment.callManagerUseCase = (CallUseCase)this.component.callUseCaseProvider.get();
      fragment.sessionUseCase = (FlagStore)this.component.flagStoreProvider.get();
      fragment.channelUseCase = (PttViewModelUseCase)this.component.pttViewModelUseCaseProvider.get();
      fragment.refreshPresenceUseCase = (RefreshPresenceUseCase)this.component.refreshPresenceUseCaseProvider.get();
   }
}
