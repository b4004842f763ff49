/*
 * Gathers class-to-provider pairs for a TabFragment: registerProviders reads one injector provider
 * field from the AppComponent for each activity, fragment and target class, and puts the pair into
 * a Guava ImmutableMap builder. inject casts its argument to TabFragment and then runs
 * registerProviders, and buildFragmentMap, buildInjector, dispatchingInjector and prepare each
 * just call registerProviders. The builder is a local variable, so each call starts empty and no
 * entries carry over between calls. The only shared state is the component fixed by the
 * constructor, which every provider lookup reads.
 */
package app.injection;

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
import app.di.members.FragmentScope;

@SuppressWarnings({"unused", "EmptyClass", "SpellCheckingInspection"})
public final class TabFragmentInjector14 implements FragmentScope {
    // Source of every provider field read in registerProviders; it is set once by the constructor
    // and, being final, never reassigned.
    public final AppComponent component;
    // Points back at this same instance. It is assigned as part of construction before the
    // constructor body runs, so it is never null once the object exists.
    public final TabFragmentInjector14 self = this;

    public TabFragmentInjector14(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // The cast rejects any object that is not a TabFragment with ClassCastException before
        // provider registration starts; a null argument passes the cast.
        TabFragment target = (TabFragment) instance;
        // Registration runs on every inject call and rebuilds all the pairs from scratch each
        // time.
        this.registerProviders();
        throw null;
    }

    // Keys are Class objects and values are the component's provider objects typed only as Object.
    // The builder therefore cannot check that a provider belongs to its key, and pairing the wrong
    // field with a class still compiles.
    public final void registerProviders() {
        // Only a presizing hint for builderWithExpectedSize; it neither caps nor requires the
        // entry count. The puts below add 77 entries (59 in the first block, 18 in the second).
        // That is fewer than 107, which just leaves spare capacity, and going past the hint is
        // also allowed because the builder grows.
        int count = 107;
        ImmutableMap.Builder<Class<?>, Object> builder = ImmutableMap
                .builderWithExpectedSize(count);

        // Guava's builder throws NullPointerException at put for a null key or value, so each
        // provider field must already be set on the component when this runs. Keys must also stay
        // distinct, because ImmutableMap rejects duplicate keys when the map is built.
        builder.put(PttActivity.class, component.pttActivityInjectorProvider);
        // Eighteen PttTarget keys follow, one per package from alpha through omega. Each is paired
        // with the component provider whose name carries the same prefix, for example
        // beta.BetaPttTarget with betaPttTargetInjectorProvider.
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
        // The three map fragment classes, each keyed to its own provider field.
        builder.put(MapButtonsFragment.class, component.mapButtonsFragmentInjectorProvider);
        builder.put(MapContextsFragment.class, component.mapContextsFragmentInjectorProvider);
        builder.put(MapConfigurationFragment.class, component.mapConfigurationFragmentInjectorProvider);
        // DpadPttActivity comes just before a run of eighteen Dpad...Target keys from the
        // dpadalpha through dpadomega packages. That run follows the same naming pattern as the
        // PttTarget run above, for example dpadgamma.DpadGammaTarget with
        // dpadGammaTargetInjectorProvider.
        builder.put(DpadPttActivity.class, component.dpadPttActivityInjectorProvider);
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
        // Seventeen Dpad screen classes follow, from DpadContactFragment to DpadExportFragment,
        // each keyed to the provider named after it. DpadEmailSupport is keyed the same way
        // although its name lacks the Fragment suffix.
        builder.put(DpadContactFragment.class, component.dpadContactFragmentInjectorProvider);
        builder.put(DpadMessageListFragment.class, component.dpadMessageListFragmentInjectorProvider);
        builder.put(DpadComposeFragment.class, component.dpadComposeFragmentInjectorProvider);
        builder.put(DpadChannelsFragment.class, component.dpadChannelsFragmentInjectorProvider);
        builder.put(DpadRecentFragment.class, component.dpadRecentFragmentInjectorProvider);
        builder.put(DpadPlayBackFragment.class, component.dpadPlayBackFragmentInjectorProvider);
        builder.put(DpadInCallScreenFragment.class, component.dpadInCallScreenFragmentInjectorProvider);
        builder.put(DpadImagePickerFragment.class, component.dpadImagePickerFragmentInjectorProvider);
        builder.put(DpadAudioPathFragment.class, component.dpadAudioPathFragmentInjectorProvider);
        builder.put(DpadEmailSupport.class, component.dpadEmailSupportInjectorProvider);
        builder.put(DpadAboutFragment.class, component.dpadAboutFragmentInjectorProvider);
        builder.put(DpadSettingsFragment.class, component.dpadSettingsFragmentInjectorProvider);
        builder.put(DpadActivationFragment.class, component.dpadActivationFragmentInjectorProvider);
        builder.put(DpadPttButtonSettingFragment.class, component.dpadPttButtonSettingFragmentInjectorProvider);
        builder.put(DpadPermissionFragment.class, component.dpadPermissionFragmentInjectorProvider);
        builder.put(DpadPermissionListFragment.class, component.dpadPermissionListFragmentInjectorProvider);
        builder.put(DpadExportFragment.class, component.dpadExportFragmentInjectorProvider);
        // ViewHandlerActivity closes the first block of 59 entries, which ran from PttActivity
        // through the Dpad screens.
        builder.put(ViewHandlerActivity.class, component.viewHandlerActivityInjectorProvider);

        // This second block of 18 ViewHandlerTarget keys reuses the alpha through omega packages
        // of the PttTarget run, so each package contributes two keys. For example,
        // alpha.AlphaPttTarget and alpha.AlphaViewHandlerTarget are different classes and stay
        // distinct map keys.
        builder.put(alpha.AlphaViewHandlerTarget.class, component.alphaViewHandlerTargetInjectorProvider);
        builder.put(beta.BetaViewHandlerTarget.class, component.betaViewHandlerTargetInjectorProvider);
        builder.put(gamma.GammaViewHandlerTarget.class, component.gammaViewHandlerTargetInjectorProvider);
        builder.put(delta.DeltaViewHandlerTarget.class, component.deltaViewHandlerTargetInjectorProvider);
        builder.put(epsilon.EpsilonViewHandlerTarget.class, component.epsilonViewHandlerTargetInjectorProvider);
        builder.put(zeta.ZetaViewHandlerTarget.class, component.zetaViewHandlerTargetInjectorProvider);
        builder.put(eta.EtaViewHandlerTarget.class, component.etaViewHandlerTargetInjectorProvider);
        builder.put(theta.ThetaViewHandlerTarget.class, component.thetaViewHandlerTargetInjectorProvider);
        builder.put(iota.IotaViewHandlerTarget.class, component.iotaViewHandlerTargetInjectorProvider);
        builder.put(kappa.KappaViewHandlerTarget.class, component.kappaViewHandlerTargetInjectorProvider);
        builder.put(lambda.LambdaViewHandlerTarget.class, component.lambdaViewHandlerTargetInjectorProvider);
        builder.put(mu.MuViewHandlerTarget.class, component.muViewHandlerTargetInjectorProvider);
        builder.put(nu.NuViewHandlerTarget.class, component.nuViewHandlerTargetInjectorProvider);
        builder.put(omicron.OmicronViewHandlerTarget.class, component.omicronViewHandlerTargetInjectorProvider);
        builder.put(pi.PiViewHandlerTarget.class, component.piViewHandlerTargetInjectorProvider);
        builder.put(rho.RhoViewHandlerTarget.class, component.rhoViewHandlerTargetInjectorProvider);
        builder.put(sigma.SigmaViewHandlerTarget.class, component.sigmaViewHandlerTargetInjectorProvider);
        builder.put(omega.OmegaViewHandlerTarget.class, component.omegaViewHandlerTargetInjectorProvider);
        throw null;
    }

    /** Same as registerProviders(). */
    public void buildFragmentMap() {
        // All four aliases below do the same work, so any change to what gets registered belongs
        // in registerProviders, which keeps them in step.
        registerProviders();
    }

    /** Same as registerProviders(). */
    public void buildInjector() {
        registerProviders();
    }

    /** Same as registerProviders(). */
    public void dispatchingInjector() {
        registerProviders();
    }

    /** Same as registerProviders(). */
    public void prepare() {
        registerProviders();
    }
}
