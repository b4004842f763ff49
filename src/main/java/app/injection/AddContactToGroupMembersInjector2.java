/*
 * Fills the dependency fields of an AddContactToGroupFragment from two components stored at
 * construction. inject casts its argument, takes the injector map from the activity-level
 * component, then fetches each remaining dependency from a provider on the app-level component and
 * assigns it to the matching fragment field. Both components must be non-null before inject runs,
 * because every assignment dereferences one of them.
 */
package app.injection;

import app.di.members.EventScope;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import app.talnedor.bridge.ListenerRegistry;
import screenlayout.OrientationController2;
import com.milalia.eptt.android.tunables.UiTunables;

public final class AddContactToGroupMembersInjector2 implements EventScope {
    public final AppComponent appComponent;
    public final ActivityComponent fragmentComponent;

    /**
     * Both references are stored as given and read again on every inject call, so one injector can
     * serve many fragments.
     */
    public AddContactToGroupMembersInjector2(AppComponent appComponent, ActivityComponent fragmentComponent) {
        this.appComponent = appComponent;
        this.fragmentComponent = fragmentComponent;
    }

    @Override
    public final void inject(Object obj) {
        AddContactToGroupFragment fragment = (AddContactToGroupFragment) obj;

        // The injector map comes from the activity component. All later fields come from
        // appComponent.
        fragment.dispatchingAndroidInjector = this.fragmentComponent.buildViewModelFactories();
        fragment.uiTunables = (UiTunables) this.appComponent.uiTunablesProvider.get();
        fragment.dialogFactory = (DialogFactory) this.appComponent.dialogFactoryProvider.get();
        // A provider get runs on each inject, so whether two fragments share one instance depends
        // on how that provider is scoped.
        fragment.eschatViewModelFactory = (ViewModelProvider.Factory) this.appComponent.viewModelFactoryProvider.get();
        fragment.orientationManager = (OrientationController2) this.appComponent.orientationControllerProvider.get();
        fragment.appViewState = (AppViewStateManager) this.appComponent.appViewStateManagerProvider.get();
        ListenerRegistry listenerRegistry = (ListenerRegistry) this.appComponent.listenerRegistryProvider.get();
        // Field names do not match provider names here: backPressUseCase takes the FlagStore and
        // pttVmUseCaseImpl the PttViewModelUseCase, so match by type when editing.
        fragment.commonUseCase = (ConfigurationUseCase) this.appComponent.configurationUseCaseProvider.get();
        fragment.backPressUseCase = (FlagStore) this.appComponent.flagStoreProvider.get();
        fragment.pttVmUseCaseImpl = (PttViewModelUseCase) this.appComponent.pttViewModelUseCaseProvider.get();
    }
}
