/*
 * Factory that hands out the members injector for a DpadSettingsFragment, with the concrete
 * injector picked by a mode number. Both create and createMembers switch on mode, but every arm of
 * create makes the same call, so only the switch in createMembers decides the result. The
 * component and binding are fixed at construction and passed into whichever injector gets built.
 * Modes 1 and 11 also need the binding to be an ActivityInjector.
 */
package app.injection;

import app.text.Checks;

import dagger.android.AndroidInjector;
import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;

public final class DpadSettingsInjector implements dagger.android.AndroidInjector.Factory {
    /**
     * Picks the class that createMembers builds: 0 to 17 each map to one class, and any other
     * value maps to DpadSettingsFragmentInjectorB. The field is public and not final, so changing
     * it changes what later create calls return.
     */
    public int mode;
    public final AppComponent component;
    /**
     * In modes 1 and 11 this is cast to ActivityInjector, so in those modes it must be one or the
     * cast throws ClassCastException.
     */
    public final dagger.android.AndroidInjector binding;

    /**
     * Defaults to mode 11, so create(fragment) returns a DpadSettingsMembersInjector2 built from
     * appComponent and this activityInjector.
     */
    public DpadSettingsInjector(AppComponent appComponent, ActivityInjector activityInjector) {
        this(appComponent, activityInjector, 11);
    }

    /**
     * Accepts any AndroidInjector as the binding and any int as the mode with no range check; a
     * mode outside 0 to 17 simply reaches the default branch later.
     */
    public DpadSettingsInjector(AppComponent appComponent, dagger.android.AndroidInjector dpadSettingsInjector, int id) {
        mode = id;
        component = appComponent;
        binding = dpadSettingsInjector;
    }

    @Override
    public final dagger.android.AndroidInjector create(Object target) {

        // Every arm, default included, casts the target and calls createMembers, so a target that
        // is not a DpadSettingsFragment throws ClassCastException whatever the mode.
        return (switch (mode) {
            case 0 -> createMembers((DpadSettingsFragment) target);
            case 1 -> createMembers((DpadSettingsFragment) target);
            case 2 -> createMembers((DpadSettingsFragment) target);
            case 3 -> createMembers((DpadSettingsFragment) target);
            case 4 -> createMembers((DpadSettingsFragment) target);
            case 5 -> createMembers((DpadSettingsFragment) target);
            case 6 -> createMembers((DpadSettingsFragment) target);
            case 7 -> createMembers((DpadSettingsFragment) target);
            case 8 -> createMembers((DpadSettingsFragment) target);
            case 9 -> createMembers((DpadSettingsFragment) target);
            case 10 -> createMembers((DpadSettingsFragment) target);
            case 11 -> createMembers((DpadSettingsFragment) target);
            case 12 -> createMembers((DpadSettingsFragment) target);
            case 13 -> createMembers((DpadSettingsFragment) target);
            case 14 -> createMembers((DpadSettingsFragment) target);
            case 15 -> createMembers((DpadSettingsFragment) target);
            case 16 -> createMembers((DpadSettingsFragment) target);
            case 17 -> createMembers((DpadSettingsFragment) target);
            default -> createMembers((DpadSettingsFragment) target);
        });
    }

    /**
     * Copies component and binding into locals, then builds one injector per call; each call
     * returns a new object and nothing is cached.
     */
    public final AndroidInjector createMembers(DpadSettingsFragment dpadSettingsFragment) {
        AppComponent appComponent = component;
        dagger.android.AndroidInjector dpadSettingsInjector = binding;

        switch (mode) {
            case 0: {
                // Calling getClass makes a null fragment throw NullPointerException before
                // anything is built; every branch starts with this step.
                dpadSettingsFragment.getClass();
                // The binding goes through Checks in every branch except mode 11.
                Checks.check(dpadSettingsInjector);
                return new DpadSettingsFragmentInjector(appComponent);
            }
            case 1: {
                dpadSettingsFragment.getClass();
                Checks.check(dpadSettingsInjector);
                // Builds the same class as mode 11, but here Checks sees the binding before the
                // ActivityInjector cast.
                return new DpadSettingsMembersInjector2(appComponent, (ActivityInjector) dpadSettingsInjector);
            }
            case 2: {
                dpadSettingsFragment.getClass();
                Checks.check(dpadSettingsInjector);
                return new DpadSettingsFragmentInjector2(appComponent);
            }
            case 3: {
                dpadSettingsFragment.getClass();
                Checks.check(dpadSettingsInjector);
                return new DpadSettingsMembersInjector(appComponent);
            }
            case 4: {
                dpadSettingsFragment.getClass();
                Checks.check(dpadSettingsInjector);
                return new DpadSettingsInjector2(appComponent);
            }
            case 5: {
                dpadSettingsFragment.getClass();
                Checks.check(dpadSettingsInjector);
                return new DpadSettingsInjector3(appComponent);
            }
            case 6: {
                dpadSettingsFragment.getClass();
                Checks.check(dpadSettingsInjector);
                return new DpadSettingsFragmentInjector3(appComponent);
            }
            case 7: {
                dpadSettingsFragment.getClass();
                Checks.check(dpadSettingsInjector);
                return new DpadSettingsSecondaryInjector(appComponent);
            }
            case 8: {
                dpadSettingsFragment.getClass();
                Checks.check(dpadSettingsInjector);
                return new DpadSettingsFragmentInjector4(appComponent);
            }
            case 9: {
                dpadSettingsFragment.getClass();
                Checks.check(dpadSettingsInjector);
                return new DpadSettingsFragmentInjector5(appComponent);
            }
            case 10: {
                dpadSettingsFragment.getClass();
                Checks.check(dpadSettingsInjector);
                return new DpadSettingsFragmentInjector6(appComponent);
            }
            case 11: {
                dpadSettingsFragment.getClass();
                // Example: mode 11 with an ActivityInjector binding returns a
                // DpadSettingsMembersInjector2 that wraps it; a binding of any other type makes
                // this cast throw.
                return new DpadSettingsMembersInjector2(appComponent, (ActivityInjector) dpadSettingsInjector);
            }
            case 12: {
                dpadSettingsFragment.getClass();
                Checks.check(dpadSettingsInjector);
                return new DpadSettingsFragmentInjector7(appComponent);
            }
            case 13: {
                dpadSettingsFragment.getClass();
                Checks.check(dpadSettingsInjector);
                return new DpadSettingsInjector4(appComponent);
            }
            case 14: {
                dpadSettingsFragment.getClass();
                Checks.check(dpadSettingsInjector);
                return new DpadSettingsFragmentInjector8(appComponent);
            }
            case 15: {
                dpadSettingsFragment.getClass();
                Checks.check(dpadSettingsInjector);
                return new DpadSettingsInjector5(appComponent);
            }
            case 16: {
                dpadSettingsFragment.getClass();
                Checks.check(dpadSettingsInjector);
                return new DpadSettingsFragmentInjector9(appComponent);
            }
            case 17: {
                dpadSettingsFragment.getClass();
                Checks.check(dpadSettingsInjector);
                return new DpadSettingsFragmentInjector10(appComponent);
            }
            default: {
                dpadSettingsFragment.getClass();
                Checks.check(dpadSettingsInjector);
                // Example: mode 18 or -1 lands here and yields a DpadSettingsFragmentInjectorB
                // built from the component alone.
                return new DpadSettingsFragmentInjectorB(appComponent);
            }
        }
    }
}
