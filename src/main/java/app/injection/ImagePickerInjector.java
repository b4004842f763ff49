/*
 * Members injector for ImagePickerFragment whose behaviour is set by an integer variant. The
 * variant is picked by the constructor overload that is called. The overloads taking nothing, an
 * int, Object, HashUtil, BaseFragmentInjector2, InjectorBaseC or InjectorBaseA store a null target
 * and select variants 0 to 6 in that order. Only the ActivityComponent overload stores a real
 * target and selects variant 7. inject casts its argument and hands it to injectInto: variants 0
 * to 6 call HashUtil.check on the target, and any other variant fills four fields.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ImagePickerFragment;

import app.util.HashUtil;
import app.di.members.StreamScope;
import dagger.android.AndroidInjector;

public final class ImagePickerInjector implements StreamScope {
    public final AppComponent component;
    /**
     * target is null for variants 0 to 6. Only the default branch of injectInto casts it to
     * ActivityComponent, so it must be one whenever variant is 7 or any value outside 0 to 6.
     */
    public final AndroidInjector target;
    // Selects which branch of injectInto runs.
    public int variant;

    public ImagePickerInjector(AppComponent component) {
        this(component, null, 0);
    }

    /**
     * The int value is not stored; any int, such as 0 or 42, selects variant 1.
     */
    public ImagePickerInjector(AppComponent component, int ignored) {
        this(component, null, 1);
    }

    /**
     * An argument whose static type matches no more specific overload selects this variant 2
     * constructor.
     */
    public ImagePickerInjector(AppComponent component, Object ignored) {
        this(component, null, 2);
    }

    public ImagePickerInjector(AppComponent component, HashUtil ignored) {
        this(component, null, 3);
    }

    public ImagePickerInjector(AppComponent component, BaseFragmentInjector2 ignored) {
        this(component, null, 4);
    }

    public ImagePickerInjector(AppComponent component, InjectorBaseC ignored) {
        this(component, null, 5);
    }

    public ImagePickerInjector(AppComponent component, InjectorBaseA ignored) {
        this(component, null, 6);
    }

    public ImagePickerInjector(AppComponent component, ActivityComponent provider) {
        this(component, provider, 7);
    }

    /**
     * Full constructor: variant is not range-checked, and the field stays public and mutable
     * afterwards.
     */
    public ImagePickerInjector(AppComponent component, AndroidInjector target, int variant) {
        this.variant = variant;
        this.component = component;
        this.target = target;
    }

    @Override
    public final void inject(Object instance) {
        // Every branch makes the same call, so the cast is the only work here. A
        // non-ImagePickerFragment argument fails with ClassCastException before variant matters.
        switch (variant) {
            case 0:
                injectInto((ImagePickerFragment) instance);
                return;
            case 1:
                injectInto((ImagePickerFragment) instance);
                return;
            case 2:
                injectInto((ImagePickerFragment) instance);
                return;
            case 3:
                injectInto((ImagePickerFragment) instance);
                return;
            case 4:
                injectInto((ImagePickerFragment) instance);
                return;
            case 5:
                injectInto((ImagePickerFragment) instance);
                return;
            case 6:
                injectInto((ImagePickerFragment) instance);
                return;
            default:
                injectInto((ImagePickerFragment) instance);
        }
    }

    public final void injectInto(ImagePickerFragment instance) {
        switch (variant) {
            case 0:
                // Variants 0 to 6 reach this point holding the null target that the short
                // constructors store.
                HashUtil.check(target);
                throw null;
            case 1:
                HashUtil.check(target);
                throw null;
            case 2:
                HashUtil.check(target);
                throw null;
            case 3:
                HashUtil.check(target);
                throw null;
            case 4:
                HashUtil.check(target);
                throw null;
            case 5:
                HashUtil.check(target);
                throw null;
            case 6:
                HashUtil.check(target);
                throw null;
            default:
                // Reached for variant 7 or any value outside 0 to 6. If target is not an
                // ActivityComponent, for example one passed through the three-argument
                // constructor, this cast throws ClassCastException before any field is set.
                instance.dispatchingAndroidInjector = ((ActivityComponent) target).buildViewModelFactories();
                instance.uiTunables = component.uiTunablesProvider.get();
                instance.dialogFactory = component.dialogFactoryProvider.get();
                // Only four fields are set on this path: the dispatching injector and three
                // provider values.
                instance.permissionQueueUseCase = component.permissionQueueUseCaseProvider.get();
        }
    }
}
