/*
 * Factory that, for a DpadPermissionListFragment, returns a new
 * DpadPermissionListFragmentInjector13 sharing this factory's AppComponent.
 */
package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

public final class DpadPermissionListFragmentInjectorFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent component;

  public DpadPermissionListFragmentInjectorFactory(AppComponent appComponent) {
    component = appComponent;
  }

  @Override
  public dagger.android.AndroidInjector create(Object obj) {
    DpadPermissionListFragment injectable = (DpadPermissionListFragment) obj;
    // getClass throws NullPointerException for a null fragment; the fragment itself is not handed
    // to the new injector.
    injectable.getClass();
    return new DpadPermissionListFragmentInjector13(component);
  }
}
