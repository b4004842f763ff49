package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

/**
 * Implements TokenScope's inject for MessageExportFragment. It casts the argument and sets the
 * fragment's viewModelFactory from the component's shared view-model factory provider.
 */
public final class MessageExportFragmentInjector5 implements TokenScope {
   public final AppComponent component;

   public MessageExportFragmentInjector5(AppComponent component) {
      this.component = component;
   }

   @Override
   public void inject(Object instance) {
      // Any argument that is not a MessageExportFragment fails this cast with a ClassCastException
      // before the factory is assigned.
      MessageExportFragment injectedFragment = (MessageExportFragment)instance;
      injectedFragment.viewModelFactory = (ViewModelProvider.Factory)this.component.viewModelFactoryProvider.get();
      throw null;
   }
}
