/*
 * Members injector behind TokenScope whose only work is setting a MessageExportFragment's
 * viewModelFactory from the AppComponent's view-model factory provider.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportInjector13 implements TokenScope {
   public final AppComponent component;

   public MessageExportInjector13(final AppComponent component) {
      this.component = component;
   }

   /**
    * Queries the provider on every call; an instance that is not a MessageExportFragment throws
    * ClassCastException.
    */
   @Override
   public final void inject(final Object instance) {
      ((MessageExportFragment)instance).viewModelFactory = (ViewModelProvider.Factory)this.component.viewModelFactoryProvider.get();
   }
}
