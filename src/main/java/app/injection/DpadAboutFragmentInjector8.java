/*
 * Fills the fields of a DpadAboutFragment in one pass. The child injector comes from the
 * component's createInjectorFactory, the about use case is built fresh here, and the rest come
 * from providers on the shared AppComponent. Each get() result is cast to its field's type, so a
 * provider bound to the wrong type fails here with ClassCastException.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import usecase.AboutUseCaseImpl;
import app.di.dpad.DpadAboutMembersInjection;
import app.network.NinjaCounter;
import com.milalia.eptt.android.tunables.UiTunables;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.dpad.about.DpadAboutFragment;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.viewState.AppViewStateManager;

public final class DpadAboutFragmentInjector8 implements DpadAboutMembersInjection {
    /**
     * Source of every provider and of the child injector. It is dereferenced on each inject call,
     * so it must be non-null by then.
     */
    public final AppComponent appComponent;

    public DpadAboutFragmentInjector8(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object arg) {
        DpadAboutFragment dpadAboutFragment = (DpadAboutFragment) arg;
        dpadAboutFragment.dispatchingAndroidInjector = appComponent.createInjectorFactory();
        dpadAboutFragment.uiTunables = (UiTunables) appComponent.uiTunablesProvider.get();
        dpadAboutFragment.dialogFactory = (DialogFactory) appComponent.dialogFactoryProvider.get();
        dpadAboutFragment.eschatViewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
        dpadAboutFragment.orientationManager = (screenlayout.OrientationController2) appComponent.orientationControllerProvider.get();
        dpadAboutFragment.appViewState = (AppViewStateManager) appComponent.appViewStateManagerProvider.get();
        dpadAboutFragment.navigation = (ESChatNavigation) appComponent.navigationProvider.get();
        // A new AboutUseCaseImpl is made on every inject call, so two injected fragments never
        // share one, and no provider is consulted for it.
        dpadAboutFragment.aboutUseCase = new AboutUseCaseImpl();
        dpadAboutFragment.ninjaCounter = (NinjaCounter) appComponent.ninjaCounterProvider.get();
        dpadAboutFragment.toolbarController = (ESChatToolbarController) appComponent.toolbarControllerProvider.get();
    }
}
