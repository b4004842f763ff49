/*
 * Registers activity and fragment classes against injector-factory providers taken from the app
 * component, using a Guava ImmutableMap.Builder. buildInjectorMap sizes the builder for 107
 * entries and puts 77 in a fixed order: three groups of 19 classes led by PttActivity,
 * DpadPttActivity and ViewHandlerActivity, plus three map fragments and 17 Dpad fragments. inject,
 * dispatchingAndroidInjector and dispatchingInjector each run buildInjectorMap, so every call
 * repeats the whole registration. The builder is a local variable and is not kept in any field.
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

public final class FragmentInjectorMap implements FragmentScope {
    /**
     * Source of every provider put into the map. It must be non-null and have all those provider
     * fields set before buildInjectorMap runs.
     */
    public final AppComponent appComponent;
    /**
     * Set in the constructor to this same object, so it always refers to the instance that holds
     * it.
     */
    public final FragmentInjectorMap self;

    public FragmentInjectorMap(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.self = this;
    }

    public final void buildInjectorMap() {
        // Registers the injector factory provider of each injectable class.
        ImmutableMap.Builder sortKeys = ImmutableMap.builderWithExpectedSize(107);

        // Guava's builder throws NullPointerException at put for a null key or value, so each
        // provider field read here must already be set. A map built from this builder keeps
        // insertion order and rejects duplicate keys.
        sortKeys.put(PttActivity.class, this.appComponent.pttActivityInjectorProvider);
        // Classes with the same simple name in different packages are distinct keys, so
        // alpha.PttActivityBase and beta.PttActivityBase map to separate providers.
        sortKeys.put(alpha.PttActivityBase.class, this.appComponent.alphaPttInjectorProvider);
        sortKeys.put(beta.PttActivityBase.class, this.appComponent.betaPttInjectorProvider);
        sortKeys.put(gamma.PttActivityBase.class, this.appComponent.gammaPttInjectorProvider);
        sortKeys.put(delta.PttActivityBase.class, this.appComponent.deltaPttInjectorProvider);
        sortKeys.put(epsilon.PttActivityBase.class, this.appComponent.epsilonPttInjectorProvider);
        sortKeys.put(zeta.BaseActivity.class, this.appComponent.zetaPttInjectorProvider);
        sortKeys.put(eta.PttActivityBase.class, this.appComponent.etaPttInjectorProvider);
        sortKeys.put(theta.PttActivityBase.class, this.appComponent.thetaPttInjectorProvider);
        sortKeys.put(iota.PttActivityBase.class, this.appComponent.iotaPttInjectorProvider);
        sortKeys.put(kappa.PttActivityBase.class, this.appComponent.kappaPttInjectorProvider);
        sortKeys.put(lambda.PttActivityBase.class, this.appComponent.lambdaPttInjectorProvider);
        // Here the key's package, activity, does not match the provider's name,
        // muPttInjectorProvider. The pairing is by line, so keep each key with its provider when
        // reordering.
        sortKeys.put(activity.BasePttActivity.class, this.appComponent.muPttInjectorProvider);
        sortKeys.put(nu.PttActivityBase.class, this.appComponent.nuPttInjectorProvider);
        sortKeys.put(xi.PttActivityBase.class, this.appComponent.xiPttInjectorProvider);
        sortKeys.put(omicron.PttActivityBase.class, this.appComponent.omicronPttInjectorProvider);
        sortKeys.put(pi.PttActivityBase.class, this.appComponent.piPttInjectorProvider);
        sortKeys.put(rho.PttActivityBase.class, this.appComponent.rhoPttInjectorProvider);
        sortKeys.put(sigma.PttActivityBase.class, this.appComponent.sigmaPttInjectorProvider);
        // The three map fragments sit between the PttActivity and DpadPttActivity groups. Their
        // position affects only iteration order, not lookups.
        sortKeys.put(MapButtonsFragment.class, this.appComponent.mapButtonsFragmentInjectorProvider);
        sortKeys.put(MapContextsFragment.class, this.appComponent.mapContextsFragmentInjectorProvider);
        sortKeys.put(MapConfigurationFragment.class, this.appComponent.mapConfigurationFragmentInjectorProvider);
        sortKeys.put(DpadPttActivity.class, this.appComponent.dpadPttActivityInjectorProvider);
        sortKeys.put(dpadalpha.BaseDpadPttActivity.class, this.appComponent.dpadAlphaInjectorProvider);
        sortKeys.put(dpadbeta.DpadPttActivityBase.class, this.appComponent.dpadBetaInjectorProvider);
        // The key packages at this line and at the dpadTheta and dpadOmicron lines do not follow
        // the provider names. This one pairs app.dpad4 with the dpadGamma provider.
        sortKeys.put(app.dpad4.BaseDpadActivity.class, this.appComponent.dpadGammaInjectorProvider);
        sortKeys.put(dpaddelta.DpadPttActivityBase.class, this.appComponent.dpadDeltaInjectorProvider);
        sortKeys.put(dpadepsilon.DpadPttActivityBase.class, this.appComponent.dpadEpsilonInjectorProvider);
        sortKeys.put(dpadzeta.DpadPttActivityBase.class, this.appComponent.dpadZetaInjectorProvider);
        sortKeys.put(dpadeta.BaseDpadPttActivity.class, this.appComponent.dpadEtaInjectorProvider);
        sortKeys.put(app.ptt.dpad.DpadPttBaseActivity.class, this.appComponent.dpadThetaInjectorProvider);
        sortKeys.put(dpadiota.DpadPttActivityBase.class, this.appComponent.dpadIotaInjectorProvider);
        sortKeys.put(dpadkappa.DpadPttActivityBase.class, this.appComponent.dpadKappaInjectorProvider);
        sortKeys.put(dpadlambda.DpadBaseActivity.class, this.appComponent.dpadLambdaInjectorProvider);
        sortKeys.put(dpadmu.BaseDpadPttActivity.class, this.appComponent.dpadMuInjectorProvider);
        sortKeys.put(dpadnu.DpadBaseActivity.class, this.appComponent.dpadNuInjectorProvider);
        sortKeys.put(dpadxi.DpadPttActivityBase.class, this.appComponent.dpadXiInjectorProvider);
        // This key's package has no dpad in its name, yet it sits in the DpadPttActivity group
        // with dpadOmicronInjectorProvider.
        sortKeys.put(app.ptt.PttBaseActivity.class, this.appComponent.dpadOmicronInjectorProvider);
        sortKeys.put(dpadpi.DpadPttActivityBase.class, this.appComponent.dpadPiInjectorProvider);
        sortKeys.put(dpadrho.DpadPttActivityBase.class, this.appComponent.dpadRhoInjectorProvider);
        sortKeys.put(dpadsigma.DpadPttActivityBase.class, this.appComponent.dpadSigmaInjectorProvider);
        // Start of the 17 Dpad fragment entries. DpadEmailSupport is keyed by its class in the
        // same way as the fragments.
        sortKeys.put(DpadContactFragment.class, this.appComponent.dpadContactFragmentInjectorProvider);
        sortKeys.put(DpadMessageListFragment.class, this.appComponent.dpadMessageListFragmentInjectorProvider);
        sortKeys.put(DpadComposeFragment.class, this.appComponent.dpadComposeFragmentInjectorProvider);
        sortKeys.put(DpadChannelsFragment.class, this.appComponent.dpadChannelsFragmentInjectorProvider);
        sortKeys.put(DpadRecentFragment.class, this.appComponent.dpadRecentFragmentInjectorProvider);
        sortKeys.put(DpadPlayBackFragment.class, this.appComponent.dpadPlayBackFragmentInjectorProvider);
        sortKeys.put(DpadInCallScreenFragment.class, this.appComponent.dpadInCallScreenFragmentInjectorProvider);
        sortKeys.put(DpadImagePickerFragment.class, this.appComponent.dpadImagePickerFragmentInjectorProvider);
        sortKeys.put(DpadAudioPathFragment.class, this.appComponent.dpadAudioPathFragmentInjectorProvider);
        sortKeys.put(DpadEmailSupport.class, this.appComponent.dpadEmailSupportInjectorProvider);
        sortKeys.put(DpadAboutFragment.class, this.appComponent.dpadAboutFragmentInjectorProvider);
        sortKeys.put(DpadSettingsFragment.class, this.appComponent.dpadSettingsFragmentInjectorProvider);
        sortKeys.put(DpadActivationFragment.class, this.appComponent.dpadActivationFragmentInjectorProvider);
        sortKeys.put(DpadPttButtonSettingFragment.class, this.appComponent.dpadPttButtonSettingFragmentInjectorProvider);
        sortKeys.put(DpadPermissionFragment.class, this.appComponent.dpadPermissionFragmentInjectorProvider);
        sortKeys.put(DpadPermissionListFragment.class, this.appComponent.dpadPermissionListFragmentInjectorProvider);
        sortKeys.put(DpadExportFragment.class, this.appComponent.dpadExportFragmentInjectorProvider);
        // The ViewHandlerActivity group follows the PttActivity group, with
        // mu.BaseViewHandlerActivity where that group used activity.BasePttActivity.
        sortKeys.put(ViewHandlerActivity.class, this.appComponent.viewHandlerActivityInjectorProvider);
        sortKeys.put(alpha.ViewHandlerActivityBase.class, this.appComponent.alphaViewHandlerInjectorProvider);
        sortKeys.put(beta.ViewHandlerActivityBase.class, this.appComponent.betaViewHandlerInjectorProvider);
        sortKeys.put(gamma.ViewHandlerActivityBase.class, this.appComponent.gammaViewHandlerInjectorProvider);
        sortKeys.put(delta.ViewHandlerActivityBase.class, this.appComponent.deltaViewHandlerInjectorProvider);
        sortKeys.put(epsilon.ViewHandlerActivityBase.class, this.appComponent.epsilonViewHandlerInjectorProvider);
        sortKeys.put(zeta.BaseViewHandlerActivity.class, this.appComponent.zetaViewHandlerInjectorProvider);
        sortKeys.put(eta.ViewHandlerActivityBase.class, this.appComponent.etaViewHandlerInjectorProvider);
        sortKeys.put(theta.ViewHandlerActivityBase.class, this.appComponent.thetaViewHandlerInjectorProvider);
        sortKeys.put(iota.ViewHandlerActivityBase.class, this.appComponent.iotaViewHandlerInjectorProvider);
        sortKeys.put(kappa.ViewHandlerActivityBase.class, this.appComponent.kappaViewHandlerInjectorProvider);
        sortKeys.put(lambda.ViewHandlerActivityBase.class, this.appComponent.lambdaViewHandlerInjectorProvider);
        sortKeys.put(mu.BaseViewHandlerActivity.class, this.appComponent.muViewHandlerInjectorProvider);
        sortKeys.put(nu.ViewHandlerActivityBase.class, this.appComponent.nuViewHandlerInjectorProvider);
        sortKeys.put(xi.ViewHandlerActivityBase.class, this.appComponent.xiViewHandlerInjectorProvider);
        sortKeys.put(omicron.ViewHandlerActivityBase.class, this.appComponent.omicronViewHandlerInjectorProvider);
        sortKeys.put(pi.ViewHandlerActivityBase.class, this.appComponent.piViewHandlerInjectorProvider);
        sortKeys.put(rho.ViewHandlerActivityBase.class, this.appComponent.rhoViewHandlerInjectorProvider);
        sortKeys.put(sigma.ViewHandlerActivityBase.class, this.appComponent.sigmaViewHandlerInjectorProvider);

        throw null;
    }

    @Override
    public final void inject(Object obj) {
        // The cast rejects anything but a TabFragment before the map work starts; the fragment
        // itself is not passed to buildInjectorMap.
        TabFragment fragment = (TabFragment) obj;
        buildInjectorMap();

        throw null;
    }

    /** Same as buildInjectorMap(). */
    public void dispatchingAndroidInjector() {
        buildInjectorMap();
    }

    /** Same as buildInjectorMap(). */
    public void dispatchingInjector() {
        buildInjectorMap();
    }
}
