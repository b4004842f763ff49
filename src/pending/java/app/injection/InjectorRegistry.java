/*
 * Maps activity, fragment and target classes to the injector or provider objects held in an
 * AppComponent's fields. populateFactoryMap starts a fresh ImmutableMap builder on every call and
 * fills it from those fields; inject, androidInjector and dispatchingAndroidInjector all route
 * through it, as does the GroupListFragment injector's inject. Every component field it reads must
 * already be set before any of these methods run, because the builder rejects null entries. Its
 * own inject handles TabFragment.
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

/**
 * FragmentScope member injector for TabFragment that also carries the map-building entry points
 * other injectors call.
 */
public final class InjectorRegistry implements FragmentScope {
  /**
   * Always the same object as this, assigned during field initialisation, so it is never null once
   * the constructor body runs.
   */
  public final InjectorRegistry self = this;

  /**
   * Source of every value put into the factory map; set once by the constructor and never
   * replaced.
   */
  public final AppComponent component;

  public InjectorRegistry(AppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object object) {
    // Any argument that is not a TabFragment throws ClassCastException here, before the map is
    // touched.
    TabFragment instance = ((TabFragment) object);
    // The map is built again on every inject call rather than kept between calls.
    populateFactoryMap();
    throw null;
  }

  /**
   * Values are typed Object, so each key class can map to a component field of any type; the map
   * stores the field's value as read at this moment, so later changes to that field are not seen
   * by a map already built.
   */
  public void populateFactoryMap() {
    // The expected size of 107 only presizes the builder; it neither caps nor requires the entry
    // count, and 77 entries follow. Keys must stay distinct, since a Guava ImmutableMap builder
    // rejects duplicate keys when the map is built.
    ImmutableMap.Builder<Class<?>, Object> builder = ImmutableMap.builderWithExpectedSize(107);
    // Push-to-talk activity entries: PttActivity itself, then one PttTarget per targets
    // subpackage, alpha through romeo, 18 in all. put throws NullPointerException at once if any
    // component field here is still null.
    builder.put(PttActivity.class, component.pttActivityInjectorProvider);
    builder.put(targets.alpha.PttTarget.class, component.alphaPttTargetInjectorProvider);
    // For bravo, foxtrot, lima and oscar the value is a base-named component field rather than a
    // per-target one; the ViewHandlerTarget list below follows the same pattern at the same
    // letters.
    builder.put(targets.bravo.PttTarget.class, component.pttActivityBaseInjectorProvider);
    builder.put(targets.charlie.PttTarget.class, component.charliePttTargetInjector);
    builder.put(targets.delta.PttTarget.class, component.deltaPttTargetInjectorProvider);
    builder.put(targets.echo.PttTarget.class, component.echoPttTargetInjector);
    builder.put(targets.foxtrot.PttTarget.class, component.baseActivityInjectorProvider);
    builder.put(targets.golf.PttTarget.class, component.golfPttTargetInjector);
    builder.put(targets.hotel.PttTarget.class, component.hotelPttTargetInjector);
    builder.put(targets.india.PttTarget.class, component.indiaPttTargetInjector);
    builder.put(targets.juliett.PttTarget.class, component.juliettPttTargetInjector);
    builder.put(targets.kilo.PttTarget.class, component.kiloPttTargetInjector);
    builder.put(targets.lima.PttTarget.class, component.basePttActivityInjectorProvider);
    builder.put(targets.mike.PttTarget.class, component.mikePttTargetInjector);
    builder.put(targets.november.PttTarget.class, component.novemberPttTargetInjector);
    builder.put(targets.oscar.PttTarget.class, component.viewHandlerPttBaseInjector);
    builder.put(targets.papa.PttTarget.class, component.papaPttTargetInjector);
    builder.put(targets.quebec.PttTarget.class, component.quebecPttTargetInjector);
    builder.put(targets.romeo.PttTarget.class, component.romeoPttTargetInjector);
    // The three map fragments, each keyed to its own injector provider field.
    builder.put(MapButtonsFragment.class, component.mapButtonsFragmentInjectorProvider);
    builder.put(MapContextsFragment.class, component.mapContextsFragmentInjectorProvider);
    builder.put(MapConfigurationFragment.class, component.mapConfigurationFragmentInjectorProvider);
    // Dpad push-to-talk activity and its 18 DpadTarget variants; alpha, charlie, golf, hotel,
    // kilo, lima, mike and oscar point at base-named component fields instead of per-target ones.
    builder.put(DpadPttActivity.class, component.dpadPttActivityInjectorProvider);
    builder.put(dpadtargets.alpha.DpadTarget.class, component.baseDpadPttActivityInjector);
    builder.put(dpadtargets.bravo.DpadTarget.class, component.bravoDpadTargetInjector);
    builder.put(dpadtargets.charlie.DpadTarget.class, component.baseDpadActivityInjectorProvider);
    builder.put(dpadtargets.delta.DpadTarget.class, component.deltaDpadTargetInjector);
    builder.put(dpadtargets.echo.DpadTarget.class, component.echoDpadTargetInjector);
    builder.put(dpadtargets.foxtrot.DpadTarget.class, component.foxtrotDpadTargetInjector);
    builder.put(dpadtargets.golf.DpadTarget.class, component.baseDpadPttActivityInjector2);
    builder.put(dpadtargets.hotel.DpadTarget.class, component.dpadPttBaseActivityInjectorProvider);
    builder.put(dpadtargets.india.DpadTarget.class, component.indiaDpadTargetInjector);
    builder.put(dpadtargets.juliett.DpadTarget.class, component.juliettDpadTargetInjector);
    builder.put(dpadtargets.kilo.DpadTarget.class, component.dpadBaseActivityInjectorProvider);
    builder.put(dpadtargets.lima.DpadTarget.class, component.baseDpadPttActivityInjector3);
    builder.put(dpadtargets.mike.DpadTarget.class, component.dpadBaseActivityInjector2);
    builder.put(dpadtargets.november.DpadTarget.class, component.novemberDpadTargetInjector);
    builder.put(dpadtargets.oscar.DpadTarget.class, component.pttBaseActivityInjectorProvider);
    builder.put(dpadtargets.papa.DpadTarget.class, component.papaDpadTargetInjector);
    builder.put(dpadtargets.quebec.DpadTarget.class, component.quebecDpadTargetInjector);
    builder.put(dpadtargets.romeo.DpadTarget.class, component.romeoDpadTargetInjector);
    // The 17 Dpad screen fragments, each keyed by its own class to a provider field named after
    // that fragment.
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
    // ViewHandlerActivity and its 18 ViewHandlerTarget variants, using the same subpackages alpha
    // through romeo as the PttTarget list.
    builder.put(ViewHandlerActivity.class, component.viewHandlerActivityInjectorProvider);
    builder.put(targets.alpha.ViewHandlerTarget.class, component.alphaViewHandlerTargetInjectorProvider);
    builder.put(targets.bravo.ViewHandlerTarget.class, component.viewHandlerActivityBaseInjectorProvider);
    builder.put(targets.charlie.ViewHandlerTarget.class, component.charlieViewHandlerTargetInjector);
    builder.put(targets.delta.ViewHandlerTarget.class, component.deltaViewHandlerTargetInjectorProvider);
    builder.put(targets.echo.ViewHandlerTarget.class, component.echoViewHandlerTargetInjector);
    builder.put(targets.foxtrot.ViewHandlerTarget.class, component.baseViewHandlerActivityInjectorProvider);
    builder.put(targets.golf.ViewHandlerTarget.class, component.golfViewHandlerTargetInjector);
    builder.put(targets.hotel.ViewHandlerTarget.class, component.hotelViewHandlerTargetInjector);
    builder.put(targets.india.ViewHandlerTarget.class, component.indiaViewHandlerTargetInjector);
    builder.put(targets.juliett.ViewHandlerTarget.class, component.juliettViewHandlerTargetInjector);
    builder.put(targets.kilo.ViewHandlerTarget.class, component.kiloViewHandlerTargetInjector);
    builder.put(targets.lima.ViewHandlerTarget.class, component.baseViewHandlerActivityInjector2);
    builder.put(targets.mike.ViewHandlerTarget.class, component.mikeViewHandlerTargetInjector);
    builder.put(targets.november.ViewHandlerTarget.class, component.novemberViewHandlerTargetInjector);
    builder.put(targets.oscar.ViewHandlerTarget.class, component.viewHandlerActivityBaseInjector2);
    builder.put(targets.papa.ViewHandlerTarget.class, component.papaViewHandlerTargetInjector);
    builder.put(targets.quebec.ViewHandlerTarget.class, component.quebecViewHandlerTargetInjector);
    builder.put(targets.romeo.ViewHandlerTarget.class, component.romeoViewHandlerTargetInjector);
    throw null;
  }

    /** Same as populateFactoryMap(). */
    public void androidInjector() {
        // Delegates straight through, so each call starts a new builder and re-reads every
        // component field.
        populateFactoryMap();
    }

    /** Same as populateFactoryMap(). */
    public void dispatchingAndroidInjector() {
        // Same delegation as androidInjector, so both names lead to the same full rebuild.
        populateFactoryMap();
    }
}
