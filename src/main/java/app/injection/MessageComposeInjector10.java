/*
 * Implements RouteScope's inject by casting its argument to MessageComposeFragment; other non-null
 * types raise ClassCastException.
 */
package app.injection;

import app.di.members.RouteScope;
import com.milalia.eptt.android.fragment.MessageComposeFragment;

public final class MessageComposeInjector10 implements RouteScope {
  @Override
  public void inject(Object instance) {
    MessageComposeFragment fragment = (MessageComposeFragment) instance;
    throw null;
  }
}
