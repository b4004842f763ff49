/*
 * Members injector behind RouteScope; inject casts the untyped instance it receives to
 * MessageComposeFragment.
 */
package app.injection;

import app.di.members.RouteScope;
import com.milalia.eptt.android.fragment.MessageComposeFragment;

public final class MessageComposeInjector12 implements RouteScope {
   @Override
   public final void inject(final Object instance) {
      MessageComposeFragment fragment = (MessageComposeFragment)instance;
      throw null;
   }
}
