package app.injection;

import app.config.ConfigManager;
import app.dpadsubcomponents.DpadSettingsFragmentSubcomponent;
import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;

/**
 * Injects only the ConfigManager, taken from AppComponent.
 */
public final class DpadSettingsFragmentInjector4 implements DpadSettingsFragmentSubcomponent { public final AppComponent component;
    /**
     * The provider returns an untyped value, which is cast to ConfigManager. A wrong fragment type
     * fails at the first cast.
     */
    public DpadSettingsFragmentInjector4(AppComponent component) { this.component = component;} @Override public final void a(Object o) { ((DpadSettingsFragment) o).configManager = (ConfigManager)this.component.configManagerProvider.get(); throw null;} }
