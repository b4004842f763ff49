/*
 * Fills the fields of a DpadImagePickerFragment from AppComponent: inject casts its argument, then
 * assigns six fields in turn from the component's providers and methods.
 */
package app.injection;

import app.dpad2.SoftKeyManager;
import com.milalia.eptt.android.tunables.UiTunables;

import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.dpad.messaging.DpadImagePickerFragment;

public final class DpadImagePickerInjector2 implements app.di.dpad.DpadImagePickerMembersInjection {
    public final AppComponent appComponent;

    /**
     * The component is kept for the life of the injector and read again on every inject call.
     */
    public DpadImagePickerInjector2(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object object) {
        DpadImagePickerFragment dpadImagePickerFragment = (DpadImagePickerFragment)object;
        // Comes from createInjectorFactory, a method call, unlike the four provider-backed fields
        // set below.
        dpadImagePickerFragment.dispatchingAndroidInjector = this.appComponent.createInjectorFactory();
        dpadImagePickerFragment.uiTunables = (UiTunables)this.appComponent.uiTunablesProvider.get();
        dpadImagePickerFragment.dialogFactory = (com.milalia.eptt.android.dialog.DialogFactory)this.appComponent.dialogFactoryProvider.get();
        dpadImagePickerFragment.permissionQueueUseCase = (PermissionQueueUseCase)this.appComponent.permissionQueueUseCaseProvider.get();
        dpadImagePickerFragment.dpadSoftKeyMng = (SoftKeyManager)this.appComponent.softKeyManagerProvider.get();
        // Goes through the static AppComponent.provideDeviceManager with this component passed in,
        // rather than through a provider field.
        dpadImagePickerFragment.dpadDevice = AppComponent.provideDeviceManager(this.appComponent);
    }
}
