package app.injection;

import app.di.members.RouteScope;
import com.milalia.eptt.android.fragment.MessageComposeFragment;

/**
 * Second member injector for MessageComposeFragment; it keeps no fields or state.
 */
public final class MessageComposeSecondaryInjector2 implements RouteScope {
  @Override
  public final void inject(Object fragment) {
    this.injectMessageComposeSecondary((MessageComposeFragment) fragment);
  }

  private void injectMessageComposeSecondary(MessageComposeFragment fragment) {
    throw null;
  }
}
