/*
 * Turns a PlayBackFragment into the AndroidInjector that will inject it. create casts its argument
 * and delegates to createForPlayBack, which reads the variant and parent fixed at construction and
 * instantiates one of thirty distinctly named injector classes, one per case. createForPlayBack
 * returns ActivityScope while create returns AndroidInjector, so each class built there is usable
 * as both. Every call constructs a new instance, and nothing is cached between calls.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PlayBackFragment;
import app.di.members.ActivityScope;
import injector.DpadPlayBackInjectorFactory;
import dagger.android.AndroidInjector;
import app.text.Checks;

/**
 * Builds the PlayBackFragment injector for a fragment, choosing the injector class by the variant
 * fixed at construction. Only variant 10 holds a real parent component and passes state into the
 * component it creates; every other variant returns a component constructed with no arguments.
 */
public final class PlayBackFragmentFactory implements DpadPlayBackInjectorFactory {
    // Selects which host component this factory was created for.
    public int variant;
    /**
     * Read only in case 10, where it is handed to PlayBackFragmentInjector9.
     */
    public final AppComponent appComponent;
    /**
     * Case 10 casts this to ActivityInjector; every other case passes it to Checks.verify.
     */
    public final AndroidInjector parentComponent;

    public PlayBackFragmentFactory(AppComponent appComponent, ActivityInjector host) {
        // The only convenience constructor: it stores the ActivityInjector as the parent and fixes
        // variant 10.
        this(appComponent, host, 10);
    }

    /**
     * All branches are identical, casting and delegating, so a non-null argument of another type
     * throws ClassCastException whatever the variant.
     */
    @Override
    public final AndroidInjector create(Object o) {
        // variant is public and not final and is read at each call, so changing it after
        // construction changes which class the next call builds.
        switch (variant) {
            case 0:
                return createForPlayBack((PlayBackFragment) o);
            case 1:
                return createForPlayBack((PlayBackFragment) o);
            case 2:
                return createForPlayBack((PlayBackFragment) o);
            case 3:
                return createForPlayBack((PlayBackFragment) o);
            case 4:
                return createForPlayBack((PlayBackFragment) o);
            case 5:
                return createForPlayBack((PlayBackFragment) o);
            case 6:
                return createForPlayBack((PlayBackFragment) o);
            case 7:
                return createForPlayBack((PlayBackFragment) o);
            case 8:
                return createForPlayBack((PlayBackFragment) o);
            case 9:
                return createForPlayBack((PlayBackFragment) o);
            case 10:
                return createForPlayBack((PlayBackFragment) o);
            case 11:
                return createForPlayBack((PlayBackFragment) o);
            case 12:
                return createForPlayBack((PlayBackFragment) o);
            case 13:
                return createForPlayBack((PlayBackFragment) o);
            case 14:
                return createForPlayBack((PlayBackFragment) o);
            case 15:
                return createForPlayBack((PlayBackFragment) o);
            case 16:
                return createForPlayBack((PlayBackFragment) o);
            case 17:
                return createForPlayBack((PlayBackFragment) o);
            case 18:
                return createForPlayBack((PlayBackFragment) o);
            case 19:
                return createForPlayBack((PlayBackFragment) o);
            case 20:
                return createForPlayBack((PlayBackFragment) o);
            case 21:
                return createForPlayBack((PlayBackFragment) o);
            case 22:
                return createForPlayBack((PlayBackFragment) o);
            case 23:
                return createForPlayBack((PlayBackFragment) o);
            case 24:
                return createForPlayBack((PlayBackFragment) o);
            case 25:
                return createForPlayBack((PlayBackFragment) o);
            case 26:
                return createForPlayBack((PlayBackFragment) o);
            case 27:
                return createForPlayBack((PlayBackFragment) o);
            case 28:
                return createForPlayBack((PlayBackFragment) o);
            default:
                return createForPlayBack((PlayBackFragment) o);
        }
    }

    /**
     * Builds the injector for one fragment. Example: a factory from the ActivityInjector
     * constructor has variant 10 and returns PlayBackFragmentInjector9 carrying appComponent and
     * that host; one from the three-argument constructor with variant 3 returns a new
     * PlayBackFragmentInjector instead.
     */
    public final ActivityScope createForPlayBack(PlayBackFragment fragment) {
        // Fields are copied into locals once per call, so the switch and the case body see the
        // same values.
        int variant = this.variant;
        AndroidInjector parentComponent = this.parentComponent;
        switch (variant) {
            case 0:
                {
                    // getClass() on a null fragment throws NullPointerException, so each case
                    // rejects a null fragment before building anything; the fragment is not
                    // otherwise used or passed to the new injector.
                    fragment.getClass();
                    // In this and every case except 10, the parent goes to Checks.verify and the
                    // returned injector is built with no arguments, sharing nothing with this
                    // factory.
                    Checks.verify(parentComponent);
                    return new PlayBackAltInjector();
                }
            case 1:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackFragmentAltInjector();
                }
            case 2:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackFragmentBinder();
                }
            case 3:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackFragmentInjector();
                }
            case 4:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackFragmentInjector10();
                }
            case 5:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackFragmentInjector2();
                }
            case 6:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackFragmentInjector3();
                }
            case 7:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackFragmentInjector4();
                }
            case 8:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackFragmentInjector5();
                }
            case 9:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackFragmentInjector6();
                }
            // Case 10 does not call Checks.verify on the parent.
            case 10:
                {
                    fragment.getClass();
                    // The cast requires an ActivityInjector parent; any other parent with variant 10
                    // fails here with ClassCastException.
                    ActivityInjector host = (ActivityInjector) parentComponent;
                    AppComponent appComponent = this.appComponent;
                    // Injectors built from one factory share the same appComponent and host
                    // references.
                    return new PlayBackFragmentInjector9(appComponent, host);
                }
            // Class suffixes do not follow case numbers: case 11 builds PlayBackFragmentInjector7
            // and case 4 builds PlayBackFragmentInjector10, so map a variant by reading the
            // switch, not the name.
            case 11:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackFragmentInjector7();
                }
            case 12:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackFragmentInjector8();
                }
            case 13:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackFragmentInjectorAlt();
                }
            case 14:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackFragmentInjectorAlt2();
                }
            case 15:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackFragmentInjectorAlt3();
                }
            case 16:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackFragmentInjectorB();
                }
            case 17:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackFragmentInjectorStub();
                }
            case 18:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackFragmentSecondaryInjector();
                }
            case 19:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackFragmentSecondaryInjector2();
                }
            case 20:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackFragmentStubInjector();
                }
            case 21:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackInjector();
                }
            case 22:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackInjector10();
                }
            case 23:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackInjector11();
                }
            case 24:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackInjector12();
                }
            case 25:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackInjector13();
                }
            case 26:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackInjector2();
                }
            case 27:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackInjector3();
                }
            case 28:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackInjector4();
                }
            // Variant 29 and any value outside 0 to 28, negative ones included, return
            // PlayBackInjector5.
            default:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new PlayBackInjector5();
                }
        }
    }

    /**
     * The only way to get a variant other than 10. It stores any int and any parent without
     * validation.
     */
    public PlayBackFragmentFactory(AppComponent appComponent, AndroidInjector parentComponent, int variant) {
        this.variant = variant;
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }
}
