/*
 * Members injector for DpadAudioPathFragment that works with or without an activity-level
 * injector. When an ActivityInjector is supplied, the fragment's child injector is built from it;
 * otherwise the AppComponent's own factory supplies it. The remaining five fields come from
 * AppComponent providers in either case.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.dpad.DpadAudioPathFragmentMembersInjector;
import com.milalia.eptt.android.tunables.UiTunables;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import screenlayout.OrientationController2;

public final class DpadAudioPathFragmentInjector7 implements DpadAudioPathFragmentMembersInjector {
   public final AppComponent component;
   /** The D-pad activity's injector; null when built at the application level. */
   public final ActivityInjector activityInjector;

   /**
    * Application-level form: with activityInjector left null, inject falls back to
    * createInjectorFactory on the component.
    */
   public DpadAudioPathFragmentInjector7(AppComponent component) {
      this(component, null);
   }

   public DpadAudioPathFragmentInjector7(AppComponent component, ActivityInjector activityInjector) {
      this.component = component;
      this.activityInjector = activityInjector;
   }

   @Override
   public final void inject(Object instance) {
      DpadAudioPathFragment fragment = (DpadAudioPathFragment)instance;
      // Nested fragments resolve in the activity's graph when there is one.
      fragment.dispatchingAndroidInjector = activityInjector != null
            ? activityInjector.buildInjectorMap() : this.component.createInjectorFactory();
      // These five assignments behave the same under both constructors; only the dispatching
      // injector depends on whether activityInjector is null.
      fragment.uiTunables = (UiTunables)this.component.uiTunablesProvider.get();
      fragment.dialogFactory = (DialogFactory)this.component.dialogFactoryProvider.get();
      fragment.eschatViewModelFactory = (ViewModelProvider.Factory)this.component.viewModelFactoryProvider.get();
      fragment.orientationManager = (OrientationController2)this.component.orientationControllerProvider.get();
      fragment.appViewState = (AppViewStateManager)this.component.appViewStateManagerProvider.get();
      // Assigned last, so a failing get on any earlier provider leaves toolbarController unset.
      fragment.toolbarController = (ESChatToolbarController)this.component.toolbarControllerProvider.get();
   }
}
