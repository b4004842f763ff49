/*
 * Implements FragmentScope for TabFragment and holds the AppComponent used to assemble a Guava
 * ImmutableMap from activity and fragment classes to the component's provider fields. inject casts
 * its argument and then calls buildInjectorMap; buildFragmentMap, dispatchingAndroidInjector,
 * dispatchingInjector and registerFragments all delegate to that same method, so an edit to the
 * map changes every caller, including RecentsListFragmentInjectorB, which calls buildInjectorMap
 * on an instance of this class.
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

public final class TabFragmentInjector7 implements FragmentScope {
  /**
   * Refers to this same instance; as a field initializer it is set before the constructor body
   * assigns component.
   */
  public final TabFragmentInjector7 self = this;

  /**
   * Source of every map value; its provider fields are read each time buildInjectorMap runs, not
   * at construction.
   */
  public final AppComponent component;

  public TabFragmentInjector7(AppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    // A non-null argument that is not a TabFragment throws ClassCastException here, before the map
    // is assembled; null passes the cast.
    TabFragment cast = (TabFragment) instance;
    buildInjectorMap();
    throw null;
  }

  public void buildInjectorMap() {
    // The 107 passed to builderWithExpectedSize only sizes the builder's initial storage; it
    // neither limits nor requires entries, and 41 are put here. Guava's put throws
    // NullPointerException on a null key or value, so a null provider field in component stops the
    // chain at that entry. Keys must stay distinct, since ImmutableMap rejects duplicate keys when
    // built, and iteration follows insertion order, so PttActivity comes first.
    ImmutableMap.builderWithExpectedSize(107)
        .put(PttActivity.class, component.pttActivityInjectorProvider)
        .put(app.ui.channel.ChannelBaseActivity.class, component.channelBaseActivityProvider)
        .put(app.ui.ptt.PttActivityBase.class, component.pttActivityBaseProvider)
        .put(app.ui.settings.SettingsBaseActivity.class, component.settingsBaseActivityProvider)
        .put(app.ui.list.ListBaseActivity.class, component.listBaseActivityProvider)
        .put(app.ui.contact.ContactBaseActivity.class, component.contactBaseActivityProvider)
        .put(app.ui.common.BaseActivity.class, component.baseActivityProvider)
        .put(app.ui.message.MessageBaseActivity.class, component.messageBaseActivityProvider)
        .put(app.ui.call.CallBaseActivity.class, component.callBaseActivityProvider)
        .put(app.ui.recent.RecentBaseActivity.class, component.recentBaseActivityProvider)
        .put(app.ui.map.MapBaseActivity.class, component.mapBaseActivityProvider)
        .put(app.ui.compose.ComposeBaseActivity.class, component.composeBaseActivityProvider)
        .put(activity.BasePttActivity.class, component.basePttActivityProvider)
        .put(app.ui.export.ExportBaseActivity.class, component.exportBaseActivityProvider)
        .put(app.ui.base.AudioBaseActivity.class, component.audioBaseActivityProvider)
        .put(ui.base.viewhandler.PttActivityViewBase.class, component.pttActivityBaseViewProvider)
        .put(app.ui.view.ViewBaseActivity.class, component.viewBaseActivityProvider)
        .put(app.ui.activation.ActivationBaseActivity.class, component.activationBaseActivityProvider)
        .put(app.ui.splash.SplashBaseActivity.class, component.splashBaseActivityProvider)
        .put(MapButtonsFragment.class, component.mapButtonsFragmentInjectorProvider)
        .put(MapContextsFragment.class, component.mapContextsFragmentInjectorProvider)
        .put(MapConfigurationFragment.class, component.mapConfigurationFragmentInjectorProvider)
        .put(DpadPttActivity.class, component.dpadPttActivityInjectorProvider)
        .put(app.dpad.ptt.BaseDpadPttActivity.class, component.baseDpadPttActivityProvider)
        .put(app.dpad.settings.DpadSettingsBaseActivity.class, component.dpadSettingsBaseActivityProvider)
        .put(app.dpad4.BaseDpadActivity.class, component.baseDpadActivityProvider)
        .put(app.dpad.message.DpadMessageBaseActivity.class, component.dpadMessageBaseActivityProvider)
        .put(app.dpad.list.DpadListBaseActivity.class, component.dpadListBaseActivityProvider)
        .put(app.ui.contacts.ContactBaseActivityB.class, component.contactBaseActivityBProvider)
        .put(app.dpad.pttscreen.BaseDpadPttActivityB.class, component.dpad2BaseDpadPttActivityProvider)
        .put(app.ptt.dpad.DpadPttBaseActivity.class, component.dpadPttBaseActivityProvider)
        .put(app.ui.playback.PlaybackBaseActivity.class, component.playbackBaseActivityProvider)
        .put(app.ui.toolbar.ToolbarBaseActivity.class, component.toolbarBaseActivityProvider)
        .put(app.dpad.base.DpadBaseActivity.class, component.dpadBaseActivityProvider)
        .put(app.dpad.pttactivity.BaseDpadPttActivityC.class, component.dpadBasePttActivityProvider)
        .put(app.dpad.standalone.DpadBaseActivityB.class, component.dpadOnlyBaseActivityProvider)
        .put(app.dpad.export.DpadExportBaseActivity.class, component.dpadExportBaseActivityProvider)
        .put(app.ptt.PttBaseActivity.class, component.pttBaseActivityProvider)
        .put(app.ui.service.ServiceBaseActivity.class, component.serviceBaseActivityProvider)
        .put(app.ui.slide.SlideBaseActivity.class, component.slideBaseActivityProvider)
        .put(app.ui.people.ContactBaseActivityC.class, component.contactBaseActivityCProvider);
    throw null;
  }

    /** Same as buildInjectorMap(). */
    public void buildFragmentMap() {
        buildInjectorMap();
    }

    /** Same as buildInjectorMap(). */
    public void dispatchingAndroidInjector() {
        buildInjectorMap();
    }

    /** Same as buildInjectorMap(). */
    public void dispatchingInjector() {
        buildInjectorMap();
    }

    /** Same as buildInjectorMap(). */
    public void registerFragments() {
        buildInjectorMap();
    }
}
