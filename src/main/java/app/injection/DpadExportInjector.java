/*
 * Chooses and builds the members injector for a DpadExportFragment according to an integer
 * variant. create casts its argument and hands it to createInjector. That method checks the
 * fragment for null and, in every case except 11, passes dependency to
 * LogHelper.requireNullObject. It then returns a new injector built from the shared component.
 * Variant 11 is the only path that uses dependency, and the second constructor pairs that variant
 * with an ActivityInjector.
 */
package app.injection;

import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.voice.LogHelper;
import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;
import app.di.dpad.DpadExportMembersInjection;

public final class DpadExportInjector implements DpadPlayBackInjectorFactory {
    public final AppComponent component;
    public final AndroidInjector dependency;
    /**
     * Not final, so it can be changed after construction; create and createInjector read it at
     * call time, not when the object is built.
     */
    public int variant;

    public DpadExportInjector(final AppComponent component, final AndroidInjector dependency, final int variant) {
        this.variant = variant;
        this.component = component;
        this.dependency = dependency;
    }

    /**
     * Fixes variant at 11, the only branch that casts dependency back to ActivityInjector.
     * Building the object this way keeps that cast from failing.
     */
    public DpadExportInjector(final AppComponent component, final ActivityInjector dependency) {
        this.variant = 11;
        this.component = component;
        this.dependency = dependency;
    }

    @Override
    public AndroidInjector create(final Object anObject) {
        // All labels, default included, make the same call, so the variant never changes what
        // create does. The real choice is made in createInjector, and a non-DpadExportFragment
        // argument fails the cast whatever the variant.
        switch (variant) {
        default: return createInjector((DpadExportFragment) anObject);
        case 0: return createInjector((DpadExportFragment) anObject);
        case 1: return createInjector((DpadExportFragment) anObject);
        case 2: return createInjector((DpadExportFragment) anObject);
        case 3: return createInjector((DpadExportFragment) anObject);
        case 4: return createInjector((DpadExportFragment) anObject);
        case 5: return createInjector((DpadExportFragment) anObject);
        case 6: return createInjector((DpadExportFragment) anObject);
        case 7: return createInjector((DpadExportFragment) anObject);
        case 8: return createInjector((DpadExportFragment) anObject);
        case 9: return createInjector((DpadExportFragment) anObject);
        case 10: return createInjector((DpadExportFragment) anObject);
        case 11: return createInjector((DpadExportFragment) anObject);
        case 12: return createInjector((DpadExportFragment) anObject);
        case 13: return createInjector((DpadExportFragment) anObject);
        case 14: return createInjector((DpadExportFragment) anObject);
        case 15: return createInjector((DpadExportFragment) anObject);
        case 16: return createInjector((DpadExportFragment) anObject);
        case 17: return createInjector((DpadExportFragment) anObject);
        }
    }

    /**
     * Maps variant to a concrete injector. For example, 0 gives DpadExportFieldInjector, 11 gives
     * DpadExportFragmentInjector7, and any value outside 0 to 17 falls to the default,
     * DpadExportFragmentInjector12. Every branch returns a new instance on each call.
     */
    public DpadExportMembersInjection createInjector(final DpadExportFragment anArgument) {
        final DpadExportFragment lhs = anArgument;
        switch (variant) {
        case 0:
            // getClass() on a null reference throws NullPointerException, so a null fragment fails
            // here before any injector is built. The same holds in every branch.
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadExportFieldInjector(component);
        case 17:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadExportFragmentInjector11(component);
        case 16:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadExportFragmentInjector10(component);
        case 15:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadExportFragmentInjector9(component);
        case 14:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadExportInjector6(component);
        case 13:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadExportInjector5(component);
        // The only branch that skips LogHelper.requireNullObject. It hands dependency on as an
        // ActivityInjector, so an object built by the three-argument constructor with variant 11
        // and some other AndroidInjector fails this cast.
        case 11:
            lhs.getClass();
            return new DpadExportFragmentInjector7(component, (ActivityInjector) dependency);
        case 1:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadExportInjector2(component);
        case 12:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadExportFragmentInjector8(component);
        case 3:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadExportFragmentInjector(component);
        case 4:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadExportFragmentInjector2(component);
        case 10:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadExportFragmentInjector6(component);
        case 9:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadExportFragmentInjector5(component);
        case 8:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadExportFragmentInjector4(component);
        case 6:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new ExportFragmentInjector(component);
        case 7:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadExportFragmentInjector3(component);
        case 5:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadExportInjector4(component);
        case 2:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadExportInjector3(component);
        // Negative values and values above 17 land here, so an unexpected variant still yields an
        // injector instead of failing.
        default:
            lhs.getClass();
            LogHelper.requireNullObject(dependency);
            return new DpadExportFragmentInjector12(component);
        }
    }
}
