package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

public final class DpadPermissionInjector7 implements n5.a_2 {
    public final AppComponent appComponent;

    public DpadPermissionInjector7(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public n5.b_2 a(Object obj) {
        ((DpadPermissionFragment) obj).getClass();
        return new DpadPermissionFragmentInjector3(appComponent);
    }
}
