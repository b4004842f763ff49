/*
 * Registers a smaller set of class-to-provider pairs for a TabFragment in a Guava ImmutableMap
 * builder. It uses the same 41 keys and AppComponent provider fields, in the same order, that open
 * TabFragmentInjector14's list, leaving out the Dpad screens, ViewHandlerActivity and the
 * ViewHandlerTarget classes. inject casts its argument to TabFragment and runs
 * registerSubsetProviders, and buildInjectorMap, dispatchingAndroidInjector and provide each just
 * call it. The builder is local to each call, so only the component set in the constructor is
 * shared between calls.
 */
package app.injection;

import com.google.common.collect.ImmutableMap;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.fragment.MapButtonsFragment;
import com.milalia.eptt.android.fragment.MapConfigurationFragment;
import com.milalia.eptt.android.fragment.MapContextsFragment;
import com.milalia.eptt.android.fragment.TabFragment;
import app.di.members.FragmentScope;

@SuppressWarnings({"unused", "EmptyClass", "SpellCheckingInspection"})
public final class TabFragmentPartialInjector implements FragmentScope {
    // Read for every provider lookup in registerSubsetProviders and fixed by the constructor.
    public final AppComponent component;
    // Refers back to this instance and is set during construction, so it is never null on a built
    // object.
    public final TabFragmentPartialInjector self = this;

    public TabFragmentPartialInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // Any non-TabFragment argument raises ClassCastException here, before registration starts.
        TabFragment target = (TabFragment) instance;
        this.registerSubsetProviders();
        throw null;
    }

    // Values are typed as Object, so nothing checks that a provider matches the class it is keyed
    // to; each key must also be unique, because ImmutableMap rejects duplicates when built.
    public final void registerSubsetProviders() {
        // Only a presizing hint: 41 entries follow (23 and then 18), well under 107, which leaves
        // spare capacity. The hint neither limits nor requires the entry count.
        int count = 107;
        ImmutableMap.Builder<Class<?>, Object> builder = ImmutableMap
                .builderWithExpectedSize(count);

        // A null provider field on the component makes this put throw NullPointerException,
        // because Guava's builder rejects null keys and values.
        builder.put(PttActivity.class, component.pttActivityInjectorProvider);
        // Eighteen PttTarget keys from the alpha through omega packages, each paired with the
        // provider sharing its prefix, for example delta.DeltaPttTarget with
        // deltaPttTargetInjectorProvider.
        builder.put(alpha.AlphaPttTarget.class, component.alphaPttTargetInjectorProvider);
        builder.put(beta.BetaPttTarget.class, component.betaPttTargetInjectorProvider);
        builder.put(gamma.GammaPttTarget.class, component.gammaPttTargetInjectorProvider);
        builder.put(delta.DeltaPttTarget.class, component.deltaPttTargetInjectorProvider);
        builder.put(epsilon.EpsilonPttTarget.class, component.epsilonPttTargetInjectorProvider);
        builder.put(zeta.ZetaPttTarget.class, component.zetaPttTargetInjectorProvider);
        builder.put(eta.EtaPttTarget.class, component.etaPttTargetInjectorProvider);
        builder.put(theta.ThetaPttTarget.class, component.thetaPttTargetInjectorProvider);
        builder.put(iota.IotaPttTarget.class, component.iotaPttTargetInjectorProvider);
        builder.put(kappa.KappaPttTarget.class, component.kappaPttTargetInjectorProvider);
        builder.put(lambda.LambdaPttTarget.class, component.lambdaPttTargetInjectorProvider);
        builder.put(mu.MuPttTarget.class, component.muPttTargetInjectorProvider);
        builder.put(nu.NuPttTarget.class, component.nuPttTargetInjectorProvider);
        builder.put(omicron.OmicronPttTarget.class, component.omicronPttTargetInjectorProvider);
        builder.put(pi.PiPttTarget.class, component.piPttTargetInjectorProvider);
        builder.put(rho.RhoPttTarget.class, component.rhoPttTargetInjectorProvider);
        builder.put(sigma.SigmaPttTarget.class, component.sigmaPttTargetInjectorProvider);
        builder.put(omega.OmegaPttTarget.class, component.omegaPttTargetInjectorProvider);
        // The three map fragment classes, then DpadPttActivity, bring the first block to 23
        // entries.
        builder.put(MapButtonsFragment.class, component.mapButtonsFragmentInjectorProvider);
        builder.put(MapContextsFragment.class, component.mapContextsFragmentInjectorProvider);
        builder.put(MapConfigurationFragment.class, component.mapConfigurationFragmentInjectorProvider);
        builder.put(DpadPttActivity.class, component.dpadPttActivityInjectorProvider);

        // Eighteen Dpad...Target keys from dpadalpha to dpadomega, each matched to the provider
        // with the same prefix, for example dpadbeta.DpadBetaTarget with
        // dpadBetaTargetInjectorProvider.
        builder.put(dpadalpha.DpadAlphaTarget.class, component.dpadAlphaTargetInjectorProvider);
        builder.put(dpadbeta.DpadBetaTarget.class, component.dpadBetaTargetInjectorProvider);
        builder.put(dpadgamma.DpadGammaTarget.class, component.dpadGammaTargetInjectorProvider);
        builder.put(dpaddelta.DpadDeltaTarget.class, component.dpadDeltaTargetInjectorProvider);
        builder.put(dpadepsilon.DpadEpsilonTarget.class, component.dpadEpsilonTargetInjectorProvider);
        builder.put(dpadzeta.DpadZetaTarget.class, component.dpadZetaTargetInjectorProvider);
        builder.put(dpadeta.DpadEtaTarget.class, component.dpadEtaTargetInjectorProvider);
        builder.put(dpadtheta.DpadThetaTarget.class, component.dpadThetaTargetInjectorProvider);
        builder.put(dpadiota.DpadIotaTarget.class, component.dpadIotaTargetInjectorProvider);
        builder.put(dpadkappa.DpadKappaTarget.class, component.dpadKappaTargetInjectorProvider);
        builder.put(dpadlambda.DpadLambdaTarget.class, component.dpadLambdaTargetInjectorProvider);
        builder.put(dpadmu.DpadMuTarget.class, component.dpadMuTargetInjectorProvider);
        builder.put(dpadnu.DpadNuTarget.class, component.dpadNuTargetInjectorProvider);
        builder.put(dpadomicron.DpadOmicronTarget.class, component.dpadOmicronTargetInjectorProvider);
        builder.put(dpadpi.DpadPiTarget.class, component.dpadPiTargetInjectorProvider);
        builder.put(dpadrho.DpadRhoTarget.class, component.dpadRhoTargetInjectorProvider);
        builder.put(dpadsigma.DpadSigmaTarget.class, component.dpadSigmaTargetInjectorProvider);
        builder.put(dpadomega.DpadOmegaTarget.class, component.dpadOmegaTargetInjectorProvider);
        throw null;
    }

    /** Same as registerSubsetProviders(). */
    public void buildInjectorMap() {
        // All three aliases delegate here, so edits to the registered set belong in
        // registerSubsetProviders, which keeps them all in step.
        registerSubsetProviders();
    }

    /** Same as registerSubsetProviders(). */
    public void dispatchingAndroidInjector() {
        registerSubsetProviders();
    }

    /** Same as registerSubsetProviders(). */
    public void provide() {
        registerSubsetProviders();
    }
}
