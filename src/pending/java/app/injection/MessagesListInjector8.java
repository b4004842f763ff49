/*
 * Injects a MessagesListFragment through ChannelScope; after the cast in inject, the private
 * method calls buildProviderMap once per call on the ComponentFactoryMap delegate held since
 * construction.
 */
package app.injection;

import app.di.members.ChannelScope;
import com.milalia.eptt.android.fragment.MessagesListFragment;

public final class MessagesListInjector8 implements ChannelScope {
  public final ComponentFactoryMap delegate;

  public MessagesListInjector8(AppComponent graph, ComponentFactoryMap delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void inject(Object fragment) {
    this.injectMessagesList((MessagesListFragment) fragment);
  }

  private void injectMessagesList(MessagesListFragment fragment) {
    delegate.buildProviderMap();
    throw null;
  }
}
