/*
 * Members injector for ChannelListFragment that holds a TabFragmentInjector9 and has it build its
 * injector factory map on each inject; the AppComponent argument is not kept.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ChannelListFragment;
import app.di.members.ProcessScope;

public final class ChannelListFragmentInjector11 implements ProcessScope {
  public final TabFragmentInjector9 tabFragmentInjector;

  public ChannelListFragmentInjector11(AppComponent appComponent,
      TabFragmentInjector9 tabFragmentInjector) {
    this.tabFragmentInjector = tabFragmentInjector;
  }

  @Override
  public void inject(Object obj) {
    ChannelListFragment instance = (ChannelListFragment) obj;
    // Runs after the cast, so a wrong argument fails before any map work.
    tabFragmentInjector.buildInjectorFactories();
    throw null;
  }
}
