/*
 * Members injector for MessageExportFragment under TokenScope; inject casts its argument and
 * assigns viewModelFactory from the AppComponent's view-model factory provider, and no other
 * field.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportFragmentInjector12 implements TokenScope {
   public final AppComponent component;

   /**
    * Keeps the component whose viewModelFactoryProvider inject reads.
    */
   public MessageExportFragmentInjector12(AppComponent component) {
      this.component = component;
   }

   @Override
   public final void inject(Object instance) {
      MessageExportFragment fragment = (MessageExportFragment)instance;
      fragment.viewModelFactory = (ViewModelProvider.Factory)this.component.viewModelFactoryProvider.get();
      // Always fails once the factory is set.
      throw null;
   }
}
