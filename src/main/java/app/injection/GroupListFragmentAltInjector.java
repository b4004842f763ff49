/*
 * Members injector for GroupListFragment that keeps only the CallComponent; the AppComponent
 * argument is accepted but not stored.
 */
package app.injection;

import com.milalia.eptt.android.fragment.GroupListFragment;
import app.di.members.DeviceScope;

public final class GroupListFragmentAltInjector implements DeviceScope {
  public final CallComponent callComponent;

  public GroupListFragmentAltInjector(AppComponent appComponent,
      CallComponent callComponent) {
    this.callComponent = callComponent;
  }

  @Override
  public void inject(Object obj) {
    GroupListFragment instance = (GroupListFragment) obj;
    // Runs after the cast, so a wrong argument type fails before the call component does any work.
    callComponent.buildInjectorFactories();
    throw null;
  }
}
