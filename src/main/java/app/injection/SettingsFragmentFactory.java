/*
 * Acts as a Dagger AndroidInjector.Factory that builds the per-instance injector for a
 * SettingsFragment. create casts the instance and hands it to createInjector, whose switch on
 * variant maps 0 to 28 to distinct injector classes and every other value to
 * SettingsPreferenceInjector. Every injector receives the shared AppComponent. Only variant 10
 * also receives the stored AndroidInjector, cast to ActivityInjector; every other variant passes
 * it to Checks.verify instead. The two-argument constructor fixes the variant at 10.
 */
package app.injection;

import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;
import app.text.Checks;

/**
 * Creates injectors for {@link SettingsFragment} instances.
 */
public final class SettingsFragmentFactory implements dagger.android.AndroidInjector.Factory {

    /**
     * Handed to every injector that createInjector builds.
     */
    public final AppComponent component;
    /**
     * Held only to be passed to Checks.verify or, for variant 10, to SettingsInjector3.
     */
    public final dagger.android.AndroidInjector provider;
    /**
     * This field is not final, so it can change after construction, and each create call reads its
     * value at that moment. Example: 5 yields SettingsFragmentAltInjector2, while 29 or -1 yields
     * SettingsPreferenceInjector.
     */
    public int variant;

    /**
     * Chooses variant 10, the one case that passes the module to SettingsInjector3. The parameter
     * is typed ActivityInjector, so the cast in that case succeeds.
     */
    public SettingsFragmentFactory(AppComponent component, ActivityInjector module) {
        this(component, module, 10);
    }

    /**
     * For any variant except 10, every AndroidInjector fits here. Variant 10 needs an
     * ActivityInjector, or createInjector throws ClassCastException.
     */
    public SettingsFragmentFactory(AppComponent component, dagger.android.AndroidInjector module, int variant) {
        this.variant = variant;
        this.component = component;

        this.provider =
                module;
    }

    /**
     * Every branch makes the same call, so the result depends on variant only through
     * createInjector. A non-SettingsFragment instance fails the cast with ClassCastException,
     * while null passes the cast and fails at getClass in createInjector.
     */
    @Override
    public dagger.android.AndroidInjector create(final Object instance) {
        switch (variant) {
            case 0:
                return createInjector((SettingsFragment) instance);
            case 1:
                return createInjector((SettingsFragment) instance);
            case 2:
                return createInjector((SettingsFragment) instance);
            case 3:
                return createInjector((SettingsFragment) instance);
            case 4:
                return createInjector((SettingsFragment) instance);
            case 5:
                return createInjector((SettingsFragment) instance);
            case 6:
                return createInjector((SettingsFragment) instance);
            case 7:
                return createInjector((SettingsFragment) instance);
            case 8:
                return createInjector((SettingsFragment) instance);
            case 9:
                return createInjector((SettingsFragment) instance);
            case 10:
                return createInjector((SettingsFragment) instance);
            case 11:
                return createInjector((SettingsFragment) instance);
            case 12:
                return createInjector((SettingsFragment) instance);
            case 13:
                return createInjector((SettingsFragment) instance);
            case 14:
                return createInjector((SettingsFragment) instance);
            case 15:
                return createInjector((SettingsFragment) instance);
            case 16:
                return createInjector((SettingsFragment) instance);
            case 17:
                return createInjector((SettingsFragment) instance);
            case 18:
                return createInjector((SettingsFragment) instance);
            case 19:
                return createInjector((SettingsFragment) instance);
            case 20:
                return createInjector((SettingsFragment) instance);
            case 21:
                return createInjector((SettingsFragment) instance);
            case 22:
                return createInjector((SettingsFragment) instance);
            case 23:
                return createInjector((SettingsFragment) instance);
            case 24:
                return createInjector((SettingsFragment) instance);
            case 25:
                return createInjector((SettingsFragment) instance);
            case 26:
                return createInjector((SettingsFragment) instance);
            case 27:
                return createInjector((SettingsFragment) instance);
            case 28:
                return createInjector((SettingsFragment) instance);
            // Negative values and values above 28 reach this branch, which matches every other
            // case.
            default:
                return createInjector((SettingsFragment) instance);
        }
    }

    /**
     * Returns a new injector for the current variant without injecting anything; the fragment is
     * only null-checked, never handed on.
     */
    public final ServiceScope createInjector(final SettingsFragment instance) {

        switch (variant) {
            case 0:
                // Calling getClass on a null fragment throws NullPointerException, so a null
                // instance fails here, before any injector is built.
                instance.getClass();
                // Every branch except 10 hands the module to Checks.verify before it constructs
                // the injector.
                Checks.verify(provider);
                return new SettingsFragmentInjector7(component);
            case 1:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentInjector8(component);
            case 2:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentInjector9(component);
            case 3:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentInjector10(component);
            case 4:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentInjector11(component);
            case 5:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentAltInjector2(component);
            case 6:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentInjector13(component);
            case 7:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentInjector14(component);
            case 8:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentInjector15(component);
            case 9:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentInjector16(component);
            case 10:
                instance.getClass();
                // The only branch that skips Checks.verify and passes the module on. The cast
                // throws ClassCastException if the three-argument constructor received a module
                // that is not an ActivityInjector.
                return new SettingsInjector3(component, (ActivityInjector) provider);
            case 11:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentInjector17(component);
            case 12:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentInjector18(component);
            case 13:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentInjector19(component);
            case 14:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentInjector20(component);
            case 15:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentInjector21(component);
            case 16:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsMembersInjectorImpl(component);
            case 17:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentInjector(component);
            case 18:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsInjector(component);
            case 19:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsScreenInjector(component);
            case 20:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsMembersInjector(component);
            case 21:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentInjector2(component);
            case 22:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentInjector3(component);
            case 23:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentInjector4(component);
            case 24:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentInjector5(component);
            case 25:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentInjector6(component);
            case 26:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentMembersInjector(component);
            case 27:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentInjectorB(component);
            case 28:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsFragmentAltInjector(component);
            // Catches every variant outside 0 to 28, including negative ones.
            default:
                instance.getClass();
                Checks.verify(provider);
                return new SettingsPreferenceInjector(component);
        }
    }
}
