/*
 * Members injector for MessageComposeFragment under RouteScope; inject casts its argument to
 * MessageComposeFragment, so another type raises ClassCastException.
 */
package app.injection;

import app.di.members.RouteScope;
import com.milalia.eptt.android.fragment.MessageComposeFragment;

public final class MessageComposeFragmentInjector6 implements RouteScope {
   @Override
   public final void inject(Object instance) {
      MessageComposeFragment fragment = (MessageComposeFragment)instance;
      // Always fails after the type check.
      throw null;
   }
}
