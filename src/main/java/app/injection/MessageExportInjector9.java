/*
 * Sets three fields of a MessageExportFragment from AppComponent: inject casts its argument, takes
 * the view model factory and the dialog factory from component providers, and takes the
 * dispatching injector from createInjectorFactory.
 */
package app.injection;

import app.di.members.TokenScope;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportInjector9 implements TokenScope {
    public final AppComponent appComponent;

    public MessageExportInjector9(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object object) {
        MessageExportFragment messageExportFragment = (MessageExportFragment)object;
        // An argument that is not a MessageExportFragment has already thrown ClassCastException at
        // the cast above, so no field is set in that case.
        messageExportFragment.viewModelFactory = (ViewModelProvider.Factory)this.appComponent.viewModelFactoryProvider.get();
        messageExportFragment.dispatchingAndroidInjector = this.appComponent.createInjectorFactory();
        // Assigned without a cast, unlike the view model factory, so the value returned by
        // dialogFactoryProvider's get must already fit the type of the field.
        messageExportFragment.dialogFactory = this.appComponent.dialogFactoryProvider.get();
    }
}
