/*
 * RouteScope injector for MessageComposeFragment: inject casts its argument, so another non-null
 * type throws ClassCastException.
 */
package app.injection;

import app.di.members.RouteScope;
import com.milalia.eptt.android.fragment.MessageComposeFragment;

public final class MessageComposeFragmentInjector3 implements RouteScope {
  @Override
  public void inject(Object instance) {
    MessageComposeFragment cast = (MessageComposeFragment) instance;
    throw null;
  }
}
