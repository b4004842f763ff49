/*
 * InstanceInjector that fills the dependency fields of MapContextsFragment from a single
 * AppComponent. It sets the same thirteen fields in the same order as
 * LegalNoticesFragmentInjector8, but builds the child-fragment injector with the component's
 * createInjectorFactory instead of an activity injector.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.injector.InstanceInjector;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import com.milalia.eptt.android.tunables.UiTunables;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.fragment.MapContextsFragment;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import screenlayout.OrientationController2;

public final class MapContextsFragmentInjector implements InstanceInjector {
   public final AppComponent component;

   /**
    * Needs only the AppComponent, since no field here is drawn from an activity-level graph.
    */
   public MapContextsFragmentInjector(AppComponent component) {
      this.component = component;
   }

   @Override
   public final void inject(Object instance) {
      MapContextsFragment fragment = (MapContextsFragment)instance;
      // createInjectorFactory is called anew on each inject, giving an application-level child
      // injector.
      fragment.dispatchingAndroidInjector = this.component.createInjectorFactory();
      fragment.uiTunables = (UiTunables)this.component.uiTunablesProvider.get();
      fragment.dialogFactory = (DialogFactory)this.component.dialogFactoryProvider.get();
      fragment.eschatViewModelFactory = (ViewModelProvider.Factory)this.component.viewModelFactoryProvider.get();
      fragment.orientationManager = (OrientationController2)this.component.orientationControllerProvider.get();
      fragment.appViewState = (AppViewStateManager)this.component.appViewStateManagerProvider.get();
      fragment.permissionQueueUseCase = (PermissionQueueUseCase)this.component.permissionQueueUseCaseProvider.get();
      // Second get on appViewStateManagerProvider; it equals appViewState only if that provider
      // hands back one shared instance.
      fragment.viewStateManager = (AppViewStateManager)this.component.appViewStateManagerProvider.get();
      fragment.commonUsc = (ConfigurationUseCase)this.component.configurationUseCaseProvider.get();
      fragment.callManagerUseCase = (CallUseCase)this.component.callUseCaseProvider.get();
      fragment.sessionUseCase = (FlagStore)this.component.flagStoreProvider.get();
      fragment.channelUseCase = (PttViewModelUseCase)this.component.pttViewModelUseCaseProvider.get();
      // Last assignment, so it is skipped if any earlier provider's get throws.
      fragment.refreshPresenceUseCase = (RefreshPresenceUseCase)this.component.refreshPresenceUseCaseProvider.get();
   }
}
