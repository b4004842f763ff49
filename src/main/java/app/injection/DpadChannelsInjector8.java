/*
 * Builds the members injector for a DpadChannelsFragment. create checks the instance, then returns
 * a new DpadChannelsMembersInjector2 wired to the AppComponent held since construction.
 */
package app.injection;

import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;

public final class DpadChannelsInjector8 implements dagger.android.AndroidInjector.Factory {
    public final AppComponent component;

    public DpadChannelsInjector8(AppComponent component) {
        this.component = component;
    }

    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        DpadChannelsFragment target = (DpadChannelsFragment) instance;
        // getClass() serves as the null check: the cast lets null through, and a null instance
        // throws NullPointerException here before any injector is built.
        target.getClass();
        return new DpadChannelsMembersInjector2(component);
    }
}
