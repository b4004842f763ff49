/*
 * Fills a DpadAboutFragment's fields from the app component's providers and from an activity
 * injector given at construction. inject casts the target and takes the dispatching injector from
 * the activity injector. It then reads each remaining dependency from its provider, except the
 * about use case, which it builds directly.
 */
package app.injection;

import app.di.dpad.DpadAboutMembersInjection;

import androidx.lifecycle.ViewModelProvider;

import app.network.NinjaCounter;
import screenlayout.OrientationController2;
import com.milalia.eptt.android.tunables.UiTunables;
import usecase.AboutUseCaseImpl;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.dpad.about.DpadAboutFragment;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.viewState.AppViewStateManager;

public final class DpadAboutInjector3 implements DpadAboutMembersInjection {
    /**
     * Gives the fragment its dispatching Android injector through buildInjectorMap, called again
     * on every inject.
     */
    public final ActivityInjector resolver;
    /**
     * Source of every provider read in inject; it must be non-null, or the first provider read
     * throws NullPointerException.
     */
    public final AppComponent component;

    public DpadAboutInjector3(AppComponent appComponent, ActivityInjector activityInjector) {
        component = appComponent;
        resolver = activityInjector;
    }

    @Override
    public final void inject(Object target) {
        DpadAboutFragment obj = (DpadAboutFragment) target;
        obj.dispatchingAndroidInjector = resolver.buildInjectorMap();
        obj.uiTunables = (UiTunables) component.uiTunablesProvider.get();
        obj.dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
        obj.eschatViewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
        obj.orientationManager = (OrientationController2) component.orientationControllerProvider.get();
        obj.appViewState = (AppViewStateManager) component.appViewStateManagerProvider.get();
        obj.navigation = (ESChatNavigation) component.navigationProvider.get();
        // Both navigation fields come from the same provider through separate get calls, so
        // whether they hold one object depends on that provider's scope.
        obj.navigationHelper = (ESChatNavigation) component.navigationProvider.get();
        // Built fresh on each inject instead of taken from the component, so each injected
        // fragment gets its own instance.
        obj.aboutUseCase = new AboutUseCaseImpl();
        obj.ninjaCounter = (NinjaCounter) component.ninjaCounterProvider.get();
        obj.toolbarController = (ESChatToolbarController) component.toolbarControllerProvider.get();
    }
}
