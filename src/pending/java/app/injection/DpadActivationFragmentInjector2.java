package app.injection;

import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;

public final class DpadActivationFragmentInjector2 implements app.di.dpad.DpadActivationMembersInjection {
    public final AppComponent component;
    public final ActivityInjector viewModelHolder;

    public DpadActivationFragmentInjector2(AppComponent component, ActivityInjector viewModelHolder) {
        this.component = component;
        this.viewModelHolder = viewModelHolder;
    }

    @Override
    public final void inject(Object obj) {
        // A non-DpadActivationFragment argument throws ClassCastException before any field is set.
        DpadActivationFragment instance = (DpadActivationFragment) obj;
        // The injector map comes from the activity-level holder, and every other field comes from
        // the app component.
        instance.c0 = this.viewModelHolder.buildInjectorMap();
        AppComponent appComponent = this.component;
        instance.d0 = appComponent.C0.get();
        instance.e0 = appComponent.g1.get();
        instance.f0 = appComponent.t3.get();
        instance.g0 = appComponent.G1.get();
        // Z0 is read twice, for h0 and k0. Each get() is a separate call on the same provider.
        instance.h0 = appComponent.Z0.get();
        instance.j0 = appComponent.j1.get();
        instance.k0 = appComponent.Z0.get();
        // G0 also feeds commonUseCase below, so both fields come from the same provider.
        instance.l0 = appComponent.G0.get();
        instance.m0 = appComponent.V0.get();
        instance.n0 = appComponent.B3.get();
        instance.o0 = appComponent.C3.get();
        instance.p0 = appComponent.c1.get();
        instance.z0 = appComponent.D3.get();
        com.milalia.eptt.android.navigation.ESChatNavigation eSChatNavigation = appComponent.W1.get();
        com.milalia.eptt.android.sdklisteners.ESChatEventListener chatEventListener = appComponent.R0.get();
        instance.A0 = appComponent.F0.get();
        // The device manager comes from a static helper on AppComponent, not from a provider
        // field.
        instance.dpadDevice = AppComponent.provideDeviceManager(appComponent);
        instance.softKeyManager = appComponent.p3.get();
        instance.toolbarController = appComponent.h3.get();
        instance.commonUseCase = appComponent.G0.get();
    }
}
