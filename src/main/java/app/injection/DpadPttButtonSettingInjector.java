/*
 * Builds the injector for a DpadPttButtonSettingFragment. create casts its argument and hands it
 * to buildPttSettingHandler, which requires it to be non-null and returns a new
 * DpadPttButtonSettingFragmentInjector7 built from the stored component and from dependency cast
 * to ActivityInjector. The variant field selects a branch in both switches, yet every branch
 * yields the same kind of injector from the same two values; case 11 alone leaves out the
 * Checks.notNull call on dependency. The two-argument constructor fixes variant at 11.
 */
package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import java.util.Objects;
import app.text.Checks;

public final class DpadPttButtonSettingInjector implements DpadPlayBackInjectorFactory {

    /**
     * Declared as AndroidInjector but cast to ActivityInjector whenever an injector is built, so
     * it must hold an ActivityInjector or null, or that cast fails.
     */
    public final AndroidInjector dependency;

    /**
     * Passed unchanged as the first argument of every DpadPttButtonSettingFragmentInjector7 this
     * class builds.
     */
    public final AppComponent component;

    /**
     * The AppComponent argument lands in component and the ActivityInjector argument in
     * dependency, the reverse of the parameter names; variant 11 then picks case 11 in
     * buildPttSettingHandler.
     */
    public DpadPttButtonSettingInjector(AppComponent dependency, ActivityInjector component) {
        this(dependency, component, 11);
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // Each label from 0 to 17 and default make the same call, so the variant value has no
        // effect on this method's result.
        switch(variant) {
            case 0: return buildPttSettingHandler((DpadPttButtonSettingFragment) obj);
            case 1: return buildPttSettingHandler((DpadPttButtonSettingFragment) obj);
            case 2: return buildPttSettingHandler((DpadPttButtonSettingFragment) obj);
            case 3: return buildPttSettingHandler((DpadPttButtonSettingFragment) obj);
            case 4: return buildPttSettingHandler((DpadPttButtonSettingFragment) obj);
            case 5: return buildPttSettingHandler((DpadPttButtonSettingFragment) obj);
            case 6: return buildPttSettingHandler((DpadPttButtonSettingFragment) obj);
            case 7: return buildPttSettingHandler((DpadPttButtonSettingFragment) obj);
            case 8: return buildPttSettingHandler((DpadPttButtonSettingFragment) obj);
            case 9: return buildPttSettingHandler((DpadPttButtonSettingFragment) obj);
            case 10: return buildPttSettingHandler((DpadPttButtonSettingFragment) obj);
            case 11: return buildPttSettingHandler((DpadPttButtonSettingFragment) obj);
            case 12: return buildPttSettingHandler((DpadPttButtonSettingFragment) obj);
            case 13: return buildPttSettingHandler((DpadPttButtonSettingFragment) obj);
            case 14: return buildPttSettingHandler((DpadPttButtonSettingFragment) obj);
            case 15: return buildPttSettingHandler((DpadPttButtonSettingFragment) obj);
            case 16: return buildPttSettingHandler((DpadPttButtonSettingFragment) obj);
            case 17: return buildPttSettingHandler((DpadPttButtonSettingFragment) obj);
            default: return buildPttSettingHandler((DpadPttButtonSettingFragment) obj);
        }
    }

    /**
     * Returns a new injector on each call and caches nothing, so two calls for the same fragment
     * give two distinct objects.
     */
    public final AndroidInjector buildPttSettingHandler(DpadPttButtonSettingFragment instance) {
        switch(variant) {
            case 0:
                {
                    // A null fragment stops here with a NullPointerException on every branch,
                    // before dependency is looked at.
                    Objects.requireNonNull(instance);
                    // Runs before the cast on every branch except case 11.
                    Checks.notNull(dependency);
                    return new DpadPttButtonSettingFragmentInjector7(component, (ActivityInjector) dependency);
                }
            case 1:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new DpadPttButtonSettingFragmentInjector7(component, (ActivityInjector) dependency);
                }
            case 2:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new DpadPttButtonSettingFragmentInjector7(component, (ActivityInjector) dependency);
                }
            case 3:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new DpadPttButtonSettingFragmentInjector7(component, (ActivityInjector) dependency);
                }
            case 4:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new DpadPttButtonSettingFragmentInjector7(component, (ActivityInjector) dependency);
                }
            case 5:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new DpadPttButtonSettingFragmentInjector7(component, (ActivityInjector) dependency);
                }
            case 6:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new DpadPttButtonSettingFragmentInjector7(component, (ActivityInjector) dependency);
                }
            case 7:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new DpadPttButtonSettingFragmentInjector7(component, (ActivityInjector) dependency);
                }
            case 8:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new DpadPttButtonSettingFragmentInjector7(component, (ActivityInjector) dependency);
                }
            case 9:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new DpadPttButtonSettingFragmentInjector7(component, (ActivityInjector) dependency);
                }
            case 10:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new DpadPttButtonSettingFragmentInjector7(component, (ActivityInjector) dependency);
                }
            // This is the only case with an activity injector. It hands the application component and
            // the activity injector to the builder.
            case 11:
                {
                    Objects.requireNonNull(instance);
                    // With variant 11 and a null dependency, the cast succeeds and null is passed
                    // on to the new injector, since this branch has no notNull call.
                    ActivityInjector details = (ActivityInjector) dependency;
                    return new DpadPttButtonSettingFragmentInjector7(component, details);
                }
            case 12:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new DpadPttButtonSettingFragmentInjector7(component, (ActivityInjector) dependency);
                }
            case 13:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new DpadPttButtonSettingFragmentInjector7(component, (ActivityInjector) dependency);
                }
            case 14:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new DpadPttButtonSettingFragmentInjector7(component, (ActivityInjector) dependency);
                }
            case 15:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new DpadPttButtonSettingFragmentInjector7(component, (ActivityInjector) dependency);
                }
            case 16:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new DpadPttButtonSettingFragmentInjector7(component, (ActivityInjector) dependency);
                }
            case 17:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new DpadPttButtonSettingFragmentInjector7(component, (ActivityInjector) dependency);
                }
            // Reached by any variant above 17 or below 0, for example 18 or -1, which only the
            // three-argument constructor or a later write to variant can set.
            default:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new DpadPttButtonSettingFragmentInjector7(component, (ActivityInjector) dependency);
                }
        }
    }

    /**
     * Public and not final, so code holding the object can change it after construction; the
     * two-argument constructor sets it to 11.
     */
    public int variant;

    /**
     * Takes the variant as given, with no range check; a value outside 0 to 17 is handled by the
     * default branches.
     */
    public DpadPttButtonSettingInjector(AppComponent component, AndroidInjector dependency, int variant) {
        this.variant = variant;
        this.component = component;
        this.dependency = dependency;
    }
}
