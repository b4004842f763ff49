/*
 * Members injector behind ChannelScope for MessagesListFragment. It keeps the TabFragmentInjector
 * passed in and, on inject, has it build its provider map.
 */
package app.injection;

import app.di.members.ChannelScope;
import com.milalia.eptt.android.fragment.MessagesListFragment;

public final class MessagesListInjector14 implements ChannelScope {
   public final TabFragmentInjector presenter;

   public MessagesListInjector14(final AppComponent component, final TabFragmentInjector presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void inject(final Object instance) {
      MessagesListFragment fragment = (MessagesListFragment)instance;
      // The cast above runs first, so a wrong instance type fails before the provider map is
      // built.
      this.presenter.buildProviderMap();
      throw null;
   }
}
