/*
 * Fills a SplashFragment's dependencies: dispatchingAndroidInjector from the ActivityInjector
 * holder's buildInjectorMap, the rest from AppComponent providers, one get call per field, and
 * finally one provider call whose result is discarded.
 */
package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;

public final class SplashFragmentMembersInjector implements ReceiverScope {
    public final AppComponent component;

    public final ActivityInjector holder;

    public SplashFragmentMembersInjector(AppComponent appComponent, ActivityInjector activityInjector) {
        this.component = appComponent;
        this.holder = activityInjector;
    }

    @Override
    public final void inject(Object object) {
        SplashFragment splashFragment = (SplashFragment)object;
        splashFragment.dispatchingAndroidInjector = this.holder.buildInjectorMap();
        splashFragment.uiTunables = this.component.uiTunablesProvider.get();
        splashFragment.dialogFactory = this.component.dialogFactoryProvider.get();
        splashFragment.eschatViewModelFactory = this.component.viewModelFactoryProvider.get();
        splashFragment.orientationManager = this.component.orientationControllerProvider.get();
        splashFragment.appViewState = this.component.appViewStateManagerProvider.get();
        splashFragment.permissionQueueUseCase = this.component.permissionQueueUseCaseProvider.get();
        // Second get on appViewStateManagerProvider, this time for viewStateManager.
        splashFragment.viewStateManager = this.component.appViewStateManagerProvider.get();
        splashFragment.commonUsc = this.component.configurationUseCaseProvider.get();
        splashFragment.callManagerUseCase = this.component.callUseCaseProvider.get();
        // sessionUseCase comes from flagStoreProvider and channelUseCase from
        // pttViewModelUseCaseProvider, not from providers with matching names.
        splashFragment.sessionUseCase = this.component.flagStoreProvider.get();
        splashFragment.channelUseCase = this.component.pttViewModelUseCaseProvider.get();
        splashFragment.refreshPresenceUseCase = this.component.refreshPresenceUseCaseProvider.get();
        // The value is not stored, but the provider is still resolved.
        this.component.navigationProvider.get();
    }
}
