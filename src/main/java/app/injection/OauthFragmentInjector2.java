/*
 * Returns the OauthFragment injector chosen by mode. Modes 0 to 6 each construct a different class
 * with no arguments and use neither the component nor the provider, except to pass provider to
 * LogHelper.requireNullObject. Every other mode builds an OauthInjector6 from the component and
 * the provider cast to ActivityComponent. create only casts its argument and forwards it to
 * createHandler.
 */
package app.injection;

import app.di.members.ModelScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.OauthFragment;
import dagger.android.AndroidInjector;

/** Creates the {@code OauthFragment} injector variant selected by {@code mode}. */
public final class OauthFragmentInjector2 implements AndroidInjector.Factory {
    public final AppComponent component;
    /**
     * Cast to ActivityComponent only in the default branch; modes 0 to 6 pass it just to
     * LogHelper.requireNullObject.
     */
    public final AndroidInjector provider;
    /**
     * Not final and read on every call, so reassigning it changes which class later calls return.
     */
    public int mode;

    /**
     * Uses mode 7, which reaches the default branch, so the module becomes the provider that is
     * later cast back to ActivityComponent.
     */
    public OauthFragmentInjector2(AppComponent component, ActivityComponent module) {
        this(component, module, 7);
    }

    /**
     * Any mode is accepted; values below 0 or above 6 behave like 7.
     */
    public OauthFragmentInjector2(AppComponent component, AndroidInjector provider, int mode) {
        this.mode = mode;
        this.component = component;
        this.provider = provider;
    }

    /**
     * A null argument passes the cast and then fails with NullPointerException at getClass in
     * createHandler.
     */
    @Override public AndroidInjector create(Object o) {
        switch (this.mode) {
            case 0: return createHandler((OauthFragment) o);
            case 1: return createHandler((OauthFragment) o);
            case 2: return createHandler((OauthFragment) o);
            case 3: return createHandler((OauthFragment) o);
            case 4: return createHandler((OauthFragment) o);
            case 5: return createHandler((OauthFragment) o);
            case 6: return createHandler((OauthFragment) o);
            default: return createHandler((OauthFragment) o);
        }
    }

    public ModelScope createHandler(OauthFragment instance) {
        // Example: mode 2 returns a new OauthFragmentInjector10 and mode 6 an
        // OauthFragmentInjector15, while mode 7 or -1 returns an OauthInjector6. Each call builds
        // a new object, and none is cached.
        switch (this.mode) {
            case 0: {
                instance.getClass();
                LogHelper.requireNullObject(this.provider);
                return new OauthFragmentHandler();
            }
            case 1: {
                instance.getClass();
                LogHelper.requireNullObject(this.provider);
                return new OauthFragmentInjector();
            }
            case 2: {
                instance.getClass();
                LogHelper.requireNullObject(this.provider);
                return new OauthFragmentInjector10();
            }
            case 3: {
                instance.getClass();
                LogHelper.requireNullObject(this.provider);
                return new OauthFragmentInjector11();
            }
            case 4: {
                instance.getClass();
                LogHelper.requireNullObject(this.provider);
                return new OauthFragmentInjector12();
            }
            case 5: {
                instance.getClass();
                LogHelper.requireNullObject(this.provider);
                return new OauthFragmentInjector13();
            }
            case 6: {
                instance.getClass();
                LogHelper.requireNullObject(this.provider);
                return new OauthFragmentInjector15();
            }
            default: {
                instance.getClass();
                // Requires provider to be an ActivityComponent, which the two-argument constructor
                // guarantees.
                return new OauthInjector6(this.component, (ActivityComponent) this.provider);
            }
        }
    }
}
