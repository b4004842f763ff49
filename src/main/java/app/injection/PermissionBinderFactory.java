/*
 * Builds the injector for a PermissionFragment, picking one of thirty branches (cases 0–28 plus
 * default) by a stored integer index. create casts its argument to PermissionFragment and hands it
 * to createBinder, which rejects null and then switches on index. Variant 10 wraps the
 * AppComponent and the parent ActivityInjector held in target; every other value passes target to
 * LogHelper.requireNullObject and returns a new no-argument injector. component and target are set
 * once in the constructor, while index stays a public mutable field, so later writes change what
 * create builds.
 */
package app.injection;

import app.di.members.ResourceScope;
import injector.DpadPlayBackInjectorFactory;
import dagger.android.AndroidInjector;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.PermissionFragment;

/**
 * create returns createBinder's ResourceScope result as an AndroidInjector, which compiles only
 * because ResourceScope is assignable to AndroidInjector.
 */
public final class PermissionBinderFactory implements DpadPlayBackInjectorFactory {

    /**
     * Selects the branch in createBinder: 0–28 each have their own case, and any other int, such
     * as -1 or 42, takes the default branch. Not final, so a write after construction changes what
     * the next create call returns.
     */
    public int index;

    /**
     * Read only by variant 10, which passes it to PermissionFragmentInjector12; no other branch
     * reads it.
     */
    public final AppComponent component;

    /**
     * For variant 10 this must be an ActivityInjector, because createBinder casts it to that type.
     */
    public final AndroidInjector target;

    /**
     * Stores its arguments unchecked: index is not range-tested and target may be any
     * AndroidInjector, though every branch but 10 passes target to LogHelper.requireNullObject
     * each time it builds.
     */
    public PermissionBinderFactory(final AppComponent component, final AndroidInjector target, final int index) {
        this.index = index;
        this.component = component;
        this.target = target;
    }

    // Variant 10 is the only one that hands the parent injector on to what it builds.
    public PermissionBinderFactory(final AppComponent component, final ActivityInjector parent) {
        // Storing parent as target means the case-10 cast back to ActivityInjector cannot fail for
        // instances built through this constructor.
        this(component, parent, 10);
    }

    @Override
    public final AndroidInjector create(final Object o) {
        // Every case, default included, performs the same cast and call, so index makes no
        // difference at this level; a non-PermissionFragment argument throws ClassCastException
        // before createBinder runs, and a null one passes the cast and is rejected there.
        switch (index) {
            case 0:
                return createBinder((PermissionFragment) o);
            case 1:
                return createBinder((PermissionFragment) o);
            case 2:
                return createBinder((PermissionFragment) o);
            case 3:
                return createBinder((PermissionFragment) o);
            case 4:
                return createBinder((PermissionFragment) o);
            case 5:
                return createBinder((PermissionFragment) o);
            case 6:
                return createBinder((PermissionFragment) o);
            case 7:
                return createBinder((PermissionFragment) o);
            case 8:
                return createBinder((PermissionFragment) o);
            case 9:
                return createBinder((PermissionFragment) o);
            case 10:
                return createBinder((PermissionFragment) o);
            case 11:
                return createBinder((PermissionFragment) o);
            case 12:
                return createBinder((PermissionFragment) o);
            case 13:
                return createBinder((PermissionFragment) o);
            case 14:
                return createBinder((PermissionFragment) o);
            case 15:
                return createBinder((PermissionFragment) o);
            case 16:
                return createBinder((PermissionFragment) o);
            case 17:
                return createBinder((PermissionFragment) o);
            case 18:
                return createBinder((PermissionFragment) o);
            case 19:
                return createBinder((PermissionFragment) o);
            case 20:
                return createBinder((PermissionFragment) o);
            case 21:
                return createBinder((PermissionFragment) o);
            case 22:
                return createBinder((PermissionFragment) o);
            case 23:
                return createBinder((PermissionFragment) o);
            case 24:
                return createBinder((PermissionFragment) o);
            case 25:
                return createBinder((PermissionFragment) o);
            case 26:
                return createBinder((PermissionFragment) o);
            case 27:
                return createBinder((PermissionFragment) o);
            case 28:
                return createBinder((PermissionFragment) o);
            default:
                return createBinder((PermissionFragment) o);
        }
    }

    /**
     * Returns a new injector on every call and caches none, so two create calls with index 3 yield
     * two distinct PermissionInjector3 objects.
     */
    public final ResourceScope createBinder(final PermissionFragment subject) {
        // A null subject is rejected before index is read, so it fails the same way for every
        // variant.
        if (subject == null) {
            throw new NullPointerException();
        }

        switch (index) {
            case 0:
                // Each branch other than 10 hands target to LogHelper.requireNullObject before
                // constructing its injector, which takes no constructor arguments.
                LogHelper.requireNullObject(target);
                return new PermissionFragmentCopyInjector();
            case 1:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentHandler();
            case 2:
                LogHelper.requireNullObject(target);
                return new PermissionInjector2();
            case 3:
                LogHelper.requireNullObject(target);
                return new PermissionInjector3();
            case 4:
                LogHelper.requireNullObject(target);
                return new PermissionInjector4();
            case 5:
                LogHelper.requireNullObject(target);
                return new PermissionInjector5();
            case 6:
                LogHelper.requireNullObject(target);
                return new PermissionInjector6();
            case 7:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentSecondInjector();
            case 8:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentInjector();
            // Class-name numbers do not follow the index: 9 builds PermissionFragmentInjector10,
            // 12 builds PermissionFragmentInjector13, 17 builds PermissionFragmentInjector2 and 25
            // builds PermissionFragmentInjector3.
            case 9:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentInjector10();
            // Only this branch uses component and target; a target that is not an ActivityInjector
            // fails here with ClassCastException.
            case 10: {
                final ActivityInjector parent = (ActivityInjector) target;
                return new PermissionFragmentInjector12(component, parent);
            }
            case 11:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentInjector11();
            case 12:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentInjector13();
            case 13:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentInjector14();
            case 14:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentInjector15();
            case 15:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentInjector16();
            case 16:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentInjector17();
            case 17:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentInjector2();
            case 18:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentInjector4();
            case 19:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentInjector5();
            case 20:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentInjector6();
            case 21:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentInjector7();
            case 22:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentInjector8();
            case 23:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentInjector9();
            case 24:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentInjectorA();
            case 25:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentInjector3();
            case 26:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentInjectorAlt();
            case 27:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentInjectorAlt2();
            case 28:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentInjectorB();
            // Catches every index outside 0–28, negatives included; PermissionFragmentInjectorCopy
            // is a different class from the PermissionFragmentCopyInjector built by case 0.
            default:
                LogHelper.requireNullObject(target);
                return new PermissionFragmentInjectorCopy();
        }
    }
}
