/*
 * A Dagger AndroidInjector.Factory that, given a PTTButtonSettingFragment, returns one of thirty
 * injector branches chosen by an integer step index. create hands every index to createInjector
 * unchanged, and createInjector's switch makes the real choice. Index 10 builds a members injector
 * wired to the stored AppComponent and an ActivityInjector. Every other index first passes the
 * stored binding to LogHelper.requireNullObject, then builds a no-argument injector. Each create
 * call constructs a new injector, so nothing is cached between fragments.
 */
package app.injection;

import app.di.members.ViewModelScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PttButtonSettingFragmentInjector5 implements dagger.android.AndroidInjector.Factory {
    /**
     * Selects the branch in both switches: 0–28 each have their own case in createInjector, and
     * any other value takes the default. Both constructors overwrite the initializer's 10. The
     * field is public and non-final, so a later write changes which injector the next create call
     * returns.
     */
    public int stepIdx = 10;

    public final AppComponent appComponent;

    /**
     * Injector handed in at construction. Only index 10 reads it, as an ActivityInjector; the
     * other indexes pass it to LogHelper.requireNullObject.
     */
    public final dagger.android.AndroidInjector binding;

    /**
     * Convenience form that fixes the index at 10, so create returns a
     * PttButtonSettingFragmentMembersInjector built from appComponent and this activityInjector.
     */
    public PttButtonSettingFragmentInjector5(AppComponent appComponent, ActivityInjector activityInjector) {
        this(appComponent, activityInjector, 10);
    }

    /**
     * With an index other than 10, the binding only reaches LogHelper.requireNullObject. With
     * index 10 it must be an ActivityInjector, or createInjector throws ClassCastException.
     */
    public PttButtonSettingFragmentInjector5(AppComponent appComponent, dagger.android.AndroidInjector binding, int stepIdx) {
        this.stepIdx = stepIdx;
        this.appComponent = appComponent;
        this.binding = binding;
    }

    /**
     * Every branch, default included, makes the same cast and the same call, so the result depends
     * on stepIdx only through createInjector. An instance that is not a PTTButtonSettingFragment
     * fails the cast here, before any injector is made. The ViewModelScope that createInjector
     * returns is handed back as an AndroidInjector.
     */
    @Override
    public final dagger.android.AndroidInjector create(Object instance) {
        // Example: for a factory built with index 3, create(fragment) passes case 3 here, then
        // createInjector's case 3 returns a new PttButtonSettingFragmentInjector7.
        switch (stepIdx) {
            case 0: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 1: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 2: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 3: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 4: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 5: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 6: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 7: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 8: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 9: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 10: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 11: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 12: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 13: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 14: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 15: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 16: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 17: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 18: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 19: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 20: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 21: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 22: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 23: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 24: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 25: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 26: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 27: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            case 28: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
            // Also taken for negative indexes and indexes above 28, which createInjector then
            // sends to its own default.
            default: {
                return createInjector((PTTButtonSettingFragment) instance);
            }
        }
    }

    // The step id picks the injector; only step 10 hands on the app and activity components
    public final ViewModelScope createInjector(PTTButtonSettingFragment instance) {
        // Both fields are copied into locals first, so the switch and the chosen branch see one
        // index and one binding for the whole call.
        int stepIdx = this.stepIdx;
        dagger.android.AndroidInjector binding = this.binding;
        switch (stepIdx) {
            case 0: {
                // getClass() on the fragment throws NullPointerException for a null instance, so
                // every branch rejects null before building anything. None of the injectors built
                // here is given the fragment itself.
                instance.getClass();
                // After this call the binding is not used again, and the no-argument injector
                // receives neither component.
                LogHelper.requireNullObject(binding);
                return new PTTButtonSettingFragmentInjector4();
            }
            case 1: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PTTButtonSettingFragmentInjector5();
            }
            case 2: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PttButtonSettingFragmentInjector6();
            }
            case 3: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PttButtonSettingFragmentInjector7();
            }
            case 4: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PTTButtonSettingFragmentInjector6();
            }
            case 5: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PttButtonSettingFragmentInjector8();
            }
            case 6: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PttButtonSettingFragmentInjector9();
            }
            case 7: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PTTButtonSettingFragmentInjector7();
            }
            case 8: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PttButtonSettingInjector9();
            }
            case 9: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PttButtonSettingInjectorB();
            }
            case 10: {
                instance.getClass();
                // The cast succeeds when the two-argument constructor was used, since it stores an
                // ActivityInjector with index 10. A three-argument caller passing another
                // AndroidInjector type with index 10 gets ClassCastException.
                ActivityInjector activityInjector = (ActivityInjector) binding;
                AppComponent appComponent = this.appComponent;
                // The only branch that shares state with the factory: the new injector receives
                // the same AppComponent and ActivityInjector this factory was built with.
                return new PttButtonSettingFragmentMembersInjector(appComponent, activityInjector);
            }
            case 11: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PTTButtonSettingInjector10();
            }
            case 12: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PttButtonSettingInjector11();
            }
            case 13: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PTTButtonSettingFragmentInjector8();
            }
            case 14: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PTTButtonSettingFragmentInjectorAlt();
            }
            case 15: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PttButtonSettingFragmentInjector10();
            }
            case 16: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PTTButtonSettingInjector();
            }
            case 17: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PttButtonSettingFragmentInjector11();
            }
            case 18: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PttButtonSettingInjector12();
            }
            case 19: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PTTButtonSettingFragmentInjector9();
            }
            case 20: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PttButtonSettingInjector();
            }
            case 21: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PttButtonSettingMembersInjectorImpl();
            }
            case 22: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PttButtonSettingInjector2();
            }
            case 23: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PttButtonSettingFragmentInjector();
            }
            case 24: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PttButtonSettingInjector3();
            }
            case 25: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PttButtonSettingInjector4();
            }
            case 26: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PttButtonSettingFragmentBinder();
            }
            case 27: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PttButtonSettingFragmentInjector3();
            }
            case 28: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PttButtonSettingFragmentInjector2();
            }
            // Example: index 29 or -1 reaches here and yields a new
            // PttButtonSettingMembersInjector.
            default: {
                instance.getClass();
                LogHelper.requireNullObject(binding);
                return new PttButtonSettingMembersInjector();
            }
        }
    }
}
