/*
 * Fills the fields of an ExpandedCallWidgetFragment. inject casts the argument, takes
 * dispatchingAndroidInjector from the activity component, and takes the remaining fields from
 * provider fields on the application component. Both sources are final and set once by the
 * constructor, so one injector can serve many fragments.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.domain.emergency.EmergencyUseCase;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import app.di.members.CacheScope;
import app.config.ConfigManager;
import screenlayout.OrientationController2;
import com.milalia.eptt.android.tunables.UiTunables;
import app.network.ConfigurationUseCase;

public final class ExpandedCallWidgetInjector2 implements CacheScope {

    /**
     * Used only to produce dispatchingAndroidInjector through buildViewModelFactories.
     */
    public final ActivityComponent provider;

    public final AppComponent component;

    @Override
    public final void inject(Object obj) {
        // An argument that is not an ExpandedCallWidgetFragment fails here, before any field is
        // set.
        ExpandedCallWidgetFragment instance = (ExpandedCallWidgetFragment) obj;
        instance.dispatchingAndroidInjector = this.provider.buildViewModelFactories();
        // Each field gets its own get() call, in this order; a provider that throws leaves the
        // fields above it already set.
        instance.uiTunables = (UiTunables) this.component.uiTunablesProvider.get();
        instance.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
        instance.eschatViewModelFactory = (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get();
        instance.orientationManager = (OrientationController2) this.component.orientationControllerProvider.get();
        instance.appViewState = (AppViewStateManager) this.component.appViewStateManagerProvider.get();
        ChannelListUseCase channelListUseCase = (ChannelListUseCase) this.component.channelListUseCaseProvider.get();
        instance.configurationManager = (ConfigManager) this.component.configManagerProvider.get();
        instance.commonUseCase = (ConfigurationUseCase) this.component.configurationUseCaseProvider.get();
        instance.emergencyUseCase = (EmergencyUseCase) this.component.emergencyUseCaseProvider.get();
        ContactListUseCase contactListUseCase = (ContactListUseCase) this.component.contactListUseCaseProvider.get();
    }

    /**
     * Neither argument is checked, so a null one fails only when inject reads it.
     */
    public ExpandedCallWidgetInjector2(AppComponent component, ActivityComponent provider) {
        this.component = component;
        this.provider = provider;
    }
}
