/*
 * Injects a ChannelListFragment through ProcessScope: inject casts the argument, and once per
 * inject call the private method calls buildProviderMap on the FragmentInjectorMap3 delegate given
 * at construction.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListInjector3 implements ProcessScope {
  public final FragmentInjectorMap3 delegate;

  public ChannelListInjector3(AppComponent graph, FragmentInjectorMap3 delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void inject(Object fragment) {
    this.injectChannelList((ChannelListFragment) fragment);
  }

  private void injectChannelList(ChannelListFragment fragment) {
    delegate.buildProviderMap();
    throw null;
  }
}
