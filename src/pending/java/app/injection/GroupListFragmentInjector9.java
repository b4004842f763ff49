package app.injection;

import com.milalia.eptt.android.fragment.GroupListFragment;
import app.di.members.DeviceScope;

/**
 * Injects GroupListFragment through a TabFragmentInjector2; the AppComponent argument is accepted but
 * not stored.
 */
public final class GroupListFragmentInjector9 implements DeviceScope {
  public final TabFragmentInjector2 viewModelHolder;

  public GroupListFragmentInjector9(AppComponent appComponent,
      TabFragmentInjector2 viewModelHolder) {
    this.viewModelHolder = viewModelHolder;
  }

  @Override
  public void inject(Object obj) {
    GroupListFragment instance = (GroupListFragment) obj;
    // The holder's injector factories are built again on every injection.
    viewModelHolder.buildInjectorFactories();
    throw null;
  }
}
