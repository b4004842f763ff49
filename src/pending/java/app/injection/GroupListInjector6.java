/*
 * Injector for GroupListFragment that ignores its AppComponent argument and keeps only the
 * FragmentInjectorRegistry. inject casts the target, then calls buildFragmentMap on that registry.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListInjector6 implements DeviceScope {
    public final FragmentInjectorRegistry delegate;

    public GroupListInjector6(AppComponent component, FragmentInjectorRegistry delegate) {
      this.delegate = delegate;
    }

    @Override
    public final void inject(Object target) {
      GroupListFragment fragment = (GroupListFragment) target;
      delegate.buildFragmentMap();
      throw null;
    }
}
