/*
 * ChannelScope inject for MessagesListFragment: it casts the argument, then calls buildProviderMap
 * on the stored FragmentProviderMap.
 */
package app.injection;

import app.di.members.ChannelScope;
import com.milalia.eptt.android.fragment.MessagesListFragment;

public final class MessagesListFragmentInjector4 implements ChannelScope {
  public final FragmentProviderMap dependency;

  public MessagesListFragmentInjector4(AppComponent component, FragmentProviderMap dependency) {
    this.dependency = dependency;
  }

  @Override
  public void inject(Object instance) {
    MessagesListFragment target = (MessagesListFragment) instance;
    // Runs only after the cast succeeds; a null dependency throws NullPointerException here.
    dependency.buildProviderMap();
    throw null;
  }
}
