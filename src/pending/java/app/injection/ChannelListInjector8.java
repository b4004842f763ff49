/*
 * Casts the argument to ChannelListFragment and asks the held FragmentProviderMap for its
 * dispatching injector; the AppComponent constructor argument is not stored.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

/**
 * Members injector for ChannelListFragment, backed by the FragmentProviderMap given at construction.
 */
public final class ChannelListInjector8 implements ProcessScope {
  /**
   * The only reference kept from construction; inject reads nothing else.
   */
  public final FragmentProviderMap channelCache;

  public ChannelListInjector8(app.injection.AppComponent component,
      FragmentProviderMap channelCache) {
    this.channelCache = channelCache;
  }

  @Override
  public void inject(Object instance) {
    ChannelListFragment fragment = (ChannelListFragment) instance;
    channelCache.dispatchingAndroidInjector();
    throw null;
  }
}
