/*
 * Sets the dependency fields of a PlayBackFragment from an ActivityInjector host and the
 * AppComponent's providers, in the order written. Its list is shorter than in the other fragment
 * injectors: after the shared screen fields it adds only commonUseCase and apwMng.
 */
package app.injection;

import app.di.members.ActivityScope;
import com.milalia.eptt.android.fragment.PlayBackFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.fragment.PlayBackFragment}.
 */
public final class PlayBackFragmentInjector9 implements ActivityScope {
  private final AppComponent component;

  /**
   * Supplies the dispatchingAndroidInjector through buildInjectorMap each time inject runs.
   */
  private final ActivityInjector host;

  public PlayBackFragmentInjector9(AppComponent component, ActivityInjector host) {
    this.component = component;
    this.host = host;
  }

  @Override
  public void inject(Object instance) {
    // Any other argument type throws ClassCastException before the assignments begin.
    PlayBackFragment typedInstance = (PlayBackFragment) instance;
    typedInstance.dispatchingAndroidInjector = host.buildInjectorMap();
    typedInstance.uiTunables = this.component.uiTunablesProvider.get();
    typedInstance.dialogFactory = this.component.dialogFactoryProvider.get();
    typedInstance.eschatViewModelFactory = this.component.viewModelFactoryProvider.get();
    typedInstance.orientationManager = this.component.orientationControllerProvider.get();
    typedInstance.appViewState = this.component.appViewStateManagerProvider.get();
    typedInstance.commonUseCase = this.component.configurationUseCaseProvider.get();
    this.component.callUseCaseProvider.get();
    // apwMng is filled from the showApwMng binding, last in the sequence.
    typedInstance.apwMng = this.component.showApwMngProvider.get();
  }
}
