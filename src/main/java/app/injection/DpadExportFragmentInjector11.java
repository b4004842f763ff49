/*
 * Members injector for DpadExportFragment; inject casts its argument and assigns viewModelFactory
 * from the AppComponent's view-model factory provider, and no other field.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.dpad.DpadExportMembersInjection;
import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;

public final class DpadExportFragmentInjector11 implements DpadExportMembersInjection {
   public final AppComponent component;

   /**
    * Keeps the component whose viewModelFactoryProvider inject reads.
    */
   public DpadExportFragmentInjector11(AppComponent component) {
      this.component = component;
   }

   @Override
   public final void inject(Object instance) {
      DpadExportFragment fragment = (DpadExportFragment)instance;
      fragment.viewModelFactory = (ViewModelProvider.Factory)this.component.viewModelFactoryProvider.get();
      // Always fails once the factory is set.
      throw null;
   }
}
