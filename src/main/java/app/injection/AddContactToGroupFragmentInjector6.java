/*
 * Members injector that fills the dependency fields of AddContactToGroupFragment. The
 * child-fragment injector comes from the ActivityInjector given at construction, and every other
 * field is read from a provider on the AppComponent, so both must exist before inject runs. Each
 * provider's get is called once per inject, in the order the fields are assigned.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.EventScope;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import app.talnedor.bridge.ListenerRegistry;
import com.milalia.eptt.android.tunables.UiTunables;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import screenlayout.OrientationController2;

public final class AddContactToGroupFragmentInjector6 implements EventScope {
   public final ActivityInjector provider;
   public final AppComponent component;

   public AddContactToGroupFragmentInjector6(AppComponent component, ActivityInjector provider) {
      this.component = component;
      this.provider = provider;
   }

   @Override
   public final void inject(Object instance) {
      AddContactToGroupFragment fragment = (AddContactToGroupFragment)instance;
      // buildInjectorMap is invoked anew on every inject rather than reused from an earlier call.
      fragment.dispatchingAndroidInjector = this.provider.buildInjectorMap();
      fragment.uiTunables = (UiTunables)this.component.uiTunablesProvider.get();
      fragment.dialogFactory = (DialogFactory)this.component.dialogFactoryProvider.get();
      fragment.eschatViewModelFactory = (ViewModelProvider.Factory)this.component.viewModelFactoryProvider.get();
      fragment.orientationManager = (OrientationController2)this.component.orientationControllerProvider.get();
      fragment.appViewState = (AppViewStateManager)this.component.appViewStateManagerProvider.get();
      ListenerRegistry listenerRegistry = (ListenerRegistry)this.component.listenerRegistryProvider.get();
      // Assignments run in this fixed order; if a provider's get throws, the fields after it, down
      // to pttVmUseCaseImpl, stay unset.
      fragment.commonUseCase = (ConfigurationUseCase)this.component.configurationUseCaseProvider.get();
      fragment.backPressUseCase = (FlagStore)this.component.flagStoreProvider.get();
      fragment.pttVmUseCaseImpl = (PttViewModelUseCase)this.component.pttViewModelUseCaseProvider.get();
   }
}
