/*
 * Injects a PlayBackFragment: the dispatching injector comes from the ActivityComponent holder's
 * buildViewModelFactories and the other fields from AppComponent providers, one get call each.
 */
package app.injection;

import app.di.members.ActivityScope;
import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackFragmentMembersInjector implements ActivityScope {
    public final AppComponent component;

    /**
     * Activity-level object consulted only for the dispatching injector.
     */
    public final ActivityComponent holder;

    public PlayBackFragmentMembersInjector(AppComponent appComponent, ActivityComponent activityComponent) {
        this.component = appComponent;
        this.holder = activityComponent;
    }

    @Override
    public final void inject(Object object) {
        PlayBackFragment playBackFragment = (PlayBackFragment)object;
        playBackFragment.dispatchingAndroidInjector = this.holder.buildViewModelFactories();
        playBackFragment.uiTunables = this.component.uiTunablesProvider.get();
        playBackFragment.dialogFactory = this.component.dialogFactoryProvider.get();
        playBackFragment.eschatViewModelFactory = this.component.viewModelFactoryProvider.get();
        playBackFragment.orientationManager = this.component.orientationControllerProvider.get();
        playBackFragment.appViewState = this.component.appViewStateManagerProvider.get();
        // commonUseCase is read from configurationUseCaseProvider, and apwMng below from
        // showApwMngProvider.
        playBackFragment.commonUseCase = this.component.configurationUseCaseProvider.get();
        // The value is not stored, but the provider is still resolved.
        this.component.callUseCaseProvider.get();
        playBackFragment.apwMng = this.component.showApwMngProvider.get();
    }
}
