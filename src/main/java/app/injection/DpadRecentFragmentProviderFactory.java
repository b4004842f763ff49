/*
 * Factory for the DpadRecentFragment injector: create checks its argument, then returns a new
 * DpadRecentInjector4 built on the stored AppComponent, a fresh one per call.
 */
package app.injection;

import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;

public final class DpadRecentFragmentProviderFactory implements DpadPlayBackInjectorFactory {
    public final AppComponent component;

    public DpadRecentFragmentProviderFactory(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        ((DpadRecentFragment) obj).getClass();
        return new DpadRecentInjector4(this.component);
    }
}
