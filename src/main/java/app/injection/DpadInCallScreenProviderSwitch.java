/*
 * Builds the DpadInCallScreenFragment member injector selected by the mutable index field. create
 * casts its argument to DpadInCallScreenFragment in each branch and passes it to createInjector,
 * which switches on index a second time and does not use the fragment. Most indexes pass target to
 * LogHelper.requireNullObject and return an injector built with no arguments. Indexes 11 and 17
 * both build DpadInCallScreenInjector2 from component and target. The two-argument constructor
 * fixes index at 11, and because index is public and not final, a later change alters what create
 * returns.
 */
package app.injection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di.dpad.FragmentPresenter;
import injector.DpadPlayBackInjectorFactory;
import dagger.android.AndroidInjector;
import app.voice.LogHelper;

/**
 * Builds the DpadInCallScreenFragment injector variant selected by index. Index 11, with an
 * ActivityInjector target, is the only variant that uses the component.
 */
public final class DpadInCallScreenProviderSwitch implements DpadPlayBackInjectorFactory {
    /**
     * Read only by the branches for indexes 11 and 17, which pass it to DpadInCallScreenInjector2.
     */
    @NonNull
    public final AppComponent component;
    /**
     * Every branch except 11 hands this to requireNullObject. Branches 11 and 17 cast it to
     * ActivityInjector.
     */
    @Nullable
    public final AndroidInjector target;
    // Chooses which injector implementation createInjector() builds.
    public int index;

    /**
     * Index 11 routes createInjector to case 11, which casts activityComponent back to
     * ActivityInjector, so on this path that cast cannot fail.
     */
    public DpadInCallScreenProviderSwitch(@NonNull AppComponent component, @Nullable ActivityInjector activityComponent) { this(component, activityComponent, 11); }

    /**
     * Indexes 0 to 17 select a named case; anything else builds DpadInCallScreenFragmentInjector2.
     * Target must be an ActivityInjector when index is 11, or createInjector throws
     * ClassCastException.
     */
    public DpadInCallScreenProviderSwitch(@NonNull AppComponent component, @Nullable AndroidInjector target, int index) {
        this.index = index;
        this.component = component;
        this.target = target;
    }

    @Override
    public AndroidInjector create(Object thisTarget) {
        // Every branch makes the same call, so the switch does nothing beyond the cast: an
        // argument that is not a DpadInCallScreenFragment throws ClassCastException for any index,
        // before createInjector runs.
        switch (index) {
            case 0:
                return createInjector((com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment) thisTarget);
            case 1:
                return createInjector((com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment) thisTarget);
            case 2:
                return createInjector((com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment) thisTarget);
            case 3:
                return createInjector((com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment) thisTarget);
            case 4:
                return createInjector((com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment) thisTarget);
            case 5:
                return createInjector((com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment) thisTarget);
            case 6:
                return createInjector((com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment) thisTarget);
            case 7:
                return createInjector((com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment) thisTarget);
            case 8:
                return createInjector((com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment) thisTarget);
            case 9:
                return createInjector((com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment) thisTarget);
            case 10:
                return createInjector((com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment) thisTarget);
            case 11:
                return createInjector((com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment) thisTarget);
            case 12:
                return createInjector((com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment) thisTarget);
            case 13:
                return createInjector((com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment) thisTarget);
            case 14:
                return createInjector((com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment) thisTarget);
            case 15:
                return createInjector((com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment) thisTarget);
            case 16:
                return createInjector((com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment) thisTarget);
            case 17:
                return createInjector((com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment) thisTarget);
            default:
                return createInjector((com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment) thisTarget);
        }
    }

    /**
     * Returns a FragmentPresenter, which create passes back as an AndroidInjector. For example,
     * index 5 passes target to requireNullObject and returns a new DpadInCallScreenInjector9.
     * Index 11 skips that call and builds DpadInCallScreenInjector2(component, target). Index 42
     * matches no case and returns a new DpadInCallScreenFragmentInjector2. Each call returns a new
     * instance.
     */
    public FragmentPresenter createInjector(com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment thisTarget) {
        AppComponent component = this.component;
        // target may be null, and the casts in cases 11 and 17 let a null through unchanged.
        AndroidInjector target = this.target;
        switch (index) {
            // Cases 0 to 10 and 12 to 16 ignore component and build their injectors with no
            // arguments.
            case 0:
                LogHelper.requireNullObject(target);
                return new DpadInCallScreenFragmentInjectorStub();
            case 1:
                LogHelper.requireNullObject(target);
                return new DpadInCallScreenInjector7();
            case 2:
                LogHelper.requireNullObject(target);
                return new DpadInCallScreenInjector8();
            case 3:
                LogHelper.requireNullObject(target);
                return new DpadInCallScreenFragmentInjector3();
            case 4:
                LogHelper.requireNullObject(target);
                return new DpadInCallScreenFragmentInjector4();
            case 5:
                LogHelper.requireNullObject(target);
                return new DpadInCallScreenInjector9();
            case 6:
                LogHelper.requireNullObject(target);
                return new DpadInCallScreenFragmentInjector5();
            case 7:
                LogHelper.requireNullObject(target);
                return new InCallScreenInjector11();
            case 8:
                LogHelper.requireNullObject(target);
                return new DpadInCallScreenFragmentInjector6();
            case 9:
                LogHelper.requireNullObject(target);
                return new DpadInCallScreenInjector();
            case 10:
                LogHelper.requireNullObject(target);
                return new DpadInCallScreenAltInjector();
            case 11:
                // A null target casts without error, so a null ActivityInjector is handed to the
                // injector as-is.
                return new DpadInCallScreenInjector2(component, (ActivityInjector) target);
            case 12:
                LogHelper.requireNullObject(target);
                return new DpadInCallScreenInjector3();
            case 13:
                LogHelper.requireNullObject(target);
                return new DpadInCallScreenFragmentInjector();
            case 14:
                LogHelper.requireNullObject(target);
                return new DpadInCallScreenInjector4();
            case 15:
                LogHelper.requireNullObject(target);
                return new DpadInCallScreenInjector5();
            case 16:
                LogHelper.requireNullObject(target);
                return new DpadInCallScreenFragmentBinder();
            case 17:
                LogHelper.requireNullObject(target);
                // Builds the same type as case 11, but only after requireNullObject(target)
                // returns. Its cast throws ClassCastException when target is a non-null
                // AndroidInjector that is not an ActivityInjector.
                return new DpadInCallScreenInjector2(component, (ActivityInjector) target);
            default:
                // Taken for any index below 0 or above 17.
                LogHelper.requireNullObject(target);
                return new DpadInCallScreenFragmentInjector2();
        }
    }
}
