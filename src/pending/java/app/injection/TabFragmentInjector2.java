/*
 * Members injector for TabFragment that also assembles a table from class to injector provider,
 * covering activities and fragments across the app. inject casts the target and then runs
 * buildFragmentMap. That method reads one provider per class from the app component into a Guava
 * ImmutableMap builder, in a fixed order. The four no-argument methods at the end each just run
 * buildFragmentMap, so each of them does the same map work as inject does after its cast. The
 * component passed to the constructor is the only source of providers.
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

public final class TabFragmentInjector2 implements FragmentScope {
    /**
     * Set in the constructor to this same instance, so any code that reads self gets this
     * injector.
     */
    public final TabFragmentInjector2 self;
    /**
     * Supplies every provider put into the map; a null component makes buildFragmentMap throw
     * NullPointerException on its first put.
     */
    public final AppComponent component;

    public TabFragmentInjector2(AppComponent appComponent) {
        self = this;
        component = appComponent;
    }

    @Override
    public final void inject(Object target) {
        // The cast comes before the map is built, so a target of another type throws
        // ClassCastException and no providers are read.
        TabFragment obj = (TabFragment) target;
        buildFragmentMap();
        throw null;
    }

    /**
     * Each call starts a new builder and reads every provider field again; nothing is kept between
     * calls.
     */
    public final void buildFragmentMap() {
        // The expected size only presizes the builder and neither caps nor requires the count; 77
        // entries are put below. Keys are Class objects, and ImmutableMap rejects a duplicate key
        // when built, so each class may appear only once.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(107);
        // Entries keep their insertion order. The phone group comes first: PttActivity, then the
        // eighteen PttFragment classes from app.alpha through app.sigma.
        builder.put(PttActivity.class, component.pttActivityInjectorProvider);
        // Provider objects are stored as they are, with no get call, so building the map creates
        // no injectors.
        builder.put(app.alpha.PttFragment.class, component.alphaPttInjectorProvider);
        builder.put(app.beta.PttFragment.class, component.betaPttInjectorProvider);
        builder.put(app.gamma.PttFragment.class, component.gammaPttInjectorProvider);
        builder.put(app.delta.PttFragment.class, component.deltaPttInjectorProvider);
        builder.put(app.epsilon.PttFragment.class, component.epsilonPttInjectorProvider);
        builder.put(app.zeta.PttFragment.class, component.zetaPttInjectorProvider);
        builder.put(app.eta.PttFragment.class, component.etaPttInjectorProvider);
        builder.put(app.theta.PttFragment.class, component.thetaPttInjectorProvider);
        builder.put(app.iota.PttFragment.class, component.iotaPttInjectorProvider);
        builder.put(app.kappa.PttFragment.class, component.kappaPttInjectorProvider);
        builder.put(app.lambda.PttFragment.class, component.lambdaPttInjectorProvider);
        builder.put(app.mu.PttFragment.class, component.muPttInjectorProvider);
        builder.put(app.nu.PttFragment.class, component.nuPttInjectorProvider);
        builder.put(app.xi.PttFragment.class, component.xiPttInjectorProvider);
        builder.put(app.omicron.PttFragment.class, component.omicronPttInjectorProvider);
        builder.put(app.pi.PttFragment.class, component.piPttInjectorProvider);
        builder.put(app.rho.PttFragment.class, component.rhoPttInjectorProvider);
        builder.put(app.sigma.PttFragment.class, component.sigmaPttInjectorProvider);
        // Three map screens follow, each with its own provider.
        builder.put(MapButtonsFragment.class, component.mapButtonsInjectorProvider);
        builder.put(MapContextsFragment.class, component.mapContextsInjectorProvider);
        builder.put(MapConfigurationFragment.class, component.mapConfigurationInjectorProvider);
        // The D-pad group comes next: DpadPttActivity, then its eighteen DpadFragment classes from
        // app.dpadalpha through app.dpadsigma.
        builder.put(DpadPttActivity.class, component.dpadPttActivityInjectorProvider);
        builder.put(app.dpadalpha.DpadFragment.class, component.alphaDpadInjectorProvider);
        builder.put(app.dpadbeta.DpadFragment.class, component.betaDpadInjectorProvider);
        builder.put(app.dpadgamma.DpadFragment.class, component.gammaDpadInjectorProvider);
        builder.put(app.dpaddelta.DpadFragment.class, component.deltaDpadInjectorProvider);
        builder.put(app.dpadepsilon.DpadFragment.class, component.epsilonDpadInjectorProvider);
        builder.put(app.dpadzeta.DpadFragment.class, component.zetaDpadInjectorProvider);
        builder.put(app.dpadeta.DpadFragment.class, component.etaDpadInjectorProvider);
        builder.put(app.dpadtheta.DpadFragment.class, component.thetaDpadInjectorProvider);
        builder.put(app.dpadiota.DpadFragment.class, component.iotaDpadInjectorProvider);
        builder.put(app.dpadkappa.DpadFragment.class, component.kappaDpadInjectorProvider);
        builder.put(app.dpadlambda.DpadFragment.class, component.lambdaDpadInjectorProvider);
        builder.put(app.dpadmu.DpadFragment.class, component.muDpadInjectorProvider);
        builder.put(app.dpadnu.DpadFragment.class, component.nuDpadInjectorProvider);
        builder.put(app.dpadxi.DpadFragment.class, component.xiDpadInjectorProvider);
        builder.put(app.dpadomicron.DpadFragment.class, component.omicronDpadInjectorProvider);
        builder.put(app.dpadpi.DpadFragment.class, component.piDpadInjectorProvider);
        builder.put(app.dpadrho.DpadFragment.class, component.rhoDpadInjectorProvider);
        builder.put(app.dpadsigma.DpadFragment.class, component.sigmaDpadInjectorProvider);
        // Seventeen named D-pad screens follow, each keyed by its own fragment class, from
        // DpadContactFragment to DpadExportFragment.
        builder.put(DpadContactFragment.class, component.dpadContactInjectorProvider);
        builder.put(DpadMessageListFragment.class, component.dpadMessageListInjectorProvider);
        builder.put(DpadComposeFragment.class, component.dpadComposeInjectorProvider);
        builder.put(DpadChannelsFragment.class, component.dpadChannelsInjectorProvider);
        builder.put(DpadRecentFragment.class, component.dpadRecentInjectorProvider);
        builder.put(DpadPlayBackFragment.class, component.dpadPlayBackInjectorProvider);
        builder.put(DpadInCallScreenFragment.class, component.dpadInCallScreenInjectorProvider);
        builder.put(DpadImagePickerFragment.class, component.dpadImagePickerInjectorProvider);
        builder.put(DpadAudioPathFragment.class, component.dpadAudioPathInjectorProvider);
        builder.put(DpadEmailSupport.class, component.dpadEmailSupportInjectorProvider);
        builder.put(DpadAboutFragment.class, component.dpadAboutInjectorProvider);
        builder.put(DpadSettingsFragment.class, component.dpadSettingsInjectorProvider);
        builder.put(DpadActivationFragment.class, component.dpadActivationInjectorProvider);
        builder.put(DpadPttButtonSettingFragment.class, component.dpadPttButtonSettingInjectorProvider);
        builder.put(DpadPermissionFragment.class, component.dpadPermissionInjectorProvider);
        builder.put(DpadPermissionListFragment.class, component.dpadPermissionListInjectorProvider);
        builder.put(DpadExportFragment.class, component.dpadExportInjectorProvider);
        // Last come ViewHandlerActivity and eighteen ViewHandlerFragment classes from app.alpha
        // through app.sigma; they share package names with the PttFragment group but are distinct
        // keys.
        builder.put(ViewHandlerActivity.class, component.viewHandlerActivityInjectorProvider);
        builder.put(app.alpha.ViewHandlerFragment.class, component.alphaViewHandlerInjectorProvider);
        builder.put(app.beta.ViewHandlerFragment.class, component.betaViewHandlerInjectorProvider);
        builder.put(app.gamma.ViewHandlerFragment.class, component.gammaViewHandlerInjectorProvider);
        builder.put(app.delta.ViewHandlerFragment.class, component.deltaViewHandlerInjectorProvider);
        builder.put(app.epsilon.ViewHandlerFragment.class, component.epsilonViewHandlerInjectorProvider);
        builder.put(app.zeta.ViewHandlerFragment.class, component.zetaViewHandlerInjectorProvider);
        builder.put(app.eta.ViewHandlerFragment.class, component.etaViewHandlerInjectorProvider);
        builder.put(app.theta.ViewHandlerFragment.class, component.thetaViewHandlerInjectorProvider);
        builder.put(app.iota.ViewHandlerFragment.class, component.iotaViewHandlerInjectorProvider);
        builder.put(app.kappa.ViewHandlerFragment.class, component.kappaViewHandlerInjectorProvider);
        builder.put(app.lambda.ViewHandlerFragment.class, component.lambdaViewHandlerInjectorProvider);
        builder.put(app.mu.ViewHandlerFragment.class, component.muViewHandlerInjectorProvider);
        builder.put(app.nu.ViewHandlerFragment.class, component.nuViewHandlerInjectorProvider);
        builder.put(app.xi.ViewHandlerFragment.class, component.xiViewHandlerInjectorProvider);
        builder.put(app.omicron.ViewHandlerFragment.class, component.omicronViewHandlerInjectorProvider);
        builder.put(app.pi.ViewHandlerFragment.class, component.piViewHandlerInjectorProvider);
        builder.put(app.rho.ViewHandlerFragment.class, component.rhoViewHandlerInjectorProvider);
        builder.put(app.sigma.ViewHandlerFragment.class, component.sigmaViewHandlerInjectorProvider);
        throw null;
    }

    /** Same as buildFragmentMap(). */
    public void buildInjectorFactories() {
        // Returns void, so a caller gets no map from it and only the builder steps run again.
        buildFragmentMap();
    }

    /** Same as buildFragmentMap(). */
    public void buildInjectorMap() {
        buildFragmentMap();
    }

    /** Same as buildFragmentMap(). */
    public void dispatchingAndroidInjector() {
        buildFragmentMap();
    }

    /** Same as buildFragmentMap(). */
    public void get() {
        // Despite its name, it returns void, so a caller receives no value and only the
        // map-building steps run again.
        buildFragmentMap();
    }
}
