/*
 * Fills an AboutFragment's fields: inject casts the object and passes the stored activity-level
 * injector to the private helper, which sets the fragment's dispatching injector from that
 * injector's buildInjectorMap and then takes the UI tunables, dialog factory, view-model factory,
 * orientation, view-state, navigation and counter objects from the app component's providers, in
 * that order.
 */
package app.injection;

import usecase.AboutUseCaseImpl;
import com.milalia.eptt.android.fragment.AboutFragment;
import app.di.members.GroupScope;

public final class AboutFragmentMembersInjector implements GroupScope {
    public final AppComponent appComponent;
    public final ActivityInjector activityComponent;

    public AboutFragmentMembersInjector(AppComponent appComponent, ActivityInjector activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final void inject(Object instance) {
        // A non-AboutFragment argument throws ClassCastException here, while null passes the cast
        // and then fails with NullPointerException at the first field write.
        injectAboutFragment((AboutFragment) instance, activityComponent);
    }

    private AboutFragment injectAboutFragment(AboutFragment arg, ActivityInjector aActivityComponent) {
        arg.dispatchingAndroidInjector = aActivityComponent.buildInjectorMap();
        arg.uiTunables = appComponent.uiTunablesProvider.get();
        arg.dialogFactory = appComponent.dialogFactoryProvider.get();
        arg.eschatViewModelFactory = appComponent.viewModelFactoryProvider.get();
        arg.orientationManager = appComponent.orientationControllerProvider.get();
        arg.appViewState = appComponent.appViewStateManagerProvider.get();
        arg.navigationHelper = appComponent.navigationProvider.get();
        // AboutUseCaseImpl is created directly, so each AboutFragment gets its own instance and never
        // a shared one.
        arg.aboutUseCase = new AboutUseCaseImpl();
        arg.ninjaCounter = appComponent.ninjaCounterProvider.get();
        return arg;
    }
}
