/*
 * ProcessScope injector for ChannelListFragment: inject casts its argument, then calls
 * buildInjectorMap on the ComponentBindingMapProvider stored at construction; a null presenters
 * reference throws NullPointerException there.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListFragmentInjector5 implements ProcessScope {
  public final ComponentBindingMapProvider presenters;

  public ChannelListFragmentInjector5(AppComponent component, ComponentBindingMapProvider presenters) {
    this.presenters = presenters;
  }

  @Override
  public void inject(Object instance) {
    ChannelListFragment cast = (ChannelListFragment) instance;
    presenters.buildInjectorMap();
    throw null;
  }
}
