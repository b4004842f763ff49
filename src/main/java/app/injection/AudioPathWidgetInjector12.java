/*
 * Members injector for AudioPathWidgetFragment. It fills five shared UI fields from AppComponent
 * providers and takes its child injector map from the ActivityComponent. Every inject call calls
 * get() on each provider again.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.StateScope;

import com.milalia.eptt.android.di.base.ESChatDaggerFragment;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;
import com.milalia.eptt.android.viewState.AppViewStateManager;

import com.milalia.eptt.android.tunables.UiTunables;
import screenlayout.OrientationController2;

public final class AudioPathWidgetInjector12 implements StateScope {
    public final ActivityComponent factory;
    public final AppComponent app;

    public AudioPathWidgetInjector12(AppComponent app, ActivityComponent factory) {
        this.app = app;
        this.factory = factory;
    }

    @Override
    public void inject(Object instance) {
        // Cast to the widget type but held in a base-class variable, so the fields set below
        // belong to that base class. A wrong type throws ClassCastException.
        ESChatDaggerFragment fragment = (AudioPathWidgetFragment) instance;
        // The child injector map comes from the ActivityComponent, not from app.
        fragment.dispatchingAndroidInjector = factory.buildViewModelFactories();
        fragment.uiTunables = (UiTunables) app.uiTunablesProvider.get();
        fragment.dialogFactory = (DialogFactory) app.dialogFactoryProvider.get();
        fragment.eschatViewModelFactory = (ViewModelProvider.Factory) app.viewModelFactoryProvider.get();
        fragment.orientationManager = (OrientationController2) app.orientationControllerProvider.get();
        fragment.appViewState = (AppViewStateManager) app.appViewStateManagerProvider.get();
    }
}
