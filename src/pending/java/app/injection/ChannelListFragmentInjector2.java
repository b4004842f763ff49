/*
 * ProcessScope inject for ChannelListFragment: it casts the argument, then calls buildInjectorMap
 * on the stored MessageListPresenter.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListFragmentInjector2 implements ProcessScope {
  public final MessageListPresenter dependency;

  public ChannelListFragmentInjector2(AppComponent component, MessageListPresenter dependency) {
    this.dependency = dependency;
  }

  @Override
  public void inject(Object instance) {
    ChannelListFragment target = (ChannelListFragment) instance;
    // Runs only after the cast succeeds; a null dependency throws NullPointerException here.
    dependency.buildInjectorMap();
    throw null;
  }
}
