/*
 * Implements RouteScope's inject for MessageComposeFragment; the argument is cast first, so any
 * other type raises ClassCastException.
 */
package app.injection;

import app.di.members.RouteScope;
import com.milalia.eptt.android.fragment.MessageComposeFragment;

public final class MessageComposeFragmentInjectorAlt implements RouteScope {
  @Override
  public void inject(Object instance) {
    MessageComposeFragment target = (MessageComposeFragment) instance;
    throw null;
  }
}
