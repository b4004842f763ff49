/*
 * Injects an ImagePickerFragment's members, with the work chosen by an integer variant fixed when
 * the injector is built. inject casts its argument and hands it to injectImagePickerFragment,
 * which switches on the same variant. Only variant 10 fills fields: a dispatching injector map
 * from the ActivityInjector parent and three values from AppComponent providers. Every other
 * variant passes the stored parent to HashUtil.check. The thirty convenience constructors each fix
 * a distinct variant from 0 to 29, and all delegate to the three-argument constructor.
 */
package app.injection;

import app.util.HashUtil;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.fragment.ImagePickerFragment;
import app.di.members.StreamScope;
import dagger.android.AndroidInjector;
import com.milalia.eptt.android.tunables.UiTunables;

/**
 * Callers reach it only through inject(Object); the variant, appComponent and parentComponent set
 * at construction decide everything it does.
 */
public final class ImagePickerFragmentInjector implements StreamScope {
    // Selects which host component this injector was created for.
    public int variant;
    /**
     * Source of the UiTunables, DialogFactory and PermissionQueueUseCase providers, read only in
     * case 10.
     */
    public final AppComponent appComponent;
    /**
     * Holds the ActivityInjector for variant 10 and null from every other convenience constructor;
     * the three-argument constructor stores whatever it receives.
     */
    public final AndroidInjector parentComponent;

    /**
     * Variant 0 with no parent, so injection goes to case 0 of injectImagePickerFragment.
     */
    public ImagePickerFragmentInjector(AppComponent appComponent) {
        this(appComponent, null, 0);
    }

    /**
     * Every branch does the same thing, casting and delegating, so the real per-variant choice
     * happens in injectImagePickerFragment; a non-null object of another type throws
     * ClassCastException in any branch.
     */
    @Override
    public final void inject(Object o) {
        // variant is public and not final, so a value written after construction steers the next
        // call.
        switch (variant) {
            case 0:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 1:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 2:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 3:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 4:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 5:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 6:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 7:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 8:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 9:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 10:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 11:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 12:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 13:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 14:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 15:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 16:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 17:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 18:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 19:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 20:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 21:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 22:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 23:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 24:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 25:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 26:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 27:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            case 28:
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
            default:
                // Variant 29, set by the ModuleBase constructor, has no case of its own
                // and lands here, as does any out-of-range value.
                injectImagePickerFragment((ImagePickerFragment) o);
                return;
        }
    }

    /**
     * Does the per-variant injection. Example: an injector built with an ActivityInjector has
     * variant 10 and fills four fields; one built with an InjectorBase3 has variant 4 and goes to
     * case 4, which only hands the null parent to HashUtil.check.
     */
    public final void injectImagePickerFragment(ImagePickerFragment fragment) {
        // Reads both fields once into locals, so the switch and the chosen case use the same
        // values within one call.
        int variant = this.variant;
        AndroidInjector parentComponent = this.parentComponent;
        switch (variant) {
            case 0:
                // Cases 0 to 9 and 11 to 28 all pass the stored parent to HashUtil.check and set
                // no fields on the fragment.
                HashUtil.check(parentComponent);
                throw null;
            case 1:
                HashUtil.check(parentComponent);
                throw null;
            case 2:
                HashUtil.check(parentComponent);
                throw null;
            case 3:
                HashUtil.check(parentComponent);
                throw null;
            case 4:
                HashUtil.check(parentComponent);
                throw null;
            case 5:
                HashUtil.check(parentComponent);
                throw null;
            case 6:
                HashUtil.check(parentComponent);
                throw null;
            case 7:
                HashUtil.check(parentComponent);
                throw null;
            case 8:
                HashUtil.check(parentComponent);
                throw null;
            case 9:
                HashUtil.check(parentComponent);
                throw null;
            case 10:
                {
                    // Case 10 requires parentComponent to be an ActivityInjector. Only the
                    // ActivityInjector constructor stores one, so building a variant-10 injector
                    // through the three-argument constructor with any other parent fails here with
                    // ClassCastException.
                    fragment.dispatchingAndroidInjector = ((ActivityInjector) parentComponent).buildInjectorMap();
                    // appComponent is read only here. The three provider lookups run in order
                    // after the injector map is assigned, so if one of them fails, the fields set
                    // before it stay set.
                    AppComponent appComponent = this.appComponent;
                    fragment.uiTunables = (UiTunables) appComponent.uiTunablesProvider.get();
                    fragment.dialogFactory = (DialogFactory) appComponent.dialogFactoryProvider.get();
                    fragment.permissionQueueUseCase = (PermissionQueueUseCase) appComponent.permissionQueueUseCaseProvider.get();
                    return;
                }
            case 11:
                HashUtil.check(parentComponent);
                throw null;
            case 12:
                HashUtil.check(parentComponent);
                throw null;
            case 13:
                HashUtil.check(parentComponent);
                throw null;
            case 14:
                HashUtil.check(parentComponent);
                throw null;
            case 15:
                HashUtil.check(parentComponent);
                throw null;
            case 16:
                HashUtil.check(parentComponent);
                throw null;
            case 17:
                HashUtil.check(parentComponent);
                throw null;
            case 18:
                HashUtil.check(parentComponent);
                throw null;
            case 19:
                HashUtil.check(parentComponent);
                throw null;
            case 20:
                HashUtil.check(parentComponent);
                throw null;
            case 21:
                HashUtil.check(parentComponent);
                throw null;
            case 22:
                HashUtil.check(parentComponent);
                throw null;
            case 23:
                HashUtil.check(parentComponent);
                throw null;
            case 24:
                HashUtil.check(parentComponent);
                throw null;
            case 25:
                HashUtil.check(parentComponent);
                throw null;
            case 26:
                HashUtil.check(parentComponent);
                throw null;
            case 27:
                HashUtil.check(parentComponent);
                throw null;
            case 28:
                HashUtil.check(parentComponent);
                throw null;
            default:
                // Variant 29 from the ModuleBase constructor also ends here, passing its null
                // parent to HashUtil.check.
                HashUtil.check(parentComponent);
                throw null;
        }
    }

    /**
     * The int argument is ignored: new ImagePickerFragmentInjector(c, 10) still yields variant 1
     * with a null parent, not variant 10.
     */
    public ImagePickerFragmentInjector(AppComponent appComponent, int i) {
        this(appComponent, null, 1);
    }

    /**
     * Variant 3; the HashUtil argument is not kept.
     */
    public ImagePickerFragmentInjector(AppComponent appComponent, HashUtil host) {
        this(appComponent, null, 3);
    }

    /**
     * The only convenience overload that keeps its host: the ActivityInjector becomes
     * parentComponent, and case 10 casts it back to build the injector map.
     */
    public ImagePickerFragmentInjector(AppComponent appComponent, ActivityInjector host) {
        this(appComponent, host, 10);
    }

    /**
     * Each host-typed overload below discards its host and only fixes the variant number. For
     * example, FragmentInjectorBase4 gives 27 with a null parent.
     */
    public ImagePickerFragmentInjector(AppComponent appComponent, FragmentInjectorBase4 host) {
        this(appComponent, null, 27);
    }

    /**
     * Variant 19, which reaches case 19 and passes a null parent to HashUtil.check.
     */
    public ImagePickerFragmentInjector(AppComponent appComponent, InjectorBase12 host) {
        this(appComponent, null, 19);
    }

    public ImagePickerFragmentInjector(AppComponent appComponent, ComponentBase4 host) {
        this(appComponent, null, 12);
    }

    public ImagePickerFragmentInjector(AppComponent appComponent, BaseFragmentInjectorModule host) {
        this(appComponent, null, 22);
    }

    public ImagePickerFragmentInjector(AppComponent appComponent, ComponentBaseAlt host) {
        this(appComponent, null, 11);
    }

    public ImagePickerFragmentInjector(AppComponent appComponent, InjectorBase13 host) {
        this(appComponent, null, 24);
    }

    public ImagePickerFragmentInjector(AppComponent appComponent, FragmentInjectorBase5 host) {
        this(appComponent, null, 8);
    }

    public ImagePickerFragmentInjector(AppComponent appComponent, ComponentBase6 host) {
        this(appComponent, null, 13);
    }

    /**
     * Variant 29 has no case label in either switch and always takes the default branches.
     */
    public ImagePickerFragmentInjector(AppComponent appComponent, ModuleBase host) {
        this(appComponent, null, 29);
    }

    public ImagePickerFragmentInjector(AppComponent appComponent, BaseFragmentInjector host) {
        this(appComponent, null, 17);
    }

    public ImagePickerFragmentInjector(AppComponent appComponent, BaseInjector host) {
        this(appComponent, null, 21);
    }

    public ImagePickerFragmentInjector(AppComponent appComponent, FragmentModuleBase host) {
        this(appComponent, null, 20);
    }

    /**
     * Variant 4, the worked example in injectImagePickerFragment.
     */
    public ImagePickerFragmentInjector(AppComponent appComponent, InjectorBase3 host) {
        this(appComponent, null, 4);
    }

    public ImagePickerFragmentInjector(AppComponent appComponent, InjectorBase4 host) {
        this(appComponent, null, 14);
    }

    public ImagePickerFragmentInjector(AppComponent appComponent, ModuleBase3 host) {
        this(appComponent, null, 5);
    }

    public ImagePickerFragmentInjector(AppComponent appComponent, InjectorBase8 host) {
        this(appComponent, null, 26);
    }

    public ImagePickerFragmentInjector(AppComponent appComponent, ComponentBase2 host) {
        this(appComponent, null, 6);
    }

    public ImagePickerFragmentInjector(AppComponent appComponent, InjectorBase5 host) {
        this(appComponent, null, 16);
    }

    /**
     * Variant 9, the last value before the ActivityInjector-only case 10.
     */
    public ImagePickerFragmentInjector(AppComponent appComponent, AbstractModule host) {
        this(appComponent, null, 9);
    }

    public ImagePickerFragmentInjector(AppComponent appComponent, BaseFragmentHandler host) {
        this(appComponent, null, 28);
    }

    public ImagePickerFragmentInjector(AppComponent appComponent, AbstractBinder host) {
        this(appComponent, null, 7);
    }

    public ImagePickerFragmentInjector(AppComponent appComponent, StubInjectorB host) {
        this(appComponent, null, 23);
    }

    public ImagePickerFragmentInjector(AppComponent appComponent, InjectorBase6 host) {
        this(appComponent, null, 25);
    }

    public ImagePickerFragmentInjector(AppComponent appComponent, BaseServiceFactory host) {
        this(appComponent, null, 15);
    }

    public ImagePickerFragmentInjector(AppComponent appComponent, FragmentInjectorBase host) {
        this(appComponent, null, 18);
    }

    /**
     * Fallback overload giving variant 2. Java chooses an overload by the argument's static type,
     * so a host declared as Object lands here even when its runtime class matches a typed
     * overload; an ActivityInjector held in an Object variable gives variant 2, not 10.
     */
    public ImagePickerFragmentInjector(AppComponent appComponent, Object o) {
        this(appComponent, null, 2);
    }

    /**
     * Every other constructor delegates here. The values are stored without validation, so any
     * int, including values outside 0 to 29, and any parent are accepted as given.
     */
    public ImagePickerFragmentInjector(AppComponent appComponent, AndroidInjector parentComponent, int variant) {
        this.variant = variant;
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }
}
