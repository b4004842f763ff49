/*
 * Collects component provider fields into a Guava ImmutableMap builder keyed by Class, pairing
 * each activity, view-handler activity and screen fragment class with a provider field of
 * AppComponent. inject, androidInjector and buildInjectorMap all lead into buildBindings, and
 * InCallScreenFragmentInjector reaches the same method through the instance it holds. The only
 * state is the component reference read during each build and a reference to itself. Every call
 * starts a fresh builder, so nothing carries over between calls.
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
import screenone.ScreenActivity1;
import screenone.ScreenViewHandler1;
import pttbase.PttActivityBase;
import pttbase.ViewHandlerActivityBase;
import screentwo.ScreenActivity2;
import screentwo.ScreenViewHandler2;
import screenthree.ScreenActivity3;
import screenthree.ScreenViewHandler3;
import screenfour.ScreenActivity4;
import screenfour.ScreenViewHandler4;
import basescreen.BaseActivity;
import basescreen.BaseViewHandlerActivity;
import screenfive.ScreenActivity5;
import screenfive.ScreenViewHandler5;
import screensix.ScreenActivity6;
import screensix.ScreenViewHandler6;
import screenseven.ScreenActivity7;
import screenseven.ScreenViewHandler7;
import screeneight.ScreenActivity8;
import screeneight.ScreenViewHandler8;
import screennine.ScreenActivity9;
import screennine.ScreenViewHandler9;
import activity.BasePttActivity;
import pttscreen.BaseViewHandlerActivity2;
import screenten.ScreenActivity10;
import screenten.ScreenViewHandler10;
import screeneleven.ScreenActivity11;
import screeneleven.ScreenViewHandler11;
import viewhandlerbase.ViewHandlerActivityBase2;
import screentwelve.ScreenActivity12;
import screentwelve.ScreenViewHandler12;
import screenthirteen.ScreenActivity13;
import screenthirteen.ScreenViewHandler13;
import screenfourteen.ScreenActivity14;
import screenfourteen.ScreenViewHandler14;
import dpadpttbase.BaseDpadPttActivity;
import screenfifteen.ScreenActivity15;
import app.dpad4.BaseDpadActivity;
import screensixteen.ScreenActivity16;
import screenseventeen.ScreenActivity17;
import screeneighteen.ScreenActivity18;
import dpadpttbasetwo.BaseDpadPttActivity2;
import app.ptt.dpad.DpadPttBaseActivity;
import screennineteen.ScreenActivity19;
import screentwenty.ScreenActivity20;
import dpadscreen.DpadBaseActivity;
import dpadpttbasethree.BaseDpadPttActivity3;
import dpadbasetwo.DpadBaseActivity2;
import screentwentyone.ScreenActivity21;
import app.ptt.PttBaseActivity;
import screentwentytwo.ScreenActivity22;
import screentwentythree.ScreenActivity23;
import screentwentyfour.ScreenActivity24;

/**
 * Implements FragmentScope, whose entry point is inject; the three public build methods can also
 * be called directly.
 */
public final class ComponentBindingMapProvider implements FragmentScope {
    /**
     * Read only inside buildBindings, where every map value is one of its provider fields; the
     * values are the providers themselves, not objects obtained from them. A provider field that
     * is still null when buildBindings runs makes its put throw NullPointerException, because
     * ImmutableMap accepts no null values.
     */
    public final AppComponent component;
    /**
     * Points at this same instance and is assigned as the first constructor step.
     */
    public final ComponentBindingMapProvider self;

    /**
     * Neither the constructor nor the field stores check component for null, so a null component
     * fails only when the first put argument is evaluated in buildBindings.
     */
    public ComponentBindingMapProvider(AppComponent component) {
        this.self = this;
        this.component = component;
    }

    /**
     * Casts first, so only a TabFragment or a subclass gets past the first statement; the fragment
     * itself is never passed to buildBindings, whose work does not depend on which fragment
     * arrived.
     */
    @Override
    public final void inject(Object instance) {
        // The cast is the only check made on the argument; a null instance passes it and the
        // method continues into buildBindings.
        TabFragment fragment = (TabFragment) instance;
        // Runs the full map construction on each inject call and reads every provider field of
        // component anew.
        buildBindings();
        throw null;
    }

    /**
     * Creates a fresh builder on every call and chains 77 put calls onto it in one expression. The
     * entries are grouped in this order: PttActivity with ScreenActivity1 to 14, three Map
     * fragments, DpadPttActivity with ScreenActivity15 to 24, seventeen Dpad screen classes from
     * DpadContactFragment to DpadExportFragment, then ViewHandlerActivity with ScreenViewHandler1
     * to 14. Within the three activity groups, classes whose names contain Base are interleaved
     * with the numbered screens.
     */
    public final void buildBindings() {
        // 107 only presizes the builder's storage and neither limits nor requires a count: the 77
        // entries below leave spare room, and entries beyond 107 simply grow it.
        ImmutableMap.Builder bindings = ImmutableMap.builderWithExpectedSize(107);
        // Keys are Class literals and must stay distinct, because an ImmutableMap builder rejects
        // duplicate keys when the map is built. The two PttActivityBase entries are different
        // keys: one resolves through the pttbase import, the other is written with its
        // viewhandlerbase package, and dropping that qualifier would repeat the pttbase key. The
        // builder is raw, so the compiler checks neither key nor value types. Example:
        // DpadExportFragment.class pairs with component.dpadExportFragmentProvider as the 58th
        // entry.
        bindings.put(PttActivity.class, component.pttActivityInjectorProvider)
                .put(ScreenActivity1.class, component.screenActivity1Provider)
                .put(PttActivityBase.class, component.pttActivityBaseProvider)
                .put(ScreenActivity2.class, component.screenActivity2Provider)
                .put(ScreenActivity3.class, component.screenActivity3Provider)
                .put(ScreenActivity4.class, component.screenActivity4Provider)
                .put(BaseActivity.class, component.baseActivityProvider)
                .put(ScreenActivity5.class, component.screenActivity5Provider)
                .put(ScreenActivity6.class, component.screenActivity6Provider)
                .put(ScreenActivity7.class, component.screenActivity7Provider)
                .put(ScreenActivity8.class, component.screenActivity8Provider)
                .put(ScreenActivity9.class, component.screenActivity9Provider)
                .put(BasePttActivity.class, component.basePttActivityProvider)
                .put(ScreenActivity10.class, component.screenActivity10Provider)
                .put(ScreenActivity11.class, component.screenActivity11Provider)
                .put(viewhandlerbase.PttActivityBase.class, component.pttActivityBaseProvider2)
                .put(ScreenActivity12.class, component.screenActivity12Provider)
                .put(ScreenActivity13.class, component.screenActivity13Provider)
                .put(ScreenActivity14.class, component.screenActivity14Provider)
                .put(MapButtonsFragment.class, component.mapButtonsFragmentInjectorProvider)
                .put(MapContextsFragment.class, component.mapContextsFragmentInjectorProvider)
                .put(MapConfigurationFragment.class, component.mapConfigurationFragmentInjectorProvider)
                .put(DpadPttActivity.class, component.dpadPttActivityInjectorProvider)
                .put(BaseDpadPttActivity.class, component.baseDpadPttActivityProvider)
                .put(ScreenActivity15.class, component.screenActivity15Provider)
                .put(BaseDpadActivity.class, component.baseDpadActivityProvider)
                .put(ScreenActivity16.class, component.screenActivity16Provider)
                .put(ScreenActivity17.class, component.screenActivity17Provider)
                .put(ScreenActivity18.class, component.screenActivity18Provider)
                .put(BaseDpadPttActivity2.class, component.baseDpadPttActivityProvider2)
                .put(DpadPttBaseActivity.class, component.dpadPttBaseActivityProvider)
                .put(ScreenActivity19.class, component.screenActivity19Provider)
                .put(ScreenActivity20.class, component.screenActivity20Provider)
                .put(DpadBaseActivity.class, component.dpadBaseActivityProvider)
                .put(BaseDpadPttActivity3.class, component.baseDpadPttActivityProvider3)
                .put(DpadBaseActivity2.class, component.dpadBaseActivityProvider2)
                .put(ScreenActivity21.class, component.screenActivity21Provider)
                .put(PttBaseActivity.class, component.pttBaseActivityProvider)
                .put(ScreenActivity22.class, component.screenActivity22Provider)
                .put(ScreenActivity23.class, component.screenActivity23Provider)
                .put(ScreenActivity24.class, component.screenActivity24Provider)
                .put(DpadContactFragment.class, component.dpadContactFragmentProvider)
                .put(DpadMessageListFragment.class, component.dpadMessageListFragmentProvider)
                .put(DpadComposeFragment.class, component.dpadComposeFragmentProvider)
                .put(DpadChannelsFragment.class, component.dpadChannelsFragmentProvider)
                .put(DpadRecentFragment.class, component.dpadRecentFragmentProvider)
                .put(DpadPlayBackFragment.class, component.dpadPlayBackFragmentProvider)
                .put(DpadInCallScreenFragment.class, component.dpadInCallScreenFragmentProvider)
                .put(DpadImagePickerFragment.class, component.dpadImagePickerFragmentProvider)
                .put(DpadAudioPathFragment.class, component.dpadAudioPathFragmentProvider)
                .put(DpadEmailSupport.class, component.dpadEmailSupportProvider)
                .put(DpadAboutFragment.class, component.dpadAboutFragmentProvider)
                .put(DpadSettingsFragment.class, component.dpadSettingsFragmentProvider)
                .put(DpadActivationFragment.class, component.dpadActivationFragmentProvider)
                .put(DpadPttButtonSettingFragment.class, component.dpadPttButtonSettingFragmentProvider)
                .put(DpadPermissionFragment.class, component.dpadPermissionFragmentProvider)
                .put(DpadPermissionListFragment.class, component.dpadPermissionListFragmentProvider)
                .put(DpadExportFragment.class, component.dpadExportFragmentProvider)
                .put(ViewHandlerActivity.class, component.viewHandlerActivityInjectorProvider)
                .put(ScreenViewHandler1.class, component.screenViewHandler1Provider)
                .put(ViewHandlerActivityBase.class, component.viewHandlerActivityBaseProvider)
                .put(ScreenViewHandler2.class, component.screenViewHandler2Provider)
                .put(ScreenViewHandler3.class, component.screenViewHandler3Provider)
                .put(ScreenViewHandler4.class, component.screenViewHandler4Provider)
                .put(BaseViewHandlerActivity.class, component.baseViewHandlerActivityProvider)
                .put(ScreenViewHandler5.class, component.screenViewHandler5Provider)
                .put(ScreenViewHandler6.class, component.screenViewHandler6Provider)
                .put(ScreenViewHandler7.class, component.screenViewHandler7Provider)
                .put(ScreenViewHandler8.class, component.screenViewHandler8Provider)
                .put(ScreenViewHandler9.class, component.screenViewHandler9Provider)
                .put(BaseViewHandlerActivity2.class, component.baseViewHandlerActivityProvider2)
                .put(ScreenViewHandler10.class, component.screenViewHandler10Provider)
                .put(ScreenViewHandler11.class, component.screenViewHandler11Provider)
                .put(ViewHandlerActivityBase2.class, component.viewHandlerActivityBaseProvider2)
                .put(ScreenViewHandler12.class, component.screenViewHandler12Provider)
                .put(ScreenViewHandler13.class, component.screenViewHandler13Provider)
                .put(ScreenViewHandler14.class, component.screenViewHandler14Provider);
        throw null;
    }

    /** Same as buildBindings(). */
    public void androidInjector() {
        // Delegates straight to buildBindings, so its behaviour and every exception it raises are
        // those of that method.
        buildBindings();
    }

    /** Same as buildBindings(). */
    public void buildInjectorMap() {
        // A second public alias of buildBindings next to androidInjector; calling either one
        // repeats the entire map construction with a fresh builder.
        buildBindings();
    }
}
