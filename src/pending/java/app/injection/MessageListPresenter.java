/*
 * Collects the AppComponent's per-class injector providers into a Guava ImmutableMap.Builder keyed
 * by class. inject casts its argument to TabFragment and then calls buildInjectorMap, and
 * buildFragmentMap only forwards to that same method. The builder receives seventy-seven entries
 * in three runs. The first run holds PttActivity, its eighteen PttTarget classes and three map
 * fragments. The second holds DpadPttActivity, its eighteen DpadTarget classes and seventeen Dpad
 * fragments. The third holds ViewHandlerActivity and its eighteen ViewHandlerTarget classes. The
 * first forty-one entries match those put by ViewModelHolderFourth.buildInjectorMap, key for key
 * and provider for provider, in the same order.
 */
package app.injection;

import app.di.members.FragmentScope;
import com.google.common.collect.ImmutableMap;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.dpad.about.DpadAboutFragment;
import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;
import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;
import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;
import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;
import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;
import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;
import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;
import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;
import com.milalia.eptt.android.dpad.messaging.DpadImagePickerFragment;
import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;
import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;
import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;
import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;
import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;
import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;
import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;
import com.milalia.eptt.android.fragment.MapButtonsFragment;
import com.milalia.eptt.android.fragment.MapConfigurationFragment;
import com.milalia.eptt.android.fragment.MapContextsFragment;
import com.milalia.eptt.android.fragment.TabFragment;
import com.milalia.eptt.android.ui.ViewHandlerActivity;
import alpha.AlphaPttTarget;
import alpha.AlphaViewHandlerTarget;
import beta.BetaPttTarget;
import beta.BetaViewHandlerTarget;
import gamma.GammaPttTarget;
import gamma.GammaViewHandlerTarget;
import delta.DeltaPttTarget;
import delta.DeltaViewHandlerTarget;
import epsilon.EpsilonPttTarget;
import epsilon.EpsilonViewHandlerTarget;
import zeta.ZetaPttTarget;
import zeta.ZetaViewHandlerTarget;
import eta.EtaPttTarget;
import eta.EtaViewHandlerTarget;
import theta.ThetaPttTarget;
import theta.ThetaViewHandlerTarget;
import iota.IotaPttTarget;
import iota.IotaViewHandlerTarget;
import kappa.KappaPttTarget;
import kappa.KappaViewHandlerTarget;
import lambda.LambdaPttTarget;
import lambda.LambdaViewHandlerTarget;
import mu.MuPttTarget;
import mu.MuViewHandlerTarget;
import nu.NuPttTarget;
import nu.NuViewHandlerTarget;
import xi.XiPttTarget;
import xi.XiViewHandlerTarget;
import omicron.OmicronPttTarget;
import omicron.OmicronViewHandlerTarget;
import pi.PiPttTarget;
import pi.PiViewHandlerTarget;
import rho.RhoPttTarget;
import rho.RhoViewHandlerTarget;
import sigma.SigmaPttTarget;
import sigma.SigmaViewHandlerTarget;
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

public final class MessageListPresenter implements FragmentScope {

    /**
     * Source of every provider field placed in the map. If it is null, the very first put throws
     * NullPointerException when it reads pttActivityInjectorProvider.
     */
    public final AppComponent component;
    /**
     * Always refers to this same instance; it is set during field initialisation, before the
     * constructor body runs.
     */
    public final MessageListPresenter self = this;

    public MessageListPresenter(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        // The cast comes first, so a non-TabFragment throws ClassCastException before any map is
        // built. The fragment is never passed on to buildInjectorMap.
        TabFragment fragment = (TabFragment) instance;
        buildInjectorMap();
        throw null;
    }

    /**
     * Guava's ImmutableMap keeps insertion order, so the order of these puts is also the iteration
     * order of any map built from them. Each call starts a fresh builder and keeps nothing on the
     * instance.
     */
    public void buildInjectorMap() {
        // Guava treats 107 only as a sizing hint, not a limit. The builder grows or leaves room
        // unused as needed, and here it takes seventy-seven puts.
        ImmutableMap.Builder<Class<?>, Object> injectors = ImmutableMap.builderWithExpectedSize(107);
        // Each put stores the provider field itself, not the result of calling get() on it.
        // Building the map therefore creates no injector and resolves no dependency. Values are
        // typed Object, so nothing at compile time checks that a provider fits its key.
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
        // Three map fragments close the PttActivity run. Keys must stay distinct, because Guava's
        // ImmutableMap.Builder rejects duplicate keys when build() is called.
        injectors.put(MapButtonsFragment.class, component.mapButtonsFragmentInjectorProvider);
        injectors.put(
                MapContextsFragment.class,
                component.mapContextsFragmentInjectorProvider);
        injectors.put(
                MapConfigurationFragment.class,
                component.mapConfigurationFragmentInjectorProvider);
        // Second run: DpadPttActivity followed by its eighteen DpadTarget classes, in the same
        // alpha-to-sigma order as the PttTarget run above.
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
        // Seventeen Dpad fragment classes follow, each paired with the provider field named after
        // that class. Keep that pairing when adding an entry, since a mismatched value is not
        // caught at compile time.
        injectors.put(DpadContactFragment.class, component.dpadContactFragmentProvider);
        injectors.put(
                DpadMessageListFragment.class,
                component.dpadMessageListFragmentProvider);
        injectors.put(
                DpadComposeFragment.class,
                component.dpadComposeFragmentProvider);
        injectors.put(
                DpadChannelsFragment.class,
                component.dpadChannelsFragmentProvider);
        injectors.put(
                DpadRecentFragment.class,
                component.dpadRecentFragmentProvider);
        injectors.put(
                DpadPlayBackFragment.class,
                component.dpadPlayBackFragmentProvider);
        injectors.put(
                DpadInCallScreenFragment.class,
                component.dpadInCallScreenFragmentProvider);
        injectors.put(
                DpadImagePickerFragment.class,
                component.dpadImagePickerFragmentProvider);
        injectors.put(
                DpadAudioPathFragment.class,
                component.dpadAudioPathFragmentProvider);
        injectors.put(
                DpadEmailSupport.class,
                component.dpadEmailSupportProvider);
        injectors.put(
                DpadAboutFragment.class,
                component.dpadAboutFragmentProvider);
        injectors.put(
                DpadSettingsFragment.class,
                component.dpadSettingsFragmentProvider);
        injectors.put(
                DpadActivationFragment.class,
                component.dpadActivationFragmentProvider);
        injectors.put(
                DpadPttButtonSettingFragment.class,
                component.dpadPttButtonSettingFragmentProvider);
        injectors.put(
                DpadPermissionFragment.class,
                component.dpadPermissionFragmentProvider);
        injectors.put(
                DpadPermissionListFragment.class,
                component.dpadPermissionListFragmentProvider);
        injectors.put(
                DpadExportFragment.class,
                component.dpadExportFragmentProvider);
        // Final run: ViewHandlerActivity and its eighteen ViewHandlerTarget classes. These keys do
        // not appear in the ViewModelHolderFourth map.
        injectors.put(
                ViewHandlerActivity.class,
                component.viewHandlerActivityInjectorProvider);
        injectors.put(AlphaViewHandlerTarget.class, component.alphaViewHandlerTargetProvider);
        injectors.put(BetaViewHandlerTarget.class, component.betaViewHandlerTargetProvider);
        injectors.put(GammaViewHandlerTarget.class, component.gammaViewHandlerTargetProvider);
        injectors.put(DeltaViewHandlerTarget.class, component.deltaViewHandlerTargetProvider);
        injectors.put(EpsilonViewHandlerTarget.class, component.epsilonViewHandlerTargetProvider);
        injectors.put(ZetaViewHandlerTarget.class, component.zetaViewHandlerTargetProvider);
        injectors.put(EtaViewHandlerTarget.class, component.etaViewHandlerTargetProvider);
        injectors.put(ThetaViewHandlerTarget.class, component.thetaViewHandlerTargetProvider);
        injectors.put(IotaViewHandlerTarget.class, component.iotaViewHandlerTargetProvider);
        injectors.put(KappaViewHandlerTarget.class, component.kappaViewHandlerTargetProvider);
        injectors.put(LambdaViewHandlerTarget.class, component.lambdaViewHandlerTargetProvider);
        injectors.put(MuViewHandlerTarget.class, component.muViewHandlerTargetProvider);
        injectors.put(NuViewHandlerTarget.class, component.nuViewHandlerTargetProvider);
        injectors.put(XiViewHandlerTarget.class, component.xiViewHandlerTargetProvider);
        injectors.put(OmicronViewHandlerTarget.class, component.omicronViewHandlerTargetProvider);
        injectors.put(PiViewHandlerTarget.class, component.piViewHandlerTargetProvider);
        injectors.put(RhoViewHandlerTarget.class, component.rhoViewHandlerTargetProvider);
        injectors.put(SigmaViewHandlerTarget.class, component.sigmaViewHandlerTargetProvider);
        throw null;
    }

    /** Same as buildInjectorMap(). */
    public void buildFragmentMap() {
        buildInjectorMap();
    }
}
