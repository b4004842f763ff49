/*
 * Fills the injectable fields of an AboutFragment from the two components given at construction.
 * The ActivityComponent holder supplies dispatchingAndroidInjector through
 * buildViewModelFactories. The AppComponent graph supplies seven more fields, each read from its
 * provider with get() and cast to the field's type. inject casts the host first, so a host of
 * another type fails with ClassCastException before any field is set. Fields are set in source
 * order, so if a provider throws, the fields above it stay assigned and those below keep their
 * earlier values.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.fragment.AboutFragment;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.viewState.AppViewStateManager;

import usecase.AboutUseCaseImpl;

import com.milalia.eptt.android.tunables.UiTunables;

import app.di.members.GroupScope;
import app.network.NinjaCounter;

import screenlayout.OrientationController2;

public final class AboutFragmentAltInjector implements GroupScope {

    public final AppComponent graph;

    public final ActivityComponent holder;

    public AboutFragmentAltInjector(AppComponent graph, ActivityComponent holder) {
        this.graph = graph;
        this.holder = holder;
    }

    @Override
    public final void inject(Object host) {
        final AboutFragment mInstance = ((AboutFragment)host);
        // Taken from holder rather than graph; this is the only field the ActivityComponent
        // supplies.
        mInstance.dispatchingAndroidInjector = holder.buildViewModelFactories();
        final AppComponent component = graph;
        
        mInstance.uiTunables = (UiTunables)component.uiTunablesProvider.get();
        mInstance.dialogFactory = (DialogFactory)component.dialogFactoryProvider.get();
        mInstance.eschatViewModelFactory = (ViewModelProvider.Factory)component.viewModelFactoryProvider.get();
        mInstance.orientationManager = (OrientationController2)component.orientationControllerProvider.get();
        mInstance.appViewState = (AppViewStateManager)component.appViewStateManagerProvider.get();
        mInstance.navigationHelper = (ESChatNavigation)component.navigationProvider.get();
        // A new AboutUseCaseImpl is created per injection rather than taken from the graph.
        mInstance.aboutUseCase = new AboutUseCaseImpl();
        mInstance.ninjaCounter = (NinjaCounter)component.ninjaCounterProvider.get();
    }
}
