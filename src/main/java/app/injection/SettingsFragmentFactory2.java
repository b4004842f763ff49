/*
 * Builds members injectors for SettingsFragment according to kind. create casts its argument and
 * forwards it to createMembersInjector, which switches on kind. Kinds 0 to 6 each build a
 * different injector from component alone. Any other kind builds a SettingsFragmentFullInjector
 * from component and from provider cast to ActivityComponent. kind is public, mutable and read on
 * each call.
 */
package app.injection;

import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;
import java.util.Objects;
import app.text.Checks;

public final class SettingsFragmentFactory2 implements dagger.android.AndroidInjector.Factory {
    /**
     * Only the default branch hands this to the injector it builds; kinds 0 to 6 just give it to
     * Checks.checkNotNull.
     */
    public final dagger.android.AndroidInjector provider;
    public final AppComponent component;
    // Selects which injector this factory creates.
    public int kind;

    /**
     * Sets kind to 7, past the last case, so unless kind is later changed each create returns a
     * SettingsFragmentFullInjector holding this component and module.
     */
    public SettingsFragmentFactory2(AppComponent component, ActivityComponent module) {
        this(component, module, 7);
    }

    /**
     * All branches do the same cast and call; a non-SettingsFragment argument throws
     * ClassCastException, while null reaches the requireNonNull in createMembersInjector.
     */
    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        int i = kind;
            switch (i) {
            case 0:
                return createMembersInjector((SettingsFragment) instance);
            case 1:
                return createMembersInjector((SettingsFragment) instance);
            case 2:
                return createMembersInjector((SettingsFragment) instance);
            case 3:
                return createMembersInjector((SettingsFragment) instance);
            case 4:
                return createMembersInjector((SettingsFragment) instance);
            case 5:
                return createMembersInjector((SettingsFragment) instance);
            case 6:
                return createMembersInjector((SettingsFragment) instance);
            default:
        		return createMembersInjector((SettingsFragment) instance);
            }
    }

    /**
     * Every branch requires a non-null fragment through Objects.requireNonNull but none passes the
     * fragment on; every injector built here receives component, and kinds below 0 or above 6
     * reach default.
     */
    public ServiceScope createMembersInjector(SettingsFragment instance) {
        int i = kind;
            switch (i) {
            case 0:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new SettingsFragmentInjector12(component);
            case 1:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new SettingsFragmentCopyInjector(component);
            case 2:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new SettingsFragmentInjectorAlt(component);
            case 3:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new SettingsFragmentDuplicateInjector(component);
            case 4:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new SettingsFragmentSecondaryInjector(component);
            case 5: 
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new SettingsInjectorB(this.component);
            case 6:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new SettingsPreferencesInjector(component);
            // A provider that is not an ActivityComponent throws ClassCastException at this cast. A null
            // provider passes it.
            default:
                Objects.requireNonNull(instance);
                return new SettingsFragmentFullInjector(component, (ActivityComponent) provider);
            }
        }

    public SettingsFragmentFactory2(AppComponent component, dagger.android.AndroidInjector provider, int kind) {
        this.kind = kind;
        this.component = component;
        this.provider = provider;
    }
}
