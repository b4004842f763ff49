/*
 * Members injector for DpadImagePickerFragment whose behaviour depends on an int kind fixed by
 * whichever constructor is chosen. Every overload funnels into the three-argument constructor, and
 * only the ActivityInjector one keeps its argument as arg. inject casts the object and delegates
 * to injectFragment, which populates the fragment solely for kind 11.
 */
package app.injection;

import app.di.dpad.DpadImagePickerSubcomponent;
import app.dpad2.SoftKeyManager;
import com.milalia.eptt.android.tunables.UiTunables;
import app.util.HashUtil;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.dpad.messaging.DpadImagePickerFragment;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import dagger.android.AndroidInjector;

public final class ImagePickerInjector2 implements DpadImagePickerSubcomponent {
    // Which of the combined injector variants this instance is; only variant 11 injects.
    public int kind;
    public final AppComponent component;
    public final AndroidInjector arg;

    public ImagePickerInjector2(AppComponent component) {
        this(component, null, 0);
    }

    /**
     * The int value is ignored; calling with any int selects kind 1.
     */
    public ImagePickerInjector2(AppComponent component, int i) {
        this(component, null, 1);
    }

    /**
     * Each overload from here on maps a parameter type to a fixed kind, such as HashUtil to 3 or
     * BaseDialogFactory to 17, and discards the argument itself.
     */
    public ImagePickerInjector2(AppComponent component, HashUtil hashUtil) {
        this(component, null, 3);
    }

    public ImagePickerInjector2(AppComponent component, ActivityInjector activityInjector) {
        this(component, activityInjector, 11);
    }

    public ImagePickerInjector2(AppComponent component, BaseDialogFactory baseDialogFactory) {
        this(component, null, 17);
    }

    /**
     * As the Object overload, Java picks it only when no more specific parameter type matches the
     * argument's static type; a StubInjectorA argument, for example, goes to kind 9 instead.
     */
    public ImagePickerInjector2(AppComponent component, Object o) {
        this(component, null, 2);
    }

    public ImagePickerInjector2(AppComponent component, AbstractInjectorThree abstractInjectorThree) {
        this(component, null, 12);
    }

    public ImagePickerInjector2(AppComponent component, BaseComponent baseComponent) {
        this(component, null, 8);
    }

    public ImagePickerInjector2(AppComponent component, StubInjectorB stubInjectorB) {
        this(component, null, 7);
    }

    public ImagePickerInjector2(AppComponent component, InjectorBase8 injectorBase8) {
        this(component, null, 16);
    }

    public ImagePickerInjector2(AppComponent component, InjectorModuleBase injectorModuleBase) {
        this(component, null, 6);
    }

    public ImagePickerInjector2(AppComponent component, FragmentInjectorBase2 fragmentInjectorBase2) {
        this(component, null, 18);
    }

    public ImagePickerInjector2(AppComponent component, ModuleBase6 moduleBase6) {
        this(component, null, 13);
    }

    public ImagePickerInjector2(AppComponent component, StubInjectorE stubInjectorE) {
        this(component, null, 10);
    }

    public ImagePickerInjector2(AppComponent component, InjectorBaseD injectorBaseD) {
        this(component, null, 5);
    }

    public ImagePickerInjector2(AppComponent component, StubInjectorD stubInjectorD) {
        this(component, null, 14);
    }

    public ImagePickerInjector2(AppComponent component, StubInjectorA stubInjectorA) {
        this(component, null, 9);
    }

    public ImagePickerInjector2(AppComponent component, InjectorBaseTwo injectorBaseTwo) {
        this(component, null, 4);
    }

    public ImagePickerInjector2(AppComponent component, AbstractDpadInjector abstractDpadInjector) {
        this(component, null, 15);
    }

    public ImagePickerInjector2(AppComponent component2, AndroidInjector arg, int kind) {
        this.kind = kind;
        component = component2;
        this.arg = arg;
    }

    @Override
    public final void inject(Object obj) {
        injectFragment((DpadImagePickerFragment) obj);
    }

    /**
     * For kind 11, the child injector map from arg is set first, then five dependencies from the
     * component; a non-ActivityInjector arg fails the cast before any field is written.
     */
    public final void injectFragment(DpadImagePickerFragment instance) {
        AndroidInjector arg = this.arg;
        // Every kind other than 11 leaves through this branch without writing any fragment field.
        if (kind != 11) {
            HashUtil.check(arg);
            throw null;
        }
        instance.dispatchingAndroidInjector = ((ActivityInjector) arg).buildInjectorMap();
        AppComponent appComponent = component;
        instance.uiTunables = (UiTunables) appComponent.uiTunablesProvider.get();
        instance.dialogFactory = (DialogFactory) appComponent.dialogFactoryProvider.get();
        instance.permissionQueueUseCase = (PermissionQueueUseCase) appComponent.permissionQueueUseCaseProvider.get();
        instance.dpadSoftKeyMng = (SoftKeyManager) appComponent.softKeyManagerProvider.get();
        // The device manager comes from a static AppComponent helper that takes the component, not
        // from a provider lookup.
        instance.dpadDevice = AppComponent.provideDeviceManager(appComponent);
    }
}
