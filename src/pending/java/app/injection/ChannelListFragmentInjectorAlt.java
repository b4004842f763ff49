/*
 * ProcessScope inject for ChannelListFragment: it casts the argument, then calls buildProviderMap
 * on the stored TabFragmentInjector.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListFragmentInjectorAlt implements ProcessScope {
  public final TabFragmentInjector dependency;

  public ChannelListFragmentInjectorAlt(AppComponent component, TabFragmentInjector dependency) {
    this.dependency = dependency;
  }

  @Override
  public void inject(Object instance) {
    ChannelListFragment target = (ChannelListFragment) instance;
    // Runs only after the cast succeeds; a null dependency throws NullPointerException here.
    dependency.buildProviderMap();
    throw null;
  }
}
