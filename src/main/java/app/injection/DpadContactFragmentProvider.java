/*
 * Chooses which DpadContactMembersInjection to hand out for a DpadContactFragment, keyed on the
 * int mode set at construction. create(Object) casts its argument and forwards it to the typed
 * overload. That overload null-checks the fragment, then returns a new instance of one class per
 * mode. Mode 11 is the mode the two-argument constructor selects, and it alone builds its injector
 * from the app component and the parent cast to ActivityInjector. Every other mode calls
 * LogHelper.requireNullObject on the parent and uses a no-argument constructor. Both switches read
 * mode on every call.
 */
package app.injection;

import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;
import app.di.dpad.DpadContactMembersInjection;
import app.voice.LogHelper;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;

public final class DpadContactFragmentProvider implements DpadPlayBackInjectorFactory {

    /**
     * Public and not final, so it may be changed after construction, and each create call uses the
     * value current at that time. Any value outside 0 to 17 selects the default branch.
     */
    public int mode;
    /**
     * Read only in mode 11, where it becomes the first argument of DpadContactInjector3.
     */
    public final AppComponent component;

    /**
     * Parent injector. Mode 11 casts it to ActivityInjector; every other mode only passes it to
     * LogHelper.requireNullObject.
     */
    public final AndroidInjector parentInjector;

    /**
     * Sets mode to 11 and takes an ActivityInjector parent, so the mode 11 cast succeeds for
     * objects built this way.
     */
    public DpadContactFragmentProvider(AppComponent appComponent, ActivityInjector activityComponent) {
        this(appComponent, activityComponent, 11);
    }

    /**
     * An argument that is not a DpadContactFragment raises ClassCastException at the cast, before
     * mode is read. Null passes the cast and is caught by the typed overload's null check.
     */
    @Override
    public AndroidInjector create(Object obj) {

        DpadContactFragment dpadContactFragment = (DpadContactFragment) obj;

        // All cases make the same call. Java binds it to create(DpadContactFragment) because that
        // overload is more specific, so this method does not recurse.
        switch (mode) {
            case 0:
                return create(dpadContactFragment);
            case 1:
                return create(dpadContactFragment);
            case 2:
                return create(dpadContactFragment);
            case 3:
                return create(dpadContactFragment);
            case 4:
                return create(dpadContactFragment);
            case 5:
                return create(dpadContactFragment);
            case 6:
                return create(dpadContactFragment);
            case 7:
                return create(dpadContactFragment);
            case 8:
                return create(dpadContactFragment);
            case 9:
                return create(dpadContactFragment);
            case 10:
                return create(dpadContactFragment);
            case 11:
                return create(dpadContactFragment);
            case 12:
                return create(dpadContactFragment);
            case 13:
                return create(dpadContactFragment);
            case 14:
                return create(dpadContactFragment);
            case 15:
                return create(dpadContactFragment);
            case 16:
                return create(dpadContactFragment);
            case 17:
                return create(dpadContactFragment);
            default:
                return create(dpadContactFragment);
        }
    }

    /**
     * Returns a new injector on each call. Example: mode 3 yields DpadContactFragmentStubInjector,
     * mode 17 yields DpadContactFragmentInjector9, mode 11 yields DpadContactInjector3(component,
     * parent), and mode 42 falls to the default DpadContactFragmentInjectorStub.
     */
    public DpadContactMembersInjection create(final DpadContactFragment dpadContactFragment) {

        DpadContactFragment dpadContactFragment1 = dpadContactFragment;

        AndroidInjector androidInjector1 = parentInjector;

        switch (mode) {
            case 0:
                // getClass serves as the null check: a null fragment raises NullPointerException
                // before any injector is created. Every branch starts with this step.
                dpadContactFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                // Outside mode 11, neither component nor the fragment reaches the returned
                // injector.
                return new DpadContactInjector4();
            case 1:
                dpadContactFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new DpadContactInjector5();
            case 2:
                dpadContactFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new DpadContactFragmentInjector10();
            case 3:
                dpadContactFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new DpadContactFragmentStubInjector();
            case 4:
                dpadContactFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new DpadContactInjector();
            case 5:
                dpadContactFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new DpadContactFragmentInjector();
            case 6:
                dpadContactFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new DpadContactFragmentBinder();
            case 7:
                dpadContactFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new DpadContactMembersInjector();
            case 8:
                dpadContactFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new DpadContactInjector2();
            case 9:
                dpadContactFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new DpadContactFragmentInjector2();
            case 10:
                dpadContactFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new DpadContactFragmentInjector3();
            case 11:
                dpadContactFragment1.getClass();
                // Mode 11 casts the parent injector to ActivityInjector. A parent of another type
                // fails here with ClassCastException.
                ActivityInjector activityComponent = (ActivityInjector) androidInjector1;
                return new DpadContactInjector3(component, activityComponent);
            case 12:
                dpadContactFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new DpadContactFragmentInjector4();
            case 13:
                dpadContactFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new DpadContactFragmentInjector5();
            case 14:
                dpadContactFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new DpadContactFragmentInjector6();
            case 15:
                dpadContactFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new DpadContactFragmentInjector7();
            case 16:
                dpadContactFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new DpadContactFragmentInjector8();
            case 17:
                dpadContactFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new DpadContactFragmentInjector9();
            // Reached for negative modes and for modes above 17.
            default:
                dpadContactFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new DpadContactFragmentInjectorStub();
        }
    }

    /**
     * Stores the arguments without checks; an out-of-range mode simply selects the default branch
     * later.
     */
    public DpadContactFragmentProvider(AppComponent appComponent, AndroidInjector androidInjector, int mode) {
        this.mode = mode;
        this.component = appComponent;
        this.parentInjector = androidInjector;
    }
}
