/*
 * Dagger AndroidInjector.Factory that turns a DpadChannelsFragment into a DpadChannelsInjector4.
 * create casts the incoming object and hands it to buildInjector, which switches on the public,
 * non-final mode field. Every branch, default included, null-checks the fragment and builds the
 * same injector from the stored AppComponent and the provider cast to ActivityInjector. Only mode
 * 11 skips LogHelper.requireNullObject, and the two-argument constructor selects it. Each create
 * call builds a new injector and keeps no reference to the fragment.
 */
package app.injection;

import app.di.dpad.DpadChannelsFragmentInjectorBase;
import app.voice.LogHelper;
import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;

public final class DpadChannelsFragmentInjector6 implements dagger.android.AndroidInjector.Factory {
    // Selects which DpadChannelsFragment injector this factory builds.
    public int mode;
    /**
     * AppComponent passed to every DpadChannelsInjector4 this factory builds; fixed at
     * construction.
     */
    public final AppComponent component;
    /**
     * Held as the general AndroidInjector type; each branch casts it to ActivityInjector, so null
     * passes the cast and a non-null object of another type throws ClassCastException.
     */
    public final dagger.android.AndroidInjector provider;

    /**
     * The two-argument form fixes mode at 11, the only mode whose provider is an ActivityInjector.
     * The other modes build the same injector.
     */
    public DpadChannelsFragmentInjector6(AppComponent component, ActivityInjector parent) {
        // Example: new DpadChannelsFragmentInjector6(c, p) stores mode 11, so create(f) reaches
        // case 11 of buildInjector and returns new DpadChannelsInjector4(c, p) without calling
        // requireNullObject.
        this(component, parent, 11);
    }

    /**
     * Implements AndroidInjector.Factory.create by returning whatever buildInjector builds for the
     * cast fragment.
     */
    @Override
    public final dagger.android.AndroidInjector create(Object instance) {
        // Every case, default included, makes the same cast and call, so mode chooses nothing
        // here; an object that is not a DpadChannelsFragment fails the cast before buildInjector
        // runs.
        switch (mode) {
            case 0:
                return buildInjector((DpadChannelsFragment) instance);
            case 1:
                return buildInjector((DpadChannelsFragment) instance);
            case 2:
                return buildInjector((DpadChannelsFragment) instance);
            case 3:
                return buildInjector((DpadChannelsFragment) instance);
            case 4:
                return buildInjector((DpadChannelsFragment) instance);
            case 5:
                return buildInjector((DpadChannelsFragment) instance);
            case 6:
                return buildInjector((DpadChannelsFragment) instance);
            case 7:
                return buildInjector((DpadChannelsFragment) instance);
            case 8:
                return buildInjector((DpadChannelsFragment) instance);
            case 9:
                return buildInjector((DpadChannelsFragment) instance);
            case 10:
                return buildInjector((DpadChannelsFragment) instance);
            case 11:
                return buildInjector((DpadChannelsFragment) instance);
            case 12:
                return buildInjector((DpadChannelsFragment) instance);
            case 13:
                return buildInjector((DpadChannelsFragment) instance);
            case 14:
                return buildInjector((DpadChannelsFragment) instance);
            case 15:
                return buildInjector((DpadChannelsFragment) instance);
            case 16:
                return buildInjector((DpadChannelsFragment) instance);
            case 17:
                return buildInjector((DpadChannelsFragment) instance);
            default:
                return buildInjector((DpadChannelsFragment) instance);
        }
    }

    /**
     * Builds one new DpadChannelsInjector4 per call; mode and provider are read into locals once
     * at entry, and the switch and branch body work from those copies.
     */
    public final DpadChannelsFragmentInjectorBase buildInjector(DpadChannelsFragment fragment) {
        int mode = this.mode;
        dagger.android.AndroidInjector provider = this.provider;
        switch (mode) {
            case 0:
                {
                    // getClass() serves only as a null check: a null fragment throws
                    // NullPointerException before any injector is made, and the same line opens
                    // every branch.
                    fragment.getClass();
                    // In every mode except 11, the provider must be null (requireNullObject); the
                    // injector gets it as it is.
                    LogHelper.requireNullObject(provider);
                    // The cast admits null, so a null provider reaches the injector unchanged
                    // together with this.component.
                    return new DpadChannelsInjector4(component, (ActivityInjector) provider);
                }
            // Cases 1 to 10 and 12 to 17 repeat case 0 step for step; mode 5, for instance, calls
            // requireNullObject(provider) and then builds DpadChannelsInjector4(component,
            // (ActivityInjector) provider).
            case 1:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new DpadChannelsInjector4(component, (ActivityInjector) provider);
                }
            case 2:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new DpadChannelsInjector4(component, (ActivityInjector) provider);
                }
            case 3:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new DpadChannelsInjector4(component, (ActivityInjector) provider);
                }
            case 4:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new DpadChannelsInjector4(component, (ActivityInjector) provider);
                }
            case 5:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new DpadChannelsInjector4(component, (ActivityInjector) provider);
                }
            case 6:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new DpadChannelsInjector4(component, (ActivityInjector) provider);
                }
            case 7:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new DpadChannelsInjector4(component, (ActivityInjector) provider);
                }
            case 8:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new DpadChannelsInjector4(component, (ActivityInjector) provider);
                }
            case 9:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new DpadChannelsInjector4(component, (ActivityInjector) provider);
                }
            case 10:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new DpadChannelsInjector4(component, (ActivityInjector) provider);
                }
            case 11:
                {
                    fragment.getClass();
                    // Mode 11 casts the provider with no requireNullObject call, so an
                    // ActivityInjector from the two-argument constructor reaches the injector; a
                    // non-null provider of another type throws ClassCastException here.
                    ActivityInjector parent = (ActivityInjector) provider;
                    // This local holds the same object as the field the other branches read, so
                    // the injector gets the same component in every mode.
                    AppComponent component = this.component;
                    return new DpadChannelsInjector4(component, parent);
                }
            case 12:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new DpadChannelsInjector4(component, (ActivityInjector) provider);
                }
            case 13:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new DpadChannelsInjector4(component, (ActivityInjector) provider);
                }
            case 14:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new DpadChannelsInjector4(component, (ActivityInjector) provider);
                }
            case 15:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new DpadChannelsInjector4(component, (ActivityInjector) provider);
                }
            case 16:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new DpadChannelsInjector4(component, (ActivityInjector) provider);
                }
            case 17:
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new DpadChannelsInjector4(component, (ActivityInjector) provider);
                }
            // Any mode outside 0..17, including negative values, builds
            // DpadChannelsInjector4 too.
            default:
                {
                    // Example: mode 42 or -1 matches no label and runs here the same null check,
                    // requireNullObject call and construction as case 0.
                    fragment.getClass();
                    LogHelper.requireNullObject(provider);
                    return new DpadChannelsInjector4(component, (ActivityInjector) provider);
                }
        }
    }

    /**
     * Stores the three values without checks; any int is accepted as mode because default covers
     * values outside 0 to 17, and mode stays writable since the field is not final.
     */
    public DpadChannelsFragmentInjector6(AppComponent component, dagger.android.AndroidInjector provider, int mode) {
        this.mode = mode;
        this.component = component;
        this.provider = provider;
    }
}
