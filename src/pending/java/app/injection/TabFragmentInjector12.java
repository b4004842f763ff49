/*
 * Implements FragmentScope's inject for TabFragment. After casting the argument it calls
 * bindActivityClasses, which puts 41 class-to-provider pairs from the AppComponent into a Guava
 * ImmutableMap builder. The keys are PttActivity, DpadPttActivity, the three map fragment classes,
 * and the alpha to sigma and dpadalpha to dpadsigma target classes. Each value is the matching
 * provider field of the component.
 */
package app.injection;

import app.di.members.FragmentScope;
import com.google.common.collect.ImmutableMap;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.fragment.MapButtonsFragment;
import com.milalia.eptt.android.fragment.MapConfigurationFragment;
import com.milalia.eptt.android.fragment.MapContextsFragment;
import com.milalia.eptt.android.fragment.TabFragment;

public final class TabFragmentInjector12 implements FragmentScope {

    /**
     * Supplies every value put into the builder. Its provider fields are read on each
     * bindActivityClasses call, not at construction.
     */
    public final AppComponent component;

    /**
     * Assigned during construction, before the constructor body sets component, and always refers
     * to this same object.
     */
    public final TabFragmentInjector12 self = this;

    /**
     * Stores the component only; no provider is read until bindActivityClasses runs.
     */
    public TabFragmentInjector12(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public void inject(Object obj) {
        TabFragment fragment = (TabFragment) obj;
        // Runs after the cast, so a wrong argument type fails before any provider field is read.
        bindActivityClasses();
        throw null;
    }

    /**
     * Public, so it can be called apart from inject. Each call starts a new builder and reads the
     * component's provider fields again.
     */
    public final void bindActivityClasses() {
        // The expected size of 107 only presizes the builder; the 41 puts that follow need not
        // match it. Guava's put rejects a null key or value with NullPointerException, so a
        // component provider field left null stops the chain at that entry. Each key is a
        // different class name, so no entry repeats a key.
        ImmutableMap.builderWithExpectedSize(107)
                .put(PttActivity.class, component.pttActivityInjectorProvider)
                .put(alpha.AlphaTarget.class, component.alphaInjectorProvider)
                .put(beta.BetaTarget.class, component.betaInjectorProvider)
                .put(gamma.GammaTarget.class, component.gammaInjectorProvider)
                .put(delta.DeltaTarget.class, component.deltaInjectorProvider)
                .put(epsilon.EpsilonTarget.class, component.epsilonInjectorProvider)
                .put(zeta.ZetaTarget.class, component.zetaInjectorProvider)
                .put(eta.EtaTarget.class, component.etaInjectorProvider)
                .put(theta.ThetaTarget.class, component.thetaInjectorProvider)
                .put(iota.IotaTarget.class, component.iotaInjectorProvider)
                .put(kappa.KappaTarget.class, component.kappaInjectorProvider)
                .put(lambda.LambdaTarget.class, component.lambdaInjectorProvider)
                .put(mu.MuTarget.class, component.muInjectorProvider)
                .put(nu.NuTarget.class, component.nuInjectorProvider)
                .put(xi.XiTarget.class, component.xiInjectorProvider)
                .put(omicron.OmicronTarget.class, component.omicronInjectorProvider)
                .put(pi.PiTarget.class, component.piInjectorProvider)
                .put(rho.RhoTarget.class, component.rhoInjectorProvider)
                .put(sigma.SigmaTarget.class, component.sigmaInjectorProvider)
                .put(MapButtonsFragment.class, component.mapButtonsFragmentInjectorProvider)
                .put(MapContextsFragment.class, component.mapContextsFragmentInjectorProvider)
                .put(MapConfigurationFragment.class, component.mapConfigurationFragmentInjectorProvider)
                .put(DpadPttActivity.class, component.dpadPttActivityInjectorProvider)
                .put(dpadalpha.DpadAlphaTarget.class, component.dpadAlphaInjectorProvider)
                .put(dpadbeta.DpadBetaTarget.class, component.dpadBetaInjectorProvider)
                .put(dpadgamma.DpadGammaTarget.class, component.dpadGammaInjectorProvider)
                .put(dpaddelta.DpadDeltaTarget.class, component.dpadDeltaInjectorProvider)
                .put(dpadepsilon.DpadEpsilonTarget.class, component.dpadEpsilonInjectorProvider)
                .put(dpadzeta.DpadZetaTarget.class, component.dpadZetaInjectorProvider)
                .put(dpadeta.DpadEtaTarget.class, component.dpadEtaInjectorProvider)
                .put(dpadtheta.DpadThetaTarget.class, component.dpadThetaInjectorProvider)
                .put(dpadiota.DpadIotaTarget.class, component.dpadIotaInjectorProvider)
                .put(dpadkappa.DpadKappaTarget.class, component.dpadKappaInjectorProvider)
                .put(dpadlambda.DpadLambdaTarget.class, component.dpadLambdaInjectorProvider)
                .put(dpadmu.DpadMuTarget.class, component.dpadMuInjectorProvider)
                .put(dpadnu.DpadNuTarget.class, component.dpadNuInjectorProvider)
                .put(dpadxi.DpadXiTarget.class, component.dpadXiInjectorProvider)
                .put(dpadomicron.DpadOmicronTarget.class, component.dpadOmicronInjectorProvider)
                .put(dpadpi.DpadPiTarget.class, component.dpadPiInjectorProvider)
                .put(dpadrho.DpadRhoTarget.class, component.dpadRhoInjectorProvider)
                .put(dpadsigma.DpadSigmaTarget.class, component.dpadSigmaInjectorProvider);
        throw null;
    }

    /** This injector, under the name its providers read. */
    public final TabFragmentInjector12 provider = this;
}
