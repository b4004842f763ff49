/*
 * Factory that builds the members injector for a PermissionListFragment, picking the injector
 * class by an integer variant. create casts its argument and defers to buildFor, which null-checks
 * the fragment. For variants 0 to 6, buildFor calls LogHelper.requireNullObject on target and
 * returns an injector built with no arguments. Every other variant, including the 7 set by the
 * two-argument constructor, returns a PermissionListFragmentInjector14 given the AppComponent and
 * the target cast to ActivityComponent.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PermissionListFragment;

import java.util.Objects;

import app.di.members.AppScope;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.voice.LogHelper;

public final class PermissionListInjector9 implements DpadPlayBackInjectorFactory {
    public final AppComponent component;
    /**
     * Declared as AndroidInjector, but the default branch of buildFor casts it to
     * ActivityComponent, so it must be one whenever variant is outside 0 to 6.
     */
    public final AndroidInjector target;
    // Selects which injector implementation buildFor creates.
    public int variant;

    public PermissionListInjector9(AppComponent component, ActivityComponent provider) {
        // Variant 7 has no case of its own in buildFor, so it takes the default branch.
        this(component, provider, 7);
    }

    public PermissionListInjector9(AppComponent component, AndroidInjector target, int variant) {
        this.variant = variant;
        this.component = component;
        this.target = target;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // All branches make the same call, so an argument that is not a PermissionListFragment
        // fails with ClassCastException whatever the variant.
        switch (variant) {
            case 6:
                return buildFor((PermissionListFragment) instance);
            case 5:
                return buildFor((PermissionListFragment) instance);
            case 4:
                return buildFor((PermissionListFragment) instance);
            case 3:
                return buildFor((PermissionListFragment) instance);
            case 2:
                return buildFor((PermissionListFragment) instance);
            case 1:
                return buildFor((PermissionListFragment) instance);
            case 0:
                return buildFor((PermissionListFragment) instance);
            default:
                return buildFor((PermissionListFragment) instance);
        }
    }

    /**
     * The fragment is null-checked, and a null throws NullPointerException in every branch, but it
     * is never passed to the injector that is returned. For example, variant 3 returns a new
     * PermissionListFragmentInjector11.
     */
    public final AppScope buildFor(PermissionListFragment fragment) {
        switch (variant) {
            case 6:
                Objects.requireNonNull(fragment);
                LogHelper.requireNullObject(target);
                return new PermissionListFragmentInjector13();
            case 5:
                Objects.requireNonNull(fragment);
                LogHelper.requireNullObject(target);
                return new PermissionListInjector13();
            case 4:
                Objects.requireNonNull(fragment);
                LogHelper.requireNullObject(target);
                return new PermissionListFragmentInjector12();
            case 3:
                Objects.requireNonNull(fragment);
                LogHelper.requireNullObject(target);
                return new PermissionListFragmentInjector11();
            case 2:
                Objects.requireNonNull(fragment);
                LogHelper.requireNullObject(target);
                return new PermissionListInjector10();
            case 1:
                Objects.requireNonNull(fragment);
                LogHelper.requireNullObject(target);
                return new PermissionListFragmentInjector10();
            case 0:
                Objects.requireNonNull(fragment);
                LogHelper.requireNullObject(target);
                return new PermissionListFragmentInjector9();
            default:
                Objects.requireNonNull(fragment);
                // This is the only branch that skips requireNullObject and passes state to the
                // injector it builds.
                return new PermissionListFragmentInjector14(component, (ActivityComponent) target);
        }
    }
}
