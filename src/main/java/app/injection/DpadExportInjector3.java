/*
 * Fills a DpadExportFragment's four injected fields from the AppComponent given to the
 * constructor. inject casts its argument, takes the view model factory, dialog factory and soft
 * key state from the component's providers, and gets dispatchingAndroidInjector from
 * createInjectorFactory.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.dpad.DpadExportMembersInjection;
import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;

public final class DpadExportInjector3 implements DpadExportMembersInjection {
    /**
     * Every assignment in inject reads this field, so a null component makes inject throw
     * NullPointerException.
     */
    public final AppComponent component;

    public DpadExportInjector3(final AppComponent component) {
        this.component = component;
    }

    /**
     * The cast rejects anything that is not a DpadExportFragment. viewModelFactory is assigned
     * first.
     */
    @Override
    public void inject(final Object o) {
        final DpadExportFragment dpadExportFragment = (DpadExportFragment) o;
        dpadExportFragment.viewModelFactory = (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get();
        dpadExportFragment.dispatchingAndroidInjector = this.component.createInjectorFactory();
        dpadExportFragment.dialogFactory = this.component.dialogFactoryProvider.get();
        dpadExportFragment.softKeyState = this.component.softKeyStateHolderProvider.get();
    }
}
