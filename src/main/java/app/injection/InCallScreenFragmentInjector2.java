/*
 * Supplies an InCallScreenFragment's collaborators when inject receives it. inject casts the
 * argument, takes the child injector from the tab members injector, then assigns the remaining
 * fields in order from providers on the AppComponent. Both collaborators are fixed by the
 * constructor, and each inject call reads every provider again.
 */
package app.injection;

import app.di.members.CallScope;

import androidx.lifecycle.ViewModelProvider;

import app.incall.CwTabNavigationIn;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import com.milalia.eptt.android.tunables.UiTunables;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.ShowApwMng;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.fragment.InCallScreenFragment;
import com.milalia.eptt.android.managers.ViewPagerManager;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.optionmenus.CallViewOptionsMenu;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import screenlayout.OrientationController2;

/**
 * Fills every injected field of an InCallScreenFragment. The values come from AppComponent
 * providers plus a child injector built from the TabFragmentMembersInjector.
 */
public final class InCallScreenFragmentInjector2 implements CallScope { public final AppComponent component; public final TabFragmentMembersInjector inCallDependency; public InCallScreenFragmentInjector2(AppComponent component, TabFragmentMembersInjector inCallDependency) { this.component = component;
    this.inCallDependency = inCallDependency;} @Override public final void inject(Object o) { InCallScreenFragment instance = (InCallScreenFragment) o;
    // Read before any component provider, so if building the injector map fails, no other field of
    // the fragment is assigned.
    instance.dispatchingAndroidInjector = this.inCallDependency.injectorMapOf_FragmentInjector();
    instance.uiTunables = (UiTunables)this.component.uiTunablesProvider.get();
    instance.dialogFactory = (DialogFactory)this.component.dialogFactoryProvider.get();
    // Each cast checks the provider's result at run time; a value of another type throws
    // ClassCastException at that field, leaving the fields after it unassigned.
    instance.eschatViewModelFactory = (ViewModelProvider.Factory)this.component.viewModelFactoryProvider.get();
    instance.orientationManager = (OrientationController2)this.component.orientationControllerProvider.get();
    instance.appViewState = (AppViewStateManager)this.component.appViewStateManagerProvider.get();
    // cuc and commonUseCase both read configurationUseCaseProvider; whether they end up as one
    // shared instance depends on that provider's scoping.
    instance.cuc = (ConfigurationUseCase)this.component.configurationUseCaseProvider.get();
    instance.optionMenuManager = (CallViewOptionsMenu)this.component.callViewOptionsMenuProvider.get();
    instance.navigator = (ESChatNavigation)this.component.navigationProvider.get();
    instance.inCallScreenNav = (CwTabNavigationIn)this.component.cwTabNavigationInProvider.get();
    instance.vpm = (ViewPagerManager)this.component.viewPagerManagerProvider.get();
    instance.channelLstUsc = (ChannelListUseCase)this.component.channelListUseCaseProvider.get();
    instance.apwMng = (ShowApwMng)this.component.showApwMngProvider.get();
    // backPressUseCase receives the value from flagStoreProvider, cast to FlagStore.
    instance.backPressUseCase = (FlagStore)this.component.flagStoreProvider.get();
    instance.commonUseCase = (ConfigurationUseCase)this.component.configurationUseCaseProvider.get();
    return;} }
