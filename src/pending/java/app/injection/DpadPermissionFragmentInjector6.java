package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;
import app.di.dpad.DpadPermissionFragmentMembersInjector;

@SuppressWarnings("ClassNameDiffersFromFileName")
public final class DpadPermissionFragmentInjector6 implements DpadPermissionFragmentMembersInjector {
    @Override
    public final void inject(Object instance) {
        DpadPermissionFragment target = (DpadPermissionFragment) instance;
        throw null;
    }
}
