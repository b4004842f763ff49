/*
 * Members injector bound to ChannelScope: inject casts its argument to MessagesListFragment, then
 * calls prepareInjection on the TabFragmentInjector9 passed in at construction.
 */
package app.injection;

import app.di.members.ChannelScope;
import com.milalia.eptt.android.fragment.MessagesListFragment;

public final class MessagesListHandler implements ChannelScope {
  public final TabFragmentInjector9 handler;

  public MessagesListHandler(AppComponent container, TabFragmentInjector9 handler) {
    this.handler = handler;
  }

  @Override
  public final void inject(Object obj1) {
    MessagesListFragment obj = (MessagesListFragment) obj1;
    handler.prepareInjection();
    throw null;
  }
}
