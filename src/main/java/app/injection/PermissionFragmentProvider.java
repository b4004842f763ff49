/*
 * Builds the members injector for a PermissionFragment and chooses its class by selector. create
 * casts the argument and hands off to createCallback, whose switch picks among seven no-argument
 * injector classes or PermissionInjectorB. The two-argument constructor sets selector to 7, the
 * only value this code supplies itself. That value leads to a PermissionInjectorB built from the
 * stored AppComponent and ActivityComponent.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PermissionFragment;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import java.util.Objects;
import app.di.members.ResourceScope;
import app.text.Checks;

public final class PermissionFragmentProvider implements DpadPlayBackInjectorFactory {

    public final AppComponent component;

    /**
     * Held as an AndroidInjector. The default branch of createCallback casts it back to
     * ActivityComponent, so with a selector outside 0 to 6 it must be one.
     */
    public final AndroidInjector fragmentSource;

    // Chooses which injector createCallback builds.
    public int selector;

    /**
     * Passes the ActivityComponent as fragmentSource and selector 7, so createCallback takes its
     * default branch.
     */
    public PermissionFragmentProvider(AppComponent appComponent, ActivityComponent activityComponent) {
        this(appComponent, activityComponent, 7);
    }

    public PermissionFragmentProvider(AppComponent appComponent, AndroidInjector fragmentSource, int selector) {
        this.selector = selector;
        component = appComponent;
        this.fragmentSource = fragmentSource;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // All branches make the same cast and call, so selector matters only inside
        // createCallback. A non-PermissionFragment argument throws ClassCastException here, while
        // null passes the cast.
        switch (selector) {
            case 0:
            return createCallback((PermissionFragment) instance);
            case 1:
            return createCallback((PermissionFragment) instance);
            case 2:
            return createCallback((PermissionFragment) instance);
            case 3:
            return createCallback((PermissionFragment) instance);
            case 4:
            return createCallback((PermissionFragment) instance);
            case 5:
            return createCallback((PermissionFragment) instance);
            case 6:
            return createCallback((PermissionFragment) instance);
            default:
            return createCallback((PermissionFragment) instance);
        }
    }

    /**
     * For example, selector 3 returns a new PermissionFragmentCopyInjector, while selector 7 or
     * any negative value reaches default and returns PermissionInjectorB. Every branch first calls
     * Objects.requireNonNull, so a null fragment throws NullPointerException whichever class would
     * be chosen.
     */
    public final ResourceScope createCallback(PermissionFragment instance) {
        switch (this.selector) {
            case 0:
            {
                Objects.requireNonNull(instance);
                final AndroidInjector fragment = fragmentSource;
                Checks.requireNullObject(fragment);
                return new PermissionInjector4();
            }
            case 1:
            {
                Objects.requireNonNull(instance);
                final AndroidInjector fragment = fragmentSource;
                Checks.requireNullObject(fragment);
                return new PermissionFragmentInjectorCopy();
            }
            case 2:
            {
                Objects.requireNonNull(instance);
                final AndroidInjector fragment = fragmentSource;
                Checks.requireNullObject(fragment);
                return new PermissionFragmentStubInjector();
            }
            case 3:
            {
                Objects.requireNonNull(instance);
                final AndroidInjector fragment = fragmentSource;
                Checks.requireNullObject(fragment);
                return new PermissionFragmentCopyInjector();
            }
            case 4:
            {
                Objects.requireNonNull(instance);
                final AndroidInjector fragment = fragmentSource;
                Checks.requireNullObject(fragment);
                return new PermissionFragmentInjectorAlt2();
            }
            case 5:
            {
                Objects.requireNonNull(instance);
                final AndroidInjector fragment = fragmentSource;
                Checks.requireNullObject(fragment);
                return new PermissionFragmentStubInjector2();
            }
            case 6:
            {
                Objects.requireNonNull(instance);
                final AndroidInjector fragment = fragmentSource;
                Checks.requireNullObject(fragment);
                return new PermissionFragmentSecondaryInjector();
            }
            default:
            {
                Objects.requireNonNull(instance);
                // Throws ClassCastException if the three-argument constructor received an
                // AndroidInjector that is not an ActivityComponent.
                final ActivityComponent activity = (ActivityComponent) fragmentSource;
                return new PermissionInjectorB(this.component, activity);
            }
        }
    }
}
