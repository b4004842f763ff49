/*
 * Member injector for MessageComposeFragment under the RouteScope interface; inject casts its
 * argument to MessageComposeFragment first.
 */
package app.injection;

import app.di.members.RouteScope;
import com.milalia.eptt.android.fragment.MessageComposeFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.fragment.MessageComposeFragment}.
 */
public final class MessageComposeFragmentInjector8 implements RouteScope {
  @Override
  public void inject(Object instance) {
    MessageComposeFragment typedInstance = (MessageComposeFragment) instance;
    throw null;
  }
}
