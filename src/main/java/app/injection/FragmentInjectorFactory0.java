/*
 * Dagger AndroidInjector.Factory that produces an ActFragmentInjector16 for an ActFragment. create
 * casts its argument to ActFragment and passes it to buildInjector, which switches on the public,
 * non-final mode field. Every branch null-checks the fragment and constructs the same injector
 * type from the stored AppComponent and the stored provider cast to ActivityInjector. Mode 10 is
 * the one branch that omits LogHelper.requireNullObject, and the two-argument constructor selects
 * it. Each create returns a newly built injector and keeps no reference to the fragment.
 */
package app.injection;

import app.di.members.ConfigScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.ActFragment;

public final class FragmentInjectorFactory0 implements dagger.android.AndroidInjector.Factory {
    // Selects which ActFragment injector this factory builds.
    public int mode;
    /**
     * AppComponent shared by every ActFragmentInjector16 built here; the same object is passed in
     * all 30 branches of buildInjector.
     */
    public final AppComponent component;
    /**
     * Stored as the general AndroidInjector type; each branch casts it to ActivityInjector when
     * building, so null passes and a non-null object of another type throws ClassCastException.
     */
    public final dagger.android.AndroidInjector provider;

    /**
     * The two-argument form fixes mode at 10, the only mode whose provider is an ActivityInjector.
     * The other modes build the same injector.
     */
    public FragmentInjectorFactory0(AppComponent component, ActivityInjector parent) {
        // Example: new FragmentInjectorFactory0(c, p) calls the three-argument constructor with
        // mode 10; create(f) then reaches case 10 of buildInjector and returns new
        // ActFragmentInjector16(c, p).
        this(component, parent, 10);
    }

    /**
     * Implements AndroidInjector.Factory.create; the injector returned is the ConfigScope value
     * built by buildInjector.
     */
    @Override
    public final dagger.android.AndroidInjector create(Object instance) {
        // All 29 labelled cases and default make the same call, so mode chooses nothing here and
        // the real dispatch happens in buildInjector; an argument that is not an ActFragment fails
        // the cast with ClassCastException.
        switch (mode) {
            case 0:
                return buildInjector((ActFragment) instance);
            case 1:
                return buildInjector((ActFragment) instance);
            case 2:
                return buildInjector((ActFragment) instance);
            case 3:
                return buildInjector((ActFragment) instance);
            case 4:
                return buildInjector((ActFragment) instance);
            case 5:
                return buildInjector((ActFragment) instance);
            case 6:
                return buildInjector((ActFragment) instance);
            case 7:
                return buildInjector((ActFragment) instance);
            case 8:
                return buildInjector((ActFragment) instance);
            case 9:
                return buildInjector((ActFragment) instance);
            // Even mode 10, the special branch later on, is handled the same as every other mode
            // at this point.
            case 10:
                return buildInjector((ActFragment) instance);
            case 11:
                return buildInjector((ActFragment) instance);
            case 12:
                return buildInjector((ActFragment) instance);
            case 13:
                return buildInjector((ActFragment) instance);
            case 14:
                return buildInjector((ActFragment) instance);
            case 15:
                return buildInjector((ActFragment) instance);
            case 16:
                return buildInjector((ActFragment) instance);
            case 17:
                return buildInjector((ActFragment) instance);
            case 18:
                return buildInjector((ActFragment) instance);
            case 19:
                return buildInjector((ActFragment) instance);
            case 20:
                return buildInjector((ActFragment) instance);
            case 21:
                return buildInjector((ActFragment) instance);
            case 22:
                return buildInjector((ActFragment) instance);
            case 23:
                return buildInjector((ActFragment) instance);
            case 24:
                return buildInjector((ActFragment) instance);
            case 25:
                return buildInjector((ActFragment) instance);
            case 26:
                return buildInjector((ActFragment) instance);
            case 27:
                return buildInjector((ActFragment) instance);
            case 28:
                return buildInjector((ActFragment) instance);
            default:
                return buildInjector((ActFragment) instance);
        }
    }

    /**
     * Returns a new ActFragmentInjector16 on each call, typed as ConfigScope; the fragment is used
     * only for a null check and is not stored.
     */
    public final ConfigScope buildInjector(ActFragment fragment) {
        // Mode and provider are copied into locals once at entry; the switch and the branch body
        // both work from these copies rather than rereading the fields.
        int mode = this.mode;
        dagger.android.AndroidInjector provider = this.provider;
        switch (mode) {
            case 0:
                {
                    // getClass() serves as a null check: a null fragment ends the call with
                    // NullPointerException before anything is built, and every branch starts with
                    // it.
                    fragment.getClass();
                    // In every mode except 10, the provider must be null (requireNullObject); the
                    // injector gets it as it is.
                    LogHelper.requireNullObject(provider);
                    // The cast admits null, so a null provider reaches ActFragmentInjector16
                    // unchanged alongside this.component.
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            // Cases 1 to 9 repeat case 0 exactly; mode 3, for instance, calls
            // requireNullObject(provider) and then constructs ActFragmentInjector16(component,
            // (ActivityInjector) provider).
            case 1:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 2:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 3:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 4:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 5:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 6:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 7:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 8:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 9:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 10:
                {
                    fragment.getClass();
                    // Mode 10 casts the provider without any requireNullObject call, so an
                    // ActivityInjector supplied through the two-argument constructor reaches the
                    // injector; a non-null provider of another type throws ClassCastException
                    // here.
                    ActivityInjector parent = (ActivityInjector) provider;
                    // A local copy of the same field, so the component passed matches the one
                    // every other branch uses.
                    AppComponent component = this.component;
                    return new ActFragmentInjector16(component, parent);
                }
            // From mode 11 through 28 the branches return to the common path of case 0: null
            // check, requireNullObject, then construction.
            case 11:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 12:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 13:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 14:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 15:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 16:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 17:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 18:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 19:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 20:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 21:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 22:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 23:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 24:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 25:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 26:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            case 27:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            // Case 28 is the highest labelled mode; any larger value goes to default.
            case 28:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
            // Any mode outside 0..28, including negative values, builds ActFragmentInjector16 too.
            default:
                {
                    // Example: mode 29 or -5 reaches this block and runs the same three steps as
                    // case 0.
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new ActFragmentInjector16(component, (ActivityInjector) provider);
                }
        }
    }

    /**
     * Accepts any int for mode without validation, relying on default for values outside 0 to 28;
     * mode is the only field that stays writable after this.
     */
    public FragmentInjectorFactory0(AppComponent component, dagger.android.AndroidInjector provider, int mode) {
        this.mode = mode;
        this.component = component;
        this.provider = provider;
    }
}
