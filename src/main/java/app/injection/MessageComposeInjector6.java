package app.injection;

import app.di.members.RouteScope;
import com.milalia.eptt.android.fragment.MessageComposeFragment;

/**
 * Member injector for MessageComposeFragment; it keeps no fields or state.
 */
public final class MessageComposeInjector6 implements RouteScope {
  @Override
  public final void inject(Object fragment) {
    this.injectMessageCompose((MessageComposeFragment) fragment);
  }

  private void injectMessageCompose(MessageComposeFragment fragment) {
    throw null;
  }
}
