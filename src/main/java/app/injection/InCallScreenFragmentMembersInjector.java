/*
 * Populates an InCallScreenFragment with dependencies. inject casts its argument, fills
 * dispatchingAndroidInjector from the TabFragmentInjector6 holder's buildInjectorMap, and takes
 * each remaining field from an AppComponent provider, one get call per field.
 */
package app.injection;

import app.di.members.CallScope;
import com.milalia.eptt.android.fragment.InCallScreenFragment;

public final class InCallScreenFragmentMembersInjector implements CallScope {
    public final AppComponent component;

    /**
     * Consulted only for the dispatching injector map; every other field comes from component.
     */
    public final TabFragmentInjector6 holder;

    public InCallScreenFragmentMembersInjector(AppComponent appComponent, TabFragmentInjector6 tabFragmentInjector6) {
        this.component = appComponent;
        this.holder = tabFragmentInjector6;
    }

    @Override
    public final void inject(Object object) {
        InCallScreenFragment inCallScreenFragment = (InCallScreenFragment)object;
        inCallScreenFragment.dispatchingAndroidInjector = this.holder.buildInjectorMap();
        inCallScreenFragment.uiTunables = this.component.uiTunablesProvider.get();
        inCallScreenFragment.dialogFactory = this.component.dialogFactoryProvider.get();
        inCallScreenFragment.eschatViewModelFactory = this.component.viewModelFactoryProvider.get();
        inCallScreenFragment.orientationManager = this.component.orientationControllerProvider.get();
        inCallScreenFragment.appViewState = this.component.appViewStateManagerProvider.get();
        // cuc here and commonUseCase at the end both come from configurationUseCaseProvider, each
        // through its own get call; backPressUseCase comes from flagStoreProvider.
        inCallScreenFragment.cuc = this.component.configurationUseCaseProvider.get();
        inCallScreenFragment.optionMenuManager = this.component.callViewOptionsMenuProvider.get();
        inCallScreenFragment.navigator = this.component.navigationProvider.get();
        inCallScreenFragment.inCallScreenNav = this.component.cwTabNavigationInProvider.get();
        inCallScreenFragment.vpm = this.component.viewPagerManagerProvider.get();
        inCallScreenFragment.channelLstUsc = this.component.channelListUseCaseProvider.get();
        inCallScreenFragment.apwMng = this.component.showApwMngProvider.get();
        inCallScreenFragment.backPressUseCase = this.component.flagStoreProvider.get();
        inCallScreenFragment.commonUseCase = this.component.configurationUseCaseProvider.get();
    }
}
