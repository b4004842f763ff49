/*
 * Implements the ProcessScope inject hook for ChannelListFragment. It keeps the
 * FragmentInjectorRegistry given to its constructor, and on inject it casts the object, then calls
 * dispatchingAndroidInjector on that registry.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ChannelListFragment;
import app.di.members.ProcessScope;

public final class ChannelListFragmentInjector19 implements ProcessScope {
  public final FragmentInjectorRegistry presenter;

  public ChannelListFragmentInjector19(AppComponent component, FragmentInjectorRegistry presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void inject(Object instance) {
    ChannelListFragment target = (ChannelListFragment) instance;
    // Runs on each inject call, after the cast has already checked the argument type.
    presenter.dispatchingAndroidInjector();
    throw null;
  }
}
