/*
 * Produces an injector for a ViewImageFragment, picking one of eight injector classes by index.
 * create casts the instance and delegates to createMembersInjector, which switches on index again.
 * Indices 0 to 6 pass delegate to LogHelper.requireNullObject and build an injector with no
 * arguments. Every other index builds a ViewImageMembersInjector from component and the delegate
 * cast to ActivityComponent. The two-argument constructor uses index 7, which falls into that
 * default branch.
 */
package app.injection;

import app.di.members.ViewScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.ViewImageFragment;

// Creates the injector selected by index.
public final class ViewImageInjectorFactory implements dagger.android.AndroidInjector.Factory {

    public final AppComponent component;
    /**
     * Mutable, and read by both methods on every call. Values of 7 and above, and all negative
     * values, go to the default branch.
     */
    public int index;
    /**
     * Must be an ActivityComponent for any index outside 0 to 6. Indices 0 to 6 pass it to
     * LogHelper.requireNullObject instead.
     */
    public final dagger.android.AndroidInjector delegate;

    /**
     * Example: index 7 matches none of cases 0 to 6, so create(fragment) returns a
     * ViewImageMembersInjector built from component and appModule.
     */
    public ViewImageInjectorFactory(AppComponent component, ActivityComponent appModule) {
        this(component, appModule, 7);
    }

    public ViewImageInjectorFactory(
            AppComponent component,
            dagger.android.AndroidInjector delegate,
            int index) {
        this.index = index;
        this.component = component;
        this.delegate = delegate;
    }

    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        // All cases behave alike. An instance that is not a ViewImageFragment throws
        // ClassCastException here; the actual choice of injector happens in createMembersInjector.
        switch (index) {
            case 0:
                return createMembersInjector((ViewImageFragment) instance);
            case 1:
                return createMembersInjector((ViewImageFragment) instance);
            case 2:
                return createMembersInjector((ViewImageFragment) instance);
            case 3:
                return createMembersInjector((ViewImageFragment) instance);
            case 4:
                return createMembersInjector((ViewImageFragment) instance);
            case 5:
                return createMembersInjector((ViewImageFragment) instance);
            case 6:
                return createMembersInjector((ViewImageFragment) instance);
            default:
                return createMembersInjector((ViewImageFragment) instance);
        }
    }

    /**
     * Builds a new injector on every call, with no caching.
     */
    public ViewScope createMembersInjector(ViewImageFragment fragment) {
        switch (index) {
            case 0:
                // Acts only as a null check. A null fragment throws NullPointerException before
                // delegate is used.
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new ViewImageInjector2();
            case 1:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new ViewImageFragmentInjector();
            case 2:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new ViewImageInjector3();
            case 3:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new ViewImageInjector4();
            case 4:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new ViewImageFragmentBinder();
            case 5:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new ViewImageInjector5();
            case 6:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new ViewImageFragmentInjector2();
            default:
                fragment.getClass();
                // Casts delegate to ActivityComponent. Any other type throws ClassCastException.
                return new ViewImageMembersInjector(component, (ActivityComponent) delegate);
        }
    }

}
