/*
 * Gathers the AppComponent's injector providers for forty-one classes into a Guava
 * ImmutableMap.Builder keyed by class. inject casts its argument to TabFragment and then builds
 * the map. buildInjectorFactories, get and prepare each just call buildInjectorMap. The entries
 * are PttActivity with eighteen PttTarget classes and three map fragments, then DpadPttActivity
 * with eighteen DpadTarget classes. They match the first forty-one puts of
 * MessageListPresenter.buildInjectorMap, in the same order.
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
import alpha.AlphaPttTarget;
import beta.BetaPttTarget;
import gamma.GammaPttTarget;
import delta.DeltaPttTarget;
import epsilon.EpsilonPttTarget;
import zeta.ZetaPttTarget;
import eta.EtaPttTarget;
import theta.ThetaPttTarget;
import iota.IotaPttTarget;
import kappa.KappaPttTarget;
import lambda.LambdaPttTarget;
import mu.MuPttTarget;
import nu.NuPttTarget;
import xi.XiPttTarget;
import omicron.OmicronPttTarget;
import pi.PiPttTarget;
import rho.RhoPttTarget;
import sigma.SigmaPttTarget;
import dpadalpha.AlphaDpadTarget;
import dpadbeta.BetaDpadTarget;
import dpadgamma.GammaDpadTarget;
import dpaddelta.DeltaDpadTarget;
import dpadepsilon.EpsilonDpadTarget;
import dpadzeta.ZetaDpadTarget;
import dpadeta.EtaDpadTarget;
import dpadtheta.ThetaDpadTarget;
import dpadiota.IotaDpadTarget;
import dpadkappa.KappaDpadTarget;
import dpadlambda.LambdaDpadTarget;
import dpadmu.MuDpadTarget;
import dpadnu.NuDpadTarget;
import dpadxi.XiDpadTarget;
import dpadomicron.OmicronDpadTarget;
import dpadpi.PiDpadTarget;
import dpadrho.RhoDpadTarget;
import dpadsigma.SigmaDpadTarget;

public final class ViewModelHolderFourth implements FragmentScope {

    /**
     * Supplies every provider field put into the map. If it is null, the first put throws
     * NullPointerException.
     */
    public final AppComponent component;
    /**
     * Always refers to this same instance, assigned during field initialisation.
     */
    public final ViewModelHolderFourth self = this;

    public ViewModelHolderFourth(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        // A non-TabFragment throws ClassCastException here, before any provider is read. The
        // fragment is not passed on to buildInjectorMap.
        TabFragment fragment = (TabFragment) instance;
        buildInjectorMap();
        throw null;
    }

    public void buildInjectorMap() {
        // Guava takes 107 as a sizing hint only. The builder holds the forty-one entries below
        // without trouble, and keys must stay distinct for build() to accept them.
        ImmutableMap.Builder<Class<?>, Object> injectors = ImmutableMap.builderWithExpectedSize(107);

        // Stores each provider field as is, without calling get(), so filling the builder resolves
        // no dependency. Insertion order is kept by ImmutableMap, so these puts fix its iteration
        // order.
        injectors.put(PttActivity.class, component.pttActivityInjectorProvider);
        injectors.put(AlphaPttTarget.class, component.alphaPttTargetProvider);
        injectors.put(BetaPttTarget.class, component.betaPttTargetProvider);
        injectors.put(GammaPttTarget.class, component.gammaPttTargetProvider);
        injectors.put(DeltaPttTarget.class, component.deltaPttTargetProvider);
        injectors.put(EpsilonPttTarget.class, component.epsilonPttTargetProvider);
        injectors.put(ZetaPttTarget.class, component.zetaPttTargetProvider);
        injectors.put(EtaPttTarget.class, component.etaPttTargetProvider);
        injectors.put(ThetaPttTarget.class, component.thetaPttTargetProvider);
        injectors.put(IotaPttTarget.class, component.iotaPttTargetProvider);
        injectors.put(KappaPttTarget.class, component.kappaPttTargetProvider);
        injectors.put(LambdaPttTarget.class, component.lambdaPttTargetProvider);
        injectors.put(MuPttTarget.class, component.muPttTargetProvider);
        injectors.put(NuPttTarget.class, component.nuPttTargetProvider);
        injectors.put(XiPttTarget.class, component.xiPttTargetProvider);
        injectors.put(OmicronPttTarget.class, component.omicronPttTargetProvider);
        injectors.put(PiPttTarget.class, component.piPttTargetProvider);
        injectors.put(RhoPttTarget.class, component.rhoPttTargetProvider);
        injectors.put(SigmaPttTarget.class, component.sigmaPttTargetProvider);
        // The three map fragments end the PttActivity run, matching the same three entries in
        // MessageListPresenter.
        injectors.put(MapButtonsFragment.class, component.mapButtonsFragmentInjectorProvider);
        injectors.put(MapContextsFragment.class, component.mapContextsFragmentInjectorProvider);
        injectors.put(MapConfigurationFragment.class, component.mapConfigurationFragmentInjectorProvider);
        // DpadPttActivity opens the second run, followed by its eighteen DpadTarget classes in
        // alpha-to-sigma order.
        injectors.put(DpadPttActivity.class, component.dpadPttActivityInjectorProvider);
        injectors.put(AlphaDpadTarget.class, component.alphaDpadTargetProvider);
        injectors.put(BetaDpadTarget.class, component.betaDpadTargetProvider);
        injectors.put(GammaDpadTarget.class, component.gammaDpadTargetProvider);
        injectors.put(DeltaDpadTarget.class, component.deltaDpadTargetProvider);
        injectors.put(EpsilonDpadTarget.class, component.epsilonDpadTargetProvider);
        injectors.put(ZetaDpadTarget.class, component.zetaDpadTargetProvider);
        injectors.put(EtaDpadTarget.class, component.etaDpadTargetProvider);
        injectors.put(ThetaDpadTarget.class, component.thetaDpadTargetProvider);
        injectors.put(IotaDpadTarget.class, component.iotaDpadTargetProvider);
        injectors.put(KappaDpadTarget.class, component.kappaDpadTargetProvider);
        injectors.put(LambdaDpadTarget.class, component.lambdaDpadTargetProvider);
        injectors.put(MuDpadTarget.class, component.muDpadTargetProvider);
        injectors.put(NuDpadTarget.class, component.nuDpadTargetProvider);
        injectors.put(XiDpadTarget.class, component.xiDpadTargetProvider);
        injectors.put(OmicronDpadTarget.class, component.omicronDpadTargetProvider);
        injectors.put(PiDpadTarget.class, component.piDpadTargetProvider);
        injectors.put(RhoDpadTarget.class, component.rhoDpadTargetProvider);
        injectors.put(SigmaDpadTarget.class, component.sigmaDpadTargetProvider);

        throw null;
    }

    /** Same as buildInjectorMap(). */
    public void buildInjectorFactories() {
        buildInjectorMap();
    }

    /** Same as buildInjectorMap(). */
    public void get() {
        // This get() takes no argument and returns void, so unlike the providers' get() calls it
        // yields nothing. Each call starts a fresh builder and keeps no state.
        buildInjectorMap();
    }

    /** Same as buildInjectorMap(). */
    public void prepare() {
        buildInjectorMap();
    }
}
