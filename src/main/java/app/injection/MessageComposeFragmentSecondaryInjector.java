/*
 * A second RouteScope injector for MessageComposeFragment whose inject, like the first, casts its
 * argument to that fragment type.
 */
package app.injection;

import app.di.members.RouteScope;
import com.milalia.eptt.android.fragment.MessageComposeFragment;

public final class MessageComposeFragmentSecondaryInjector implements RouteScope {
  @Override
  public void inject(Object object) {
    MessageComposeFragment instance = ((MessageComposeFragment) object);
    throw null;
  }
}
