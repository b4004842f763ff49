/*
 * Builds the members injector for an AudioPathWidgetFragment, choosing a branch by the int mode
 * set at construction. create(Object) casts its argument and hands it to the typed create
 * overload. That overload checks the fragment for null, reads the parent injector and returns a
 * new AudioPathWidgetInjector16 built from the app component and that parent cast to
 * ActivityInjector. Every mode ends in the same constructor call, and modes other than 10 first
 * pass the parent to LogHelper.requireNullObject. Both switches read mode at call time, so the
 * field must be set before create is called, and a later write changes the next result.
 */
package app.injection;

import app.voice.LogHelper;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;
import app.di.members.StateScope;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;

public final class AudioPathWidgetProvider implements DpadPlayBackInjectorFactory {

    /**
     * Selects the branch in both create methods. It is public and not final, so outside code can
     * change it after construction. Values below 0 or above 28 take the default branch, and the
     * two-argument constructor sets 10.
     */
    public int mode;
    /**
     * App component, passed unchanged as the first argument of every AudioPathWidgetInjector16
     * this class builds.
     */
    public final AppComponent component;

    /**
     * Parent injector given at construction. Every branch casts it to ActivityInjector before use,
     * so a parent of any other type fails with ClassCastException. In mode 10 a null parent passes
     * the cast and reaches the new injector as null.
     */
    public final AndroidInjector parentInjector;

    /**
     * Accepts only an ActivityInjector as parent, so for objects built this way the later casts to
     * ActivityInjector cannot fail, whatever mode is set to later.
     */
    public AudioPathWidgetProvider(AppComponent appComponent, ActivityInjector activityComponent) {
        // The two-argument form fixes mode at 10, the only branch whose parent is an activity
        // component.
        this(appComponent, activityComponent, 10);
    }

    /**
     * Entry point used through DpadPlayBackInjectorFactory. The argument must be an
     * AudioPathWidgetFragment or null; any other object raises ClassCastException at the cast,
     * before mode is read.
     */
    @Override
    public AndroidInjector create(Object obj) {

        // A null argument passes this cast and is stopped later by the typed overload's null
        // check.
        AudioPathWidgetFragment audioPathWidgetFragment = (AudioPathWidgetFragment) obj;

        // Every case, default included, makes the same call. The argument's static type is
        // AudioPathWidgetFragment, so Java binds the call to the more specific typed create
        // overload, not to this method, and the call does not recurse.
        switch (mode) {
            case 0:
                return create(audioPathWidgetFragment);
            case 1:
                return create(audioPathWidgetFragment);
            case 2:
                return create(audioPathWidgetFragment);
            case 3:
                return create(audioPathWidgetFragment);
            case 4:
                return create(audioPathWidgetFragment);
            case 5:
                return create(audioPathWidgetFragment);
            case 6:
                return create(audioPathWidgetFragment);
            case 7:
                return create(audioPathWidgetFragment);
            case 8:
                return create(audioPathWidgetFragment);
            case 9:
                return create(audioPathWidgetFragment);
            case 10:
                return create(audioPathWidgetFragment);
            case 11:
                return create(audioPathWidgetFragment);
            case 12:
                return create(audioPathWidgetFragment);
            case 13:
                return create(audioPathWidgetFragment);
            case 14:
                return create(audioPathWidgetFragment);
            case 15:
                return create(audioPathWidgetFragment);
            case 16:
                return create(audioPathWidgetFragment);
            case 17:
                return create(audioPathWidgetFragment);
            case 18:
                return create(audioPathWidgetFragment);
            case 19:
                return create(audioPathWidgetFragment);
            case 20:
                return create(audioPathWidgetFragment);
            case 21:
                return create(audioPathWidgetFragment);
            case 22:
                return create(audioPathWidgetFragment);
            case 23:
                return create(audioPathWidgetFragment);
            case 24:
                return create(audioPathWidgetFragment);
            case 25:
                return create(audioPathWidgetFragment);
            case 26:
                return create(audioPathWidgetFragment);
            case 27:
                return create(audioPathWidgetFragment);
            case 28:
                return create(audioPathWidgetFragment);
            // Reached for a mode below 0 or above 28, with the same result as the numbered cases.
            default:
                return create(audioPathWidgetFragment);
        }
    }

    /**
     * Returns a fresh injector on each call; nothing is cached. Trace for the two-argument
     * constructor: mode is 10, the mode 10 branch casts parentInjector and returns new
     * AudioPathWidgetInjector16(component, parent). The fragment itself is only checked, never
     * stored.
     */
    public StateScope create(final AudioPathWidgetFragment audioPathWidgetFragment) {

        AudioPathWidgetFragment audioPathWidgetFragment1 = audioPathWidgetFragment;

        // The parent is read once into this local, and every branch works on the copy.
        AndroidInjector androidInjector1 = parentInjector;

        switch (mode) {
            case 0:
                // getClass serves as a null check: a null fragment raises NullPointerException
                // here, before any injector is built. Each branch starts with this step.
                audioPathWidgetFragment1.getClass();
                // Every branch except mode 10 hands the parent injector to this helper and builds
                // the same injector as mode 10 does.
                LogHelper.requireNullObject(androidInjector1);
                // In modes other than 10 the cast comes after the LogHelper call, so that call is
                // made before a wrongly typed parent fails the cast.
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            // Modes 1 through 9 repeat the mode 0 steps line for line.
            case 1:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 2:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 3:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 4:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 5:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 6:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 7:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 8:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 9:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 10:
                audioPathWidgetFragment1.getClass();
                // Mode 10 casts the parent injector to ActivityInjector. A parent of another type
                // fails here with ClassCastException.
                ActivityInjector activityComponent = (ActivityInjector) androidInjector1;
                // Only this branch has an activity component to pass on to the
                // injector.
                return new AudioPathWidgetInjector16(component, activityComponent);
            // Modes 11 through 28 follow mode 0 line for line.
            case 11:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 12:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 13:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 14:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 15:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 16:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 17:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 18:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 19:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 20:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 21:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 22:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 23:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 24:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 25:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 26:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 27:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            case 28:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
            // Covers every mode outside 0 to 28, negative values included, and follows mode 0 line
            // for line.
            default:
                audioPathWidgetFragment1.getClass();
                LogHelper.requireNullObject(androidInjector1);
                return new AudioPathWidgetInjector16(component, (ActivityInjector) androidInjector1);
        }
    }

    /**
     * Stores the three arguments without checks, and mode may be any int. A null appComponent is
     * kept as is and passed on to each injector built, so problems surface only when create runs.
     */
    public AudioPathWidgetProvider(AppComponent appComponent, AndroidInjector androidInjector, int mode) {
        this.mode = mode;
        this.component = appComponent;
        this.parentInjector = androidInjector;
    }
}
