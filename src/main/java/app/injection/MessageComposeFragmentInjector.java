/*
 * Member injector for MessageComposeFragment; inject casts its argument to that fragment, throwing
 * ClassCastException for other types.
 */
package app.injection;

import app.di.members.RouteScope;
import com.milalia.eptt.android.fragment.MessageComposeFragment;

public final class MessageComposeFragmentInjector implements RouteScope {
  @Override
  public void inject(Object object) {
    MessageComposeFragment instance = ((MessageComposeFragment) object);
    throw null;
  }
}
