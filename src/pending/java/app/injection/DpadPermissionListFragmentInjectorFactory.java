package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

/**
 * Creates DpadPermissionListFragment injectors bound to the AppComponent.
 */
public final class DpadPermissionListFragmentInjectorFactory implements n5.a_2 {
  public final AppComponent component;

  public DpadPermissionListFragmentInjectorFactory(AppComponent appComponent) {
    component = appComponent;
  }

  @Override
  public n5.b_2 a(Object obj) {
    DpadPermissionListFragment injectable = (DpadPermissionListFragment) obj;
    // getClass() makes a null fragment throw NullPointerException before an injector is returned.
    injectable.getClass();
    return new DpadPermissionListFragmentInjector13(component);
  }
}
