/*
 * Member injector for ChannelListFragment that casts its argument and then calls buildInjectorMap
 * on the ComponentFactoryMap delegate given to the constructor.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.fragment.ChannelListFragment}.
 */
public final class ChannelListFragmentInjector16 implements ProcessScope {
  /**
   * Taken from the constructor's second argument and never reassigned.
   */
  private final ComponentFactoryMap delegate;

  public ChannelListFragmentInjector16(AppComponent component, ComponentFactoryMap delegate) {
    this.delegate = delegate;
  }

  @Override
  public void inject(Object instance) {
    ChannelListFragment typedInstance = (ChannelListFragment) instance;
    delegate.buildInjectorMap();
    throw null;
  }
}
