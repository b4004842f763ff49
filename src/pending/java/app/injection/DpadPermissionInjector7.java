/*
 * AndroidInjector.Factory for DpadPermissionFragment. create casts obj and calls getClass(), which
 * throws NullPointerException for null. It then returns a new DpadPermissionFragmentInjector3
 * built from the stored component, whatever the fragment instance is.
 */
package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

public final class DpadPermissionInjector7 implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    public DpadPermissionInjector7(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object obj) {
        ((DpadPermissionFragment) obj).getClass();
        return new DpadPermissionFragmentInjector3(appComponent);
    }
}
