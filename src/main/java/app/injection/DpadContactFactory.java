/*
 * Factory behind DpadPlayBackInjectorFactory that hands out DpadContactFragmentMembersInjector
 * objects bound to the AppComponent it was built with.
 */
package app.injection;

import injector.DpadPlayBackInjectorFactory;
import app.di.dpad.DpadContactMembersInjection;
import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;

public final class DpadContactFactory implements DpadPlayBackInjectorFactory {
   public final AppComponent component;

   public DpadContactFactory(final AppComponent component) {
      this.component = component;
   }

   @Override
   public final DpadContactMembersInjection create(final Object instance) {
      // Null check on the instance.
      ((DpadContactFragment)instance).getClass();
      // The instance is only type-checked and not passed on; each call returns a new injector that
      // holds just the component.
      return new DpadContactFragmentMembersInjector(this.component);
   }
}
