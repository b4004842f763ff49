/*
 * Supplies a GroupListFragment's collaborators when inject receives it. inject casts the argument,
 * then assigns one field after another, each pulled from a named provider on the shared
 * AppComponent. The exceptions are the child injector, which comes from the tab dependency, and
 * the menu presenter, which is constructed here. Both collaborators are fixed by the constructor,
 * and every inject call reassigns all fields again.
 */
package app.injection;

import app.di.members.DeviceScope;

import androidx.lifecycle.ViewModelProvider;

import app.members.GroupMemberUtil;
import app.menu2.GroupListPresenter;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import com.milalia.eptt.android.tunables.UiTunables;
import app.ui.slide.GroupListSwipeCallback;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.domain.DialogUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.fragment.GroupListFragment;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import screenlayout.OrientationController2;

/**
 * Fills every injected field of a GroupListFragment. Most values come from AppComponent providers,
 * and the fragment's own injector comes from the TabFragmentInjector6.
 */
public final class GroupListFragmentInjector5 implements DeviceScope { public final AppComponent component; public final TabFragmentInjector6 groupDependency; public GroupListFragmentInjector5(AppComponent component, TabFragmentInjector6 groupDependency) { this.component = component;
    this.groupDependency = groupDependency;} @Override public final void inject(Object o) { GroupListFragment instance = (GroupListFragment) o;
    // Assignments run strictly in this order, so an exception from any provider or cast leaves the
    // fields above it set and those below it untouched.
    instance.dispatchingAndroidInjector = this.groupDependency.buildInjectorMap();
    // Each cast checks the provider's result at run time, so a value of another type throws
    // ClassCastException at that field.
    instance.uiTunables = (UiTunables)this.component.uiTunablesProvider.get();
    instance.dialogFactory = (DialogFactory)this.component.dialogFactoryProvider.get();
    instance.eschatViewModelFactory = (ViewModelProvider.Factory)this.component.viewModelFactoryProvider.get();
    instance.orientationManager = (OrientationController2)this.component.orientationControllerProvider.get();
    instance.appViewState = (AppViewStateManager)this.component.appViewStateManagerProvider.get();
    instance.permissionQueueUseCase = (PermissionQueueUseCase)this.component.permissionQueueUseCaseProvider.get();
    // appViewState was filled from the same appViewStateManagerProvider; whether the two fields
    // hold one shared instance depends on that provider's scoping.
    instance.viewStateManager = (AppViewStateManager)this.component.appViewStateManagerProvider.get();
    // configurationUseCaseProvider is read three times in this method: here, for the presenter,
    // and for commonUseCase.
    instance.commonUsc = (ConfigurationUseCase)this.component.configurationUseCaseProvider.get();
    instance.callManagerUseCase = (CallUseCase)this.component.callUseCaseProvider.get();
    instance.sessionUseCase = (FlagStore)this.component.flagStoreProvider.get();
    instance.channelUseCase = (PttViewModelUseCase)this.component.pttViewModelUseCaseProvider.get();
    instance.refreshPresenceUseCase = (RefreshPresenceUseCase)this.component.refreshPresenceUseCaseProvider.get();
    // Uses new, so every inject call gives the fragment a fresh GroupListPresenter. It is built
    // from four provider results read now, passed in the order configuration, group list, default
    // callee, dialog.
    instance.menuHandler = new GroupListPresenter((ConfigurationUseCase)this.component.configurationUseCaseProvider.get(), (GroupListUseCase)this.component.groupListUseCaseProvider.get(), (DefaultCalleeUseCase)this.component.defaultCalleeUseCaseProvider.get(), (DialogUseCase)this.component.dialogUseCaseProvider.get());
    instance.swipeCallBack = (GroupListSwipeCallback)this.component.groupListSwipeCallbackProvider.get();
    // defaultCalleeUseCaseProvider and, below, groupListUseCaseProvider are read a second time
    // here, apart from the values already handed to the presenter.
    instance.defaultCalleeUsc = (DefaultCalleeUseCase)this.component.defaultCalleeUseCaseProvider.get();
    instance.grpMemberUtilImpl = (GroupMemberUtil)this.component.groupMemberUtilProvider.get();
    instance.groupListUseCase = (GroupListUseCase)this.component.groupListUseCaseProvider.get();
    instance.commonUseCase = (ConfigurationUseCase)this.component.configurationUseCaseProvider.get();
    return;} }
