/*
 * Injector for GroupListFragment that keeps an InjectorRegistry; each inject call casts its
 * argument to GroupListFragment, then has the registry rebuild its class-to-injector map.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListFragmentInjector3 implements DeviceScope {
  public final InjectorRegistry registry;

  public GroupListFragmentInjector3(AppComponent appComponent, InjectorRegistry registry) {
    this.registry = registry;
  }

  @Override
  public void inject(Object object) {
    GroupListFragment instance = ((GroupListFragment) object);
    registry.populateFactoryMap();
    throw null;
  }
}
