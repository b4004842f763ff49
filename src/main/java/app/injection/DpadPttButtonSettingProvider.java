/*
 * Factory for DpadPttButtonSettingFragment injectors. create casts its argument, so other types
 * throw ClassCastException, then returns a new DpadPttButtonSettingFragmentMembersInjector over
 * the stored component without using the fragment.
 */
package app.injection;

import androidx.annotation.NonNull;

import injector.DpadPlayBackInjectorFactory;
import dagger.android.AndroidInjector;
import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;

public final class DpadPttButtonSettingProvider implements DpadPlayBackInjectorFactory {
    @NonNull
    public final AppComponent component;

    public DpadPttButtonSettingProvider(@NonNull AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object thisTarget) {
        DpadPttButtonSettingFragment some = (DpadPttButtonSettingFragment) thisTarget;
        return new DpadPttButtonSettingFragmentMembersInjector(component);
    }

}
