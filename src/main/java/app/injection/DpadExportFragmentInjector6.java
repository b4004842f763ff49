package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;
import app.di.dpad.DpadExportMembersInjection;

/**
 * Implements DpadExportMembersInjection for DpadExportFragment. It casts the argument and sets the
 * fragment's viewModelFactory from the component's shared view-model factory provider.
 */
public final class DpadExportFragmentInjector6 implements DpadExportMembersInjection {
   public final AppComponent component;

   public DpadExportFragmentInjector6(AppComponent component) {
      this.component = component;
   }

   @Override
   public void inject(Object instance) {
      // Any argument that is not a DpadExportFragment fails here with a ClassCastException before
      // the factory is assigned.
      DpadExportFragment injectedFragment = (DpadExportFragment)instance;
      injectedFragment.viewModelFactory = (ViewModelProvider.Factory)this.component.viewModelFactoryProvider.get();
      throw null;
   }
}
