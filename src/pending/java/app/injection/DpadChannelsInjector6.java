package app.injection;

import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;

public final class DpadChannelsInjector6 implements dpad.DpadChannelsFragmentInjectorBase {
    @Override
    public final void a(Object object) {
        DpadChannelsFragment dpadChannelsFragment = (DpadChannelsFragment)object;
        throw null;
    }
}
