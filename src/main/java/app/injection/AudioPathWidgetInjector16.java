/*
 * Fills the injected fields of an AudioPathWidgetFragment, typed through its ESChatDaggerFragment
 * base, from the two components given at construction. The dispatching injector comes from
 * provider.buildInjectorMap(). The other five fields come from providers on app, each fetched with
 * get() and cast to the field's type.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.di.base.ESChatDaggerFragment;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

import app.di.members.StateScope;
import com.milalia.eptt.android.tunables.UiTunables;
import screenlayout.OrientationController2;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.viewState.AppViewStateManager;

public final class AudioPathWidgetInjector16 implements StateScope {
    public final AppComponent app;

    public final ActivityInjector provider;

    public AudioPathWidgetInjector16(AppComponent app, ActivityInjector provider) {
        this.app = app; this.provider = provider;
    }

    @Override
    public final void inject(Object fragment) {

        // The cast checks for AudioPathWidgetFragment even though the variable has the base type,
        // so any other ESChatDaggerFragment subclass throws ClassCastException.
        final ESChatDaggerFragment fragmentTypeElement = (AudioPathWidgetFragment) fragment;
        fragmentTypeElement.dispatchingAndroidInjector = provider.buildInjectorMap();
        fragmentTypeElement.uiTunables = (UiTunables) app.uiTunablesProvider.get();
        fragmentTypeElement.dialogFactory = ((DialogFactory) app.dialogFactoryProvider.get());
        fragmentTypeElement.eschatViewModelFactory = ((ViewModelProvider.Factory) app.viewModelFactoryProvider.get());
        fragmentTypeElement.orientationManager = ((OrientationController2) app.orientationControllerProvider.get());
        fragmentTypeElement.appViewState = ((AppViewStateManager) app.appViewStateManagerProvider.get());
    }


}
