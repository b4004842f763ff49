/*
 * Chooses and builds the members injector for a DpadPlayBackFragment according to an integer
 * variant. create casts its argument and hands it to createInjector. That method checks the
 * fragment for null and, in every case except 11, passes dependency to
 * LogHelper.requireNullObject. Unlike the export factory, most branches build their injector with
 * no arguments. Variant 3 passes only component, and variant 11 passes both component and
 * dependency.
 */
package app.injection;

import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.voice.LogHelper;
import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;
import app.di.dpad.DpadPlayBackMembersInjection;

public final class DpadPlayBackInjector implements DpadPlayBackInjectorFactory {
    public final AppComponent component;
    public final AndroidInjector dependency;
    /**
     * Public and not final, so later writes change which injector the next createInjector call
     * builds.
     */
    public int variant;

    public DpadPlayBackInjector(final AppComponent component, final AndroidInjector dependency, final int variant) {
        this.variant = variant;
        this.component = component;
        this.dependency = dependency;
    }

    /**
     * Sets variant to 11, the one branch that needs dependency to be an ActivityInjector. This
     * constructor's parameter type guarantees that.
     */
    public DpadPlayBackInjector(final AppComponent component, final ActivityInjector dependency) {
        this.variant = 11;
        this.component = component;
        this.dependency = dependency;
    }

    @Override
    public AndroidInjector create(final Object anObject) {
        // Every label makes the same call, so the variant only matters inside createInjector. A
        // non-DpadPlayBackFragment argument fails the cast no matter which label runs.
        switch (variant) {
        default: return createInjector((DpadPlayBackFragment) anObject);
        case 0: return createInjector((DpadPlayBackFragment) anObject);
        case 1: return createInjector((DpadPlayBackFragment) anObject);
        case 2: return createInjector((DpadPlayBackFragment) anObject);
        case 3: return createInjector((DpadPlayBackFragment) anObject);
        case 4: return createInjector((DpadPlayBackFragment) anObject);
        case 5: return createInjector((DpadPlayBackFragment) anObject);
        case 6: return createInjector((DpadPlayBackFragment) anObject);
        case 7: return createInjector((DpadPlayBackFragment) anObject);
        case 8: return createInjector((DpadPlayBackFragment) anObject);
        case 9: return createInjector((DpadPlayBackFragment) anObject);
        case 10: return createInjector((DpadPlayBackFragment) anObject);
        case 11: return createInjector((DpadPlayBackFragment) anObject);
        case 12: return createInjector((DpadPlayBackFragment) anObject);
        case 13: return createInjector((DpadPlayBackFragment) anObject);
        case 14: return createInjector((DpadPlayBackFragment) anObject);
        case 15: return createInjector((DpadPlayBackFragment) anObject);
        case 16: return createInjector((DpadPlayBackFragment) anObject);
        case 17: return createInjector((DpadPlayBackFragment) anObject);
        }
    }

    /**
     * Switch from variant to injector. Examples: 0 gives DpadPlayBackAltInjector, 3 gives
     * DpadPlayBackInjector7(component), 11 gives DpadPlayBackFragmentInjector4(component,
     * dependency), and any value outside 0 to 17 gives DpadPlayBackFragmentInjector10. Each call
     * creates a new instance.
     */
    public DpadPlayBackMembersInjection createInjector(final DpadPlayBackFragment anArgument) {
        final DpadPlayBackFragment lhs = anArgument;
        switch (variant) {
        case 17:
            // getClass() throws NullPointerException on a null fragment, so every branch rejects
            // null before building anything.
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadPlayBackFragmentInjector9();
        case 16:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadPlayBackFragmentInjector8();
        case 15:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadPlayBackFragmentInjector7();
        case 5:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadPlayBackInjector3();
        case 14:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadPlayBackFragmentInjector6();
        case 13:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadPlayBackFragmentInjector5();
        // Only this branch forwards dependency, cast to ActivityInjector, and it does not call
        // LogHelper.requireNullObject.
        case 11:
            lhs.getClass();
            return new DpadPlayBackFragmentInjector4(component, (ActivityInjector) dependency);
        case 10:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadPlayBackInjector5();
        case 12:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadPlayBackInjector6();
        case 7:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadPlayBackFragmentInjector3();
        case 6:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadPlayBackFragmentInjector2();
        case 1:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadPlayBackFragmentInjector();
        case 0:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadPlayBackAltInjector();
        case 9:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadPlayBackInjector4();
        case 3:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadPlayBackInjector7(component);
        case 2:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadPlayBackInjector2();
        case 4:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadPlayBackMembersInjector();
        // The default sits in the middle of the switch, but Java still uses it only when no case
        // matches, so variant 8 still reaches its own branch below.
        default:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadPlayBackFragmentInjector10();
        case 8:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadPlayBackMembersInjector2();
        }
    }
}
