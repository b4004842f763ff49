/*
 * Fills a Guava ImmutableMap.Builder that pairs classes with provider fields of the app component.
 * inject, dispatchingAndroidInjector and initialize all reach it through registerMappings. inject
 * first casts its argument to TabFragment, so for inject the mapping runs only for that type. The
 * instance holds the app component under two names, component and appComponent, and itself under
 * self and parentComponent, all fixed at construction. registerMappings reads the listed component
 * fields at call time, so they must be set before any entry point runs.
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

public final class FragmentInjectorMap2 implements FragmentScope {
  /**
   * Field initializers run before the constructor body, so self is set before the constructor
   * starts and always equals parentComponent.
   */
  public final FragmentInjectorMap2 self = this;

  /**
   * Same reference as appComponent; registerMappings reads only this name.
   */
  public final AppComponent component;

  /**
   * Assigns both names of the app component without a null check; a null component surfaces later,
   * as NullPointerException on the first field read in registerMappings.
   */
  public FragmentInjectorMap2(AppComponent component) {
        this.appComponent = component;
    this.component = component;
  }

  /**
   * The cast comes before registerMappings, so a non-TabFragment argument fails with
   * ClassCastException before any provider field is read.
   */
  @Override
  public void inject(Object instance) {
    TabFragment target = (TabFragment) instance;
    registerMappings();
    throw null;
  }

  /**
   * The puts run top to bottom. ImmutableMap.Builder.put rejects a null key or value with
   * NullPointerException, so an unset component field stops the run at its own entry, and the
   * fields after it are never read.
   */
  public void registerMappings() {
    // 107 is only Guava's capacity hint; the builder holds exactly the entries put, whether fewer
    // or more.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(107);

    // PttActivity is imported. The keys that follow use package-qualified names because those
    // classes have no import here, and a new key of that kind needs the same form.
    builder.put(
        PttActivity.class, component.pttActivityInjectorProvider);
    builder.put(
        panel.PttPanel.class,
        component.pttPanel);
    builder.put(
        activitybase.PttActivityBase.class, component.pttActivityBaseProvider);
    builder.put(
        sheet.PttSheet.class,
        component.pttSheet);
    builder.put(
        screen.PttScreen.class,
        component.pttScreen);
    builder.put(
        page.PttPage.class,
        component.pttPage);
    builder.put(
        base.BaseActivity.class,
        component.baseActivityProvider);
    builder.put(
        pane.PttPane.class,
        component.pttPane);
    builder.put(
        card.PttCard.class,
        component.pttCard);
    builder.put(
        section.PttSection.class,
        component.pttSection);
    builder.put(
        popup.PttPopup.class,
        component.pttPopup);
    builder.put(
        tab.PttTab.class,
        component.pttTab);
    builder.put(
        activity.BasePttActivity.class,
        component.basePttActivityProvider);
    builder.put(
        overlay.PttOverlay.class,
        component.pttOverlay);
    builder.put(
        banner.PttBanner.class,
        component.pttBanner);
    // A value field's name need not echo its key: PttFrame pairs with pttActivityBaseViewHandler,
    // and this call alone makes that pairing.
    builder.put(
        frame.PttFrame.class,
        component.pttActivityBaseViewHandler);
    builder.put(
        drawer.PttDrawer.class,
        component.pttDrawer);
    builder.put(
        toolbar.PttToolbar.class,
        component.pttToolbar);
    builder.put(
        layer.PttLayer.class,
        component.pttLayer);
    // Moving entries does not change which value a key maps to; Guava's ImmutableMap keeps
    // insertion order only for iteration.
    builder.put(
        MapButtonsFragment.class,
        component.mapButtonsFragmentInjectorProvider);
    builder.put(
        MapContextsFragment.class,
        component.mapContextsFragmentInjectorProvider);
    builder.put(
        MapConfigurationFragment.class,
        component.mapConfigurationFragmentInjectorProvider);
    // The Dpad run starts here: DpadPttActivity, then classes from dpad* packages and a few under
    // app.*, each keyed to its own component field.
    builder.put(
        DpadPttActivity.class,
        component.dpadPttActivityInjectorProvider);
    builder.put(
        dpadpanel.BaseDpadPttActivity.class,
        component.baseDpadPttActivity3Provider);
    builder.put(
        dpadactivitybase.DpadActivityBase.class,
        component.dpadActivityBase);
    builder.put(
        app.dpad4.BaseDpadActivity.class,
        component.baseDpadActivity4);
    builder.put(
        app.dpad2.DpadScreen.class,
        component.dpadScreen);
    builder.put(
        dpadpage.DpadPage.class,
        component.dpadPage);
    builder.put(
        dpadbase.DpadBase.class,
        component.dpadBase);
    // DpadPane's value is baseDpadPttActivity2Provider, not a field named after DpadPane, and
    // DpadOverlay below pairs the same way with dpadBaseActivityProvider.
    builder.put(
        dpadpane.DpadPane.class,
        component.baseDpadPttActivity2Provider);
    builder.put(
        app.ptt.dpad.DpadPttBaseActivity.class,
        component.dpadPttBaseActivityProvider);
    builder.put(
        dpadsection.DpadSection.class,
        component.dpadSection);
    builder.put(
        dpadpopup.DpadPopup.class,
        component.dpadPopup);
    builder.put(
        dpadtab.DpadBaseActivity.class,
        component.dpadBaseActivity5);
    builder.put(
        dpadpttbase.DpadPttBase.class,
        component.baseDpadPttActivityProvider);
    builder.put(
        dpadoverlay.DpadOverlay.class,
        component.dpadBaseActivityProvider);
    builder.put(
        dpadbanner.DpadBanner.class,
        component.dpadBanner);
    // app.ptt.PttBaseActivity is keyed to pttBaseActivityProvider although it sits among the Dpad
    // entries.
    builder.put(
        app.ptt.PttBaseActivity.class,
        component.pttBaseActivityProvider);
    builder.put(
        dpaddrawer.DpadDrawer.class,
        component.dpadDrawer);
    builder.put(
        dpadtoolbar.DpadToolbar.class,
        component.dpadToolbar);
    builder.put(
        dpadlayer.DpadLayer.class,
        component.dpadLayer);
    // Dpad fragment entries follow, from DpadContactFragment to DpadExportFragment; each class
    // pairs with the component field named after it.
    builder.put(
        DpadContactFragment.class,
        component.dpadContactFragmentProvider);
    builder.put(
        DpadMessageListFragment.class,
        component.dpadMessageListFragmentProvider);
    builder.put(
        DpadComposeFragment.class,
        component.dpadComposeFragmentProvider);
    builder.put(
        DpadChannelsFragment.class,
        component.dpadChannelsFragmentProvider);
    builder.put(
        DpadRecentFragment.class,
        component.dpadRecentFragmentProvider);
    builder.put(
        DpadPlayBackFragment.class,
        component.dpadPlayBackFragmentProvider);
    builder.put(
        DpadInCallScreenFragment.class,
        component.dpadInCallScreenFragmentProvider);
    builder.put(
        DpadImagePickerFragment.class,
        component.dpadImagePickerFragmentProvider);
    builder.put(
        DpadAudioPathFragment.class,
        component.dpadAudioPathFragmentProvider);
    builder.put(
        DpadEmailSupport.class,
        component.dpadEmailSupportProvider);
    builder.put(
        DpadAboutFragment.class,
        component.dpadAboutFragmentProvider);
    builder.put(
        DpadSettingsFragment.class,
        component.dpadSettingsFragmentProvider);
    builder.put(
        DpadActivationFragment.class,
        component.dpadActivationFragmentProvider);
    builder.put(
        DpadPttButtonSettingFragment.class,
        component.dpadPttButtonSettingFragmentProvider);
    builder.put(
        DpadPermissionFragment.class,
        component.dpadPermissionFragmentProvider);
    builder.put(
        DpadPermissionListFragment.class,
        component.dpadPermissionListFragmentProvider);
    builder.put(
        DpadExportFragment.class,
        component.dpadExportFragmentProvider);
    // The ViewHandler run mirrors the Ptt run package by package, from panel to layer, except that
    // pttbase.ViewHandlerBaseActivity stands where activity.BasePttActivity stood.
    builder.put(
        ViewHandlerActivity.class,
        component.viewHandlerActivityInjectorProvider);
    builder.put(
        panel.ViewHandlerPanel.class,
        component.viewHandlerPanel);
    builder.put(
        activitybase.ViewHandlerActivityBase.class, component.viewHandlerActivityBaseProvider);
    builder.put(
        sheet.ViewHandlerSheet.class,
        component.viewHandlerSheet);
    builder.put(
        screen.ViewHandlerScreen.class,
        component.viewHandlerScreen);
    builder.put(
        page.ViewHandlerPage.class,
        component.viewHandlerPage);
    builder.put(
        base.BaseViewHandlerActivity.class,
        component.baseViewHandlerActivityProvider);
    builder.put(
        pane.ViewHandlerPane.class,
        component.viewHandlerPane);
    builder.put(
        card.ViewHandlerCard.class,
        component.viewHandlerCard);
    builder.put(
        section.ViewHandlerSection.class,
        component.viewHandlerSection);
    builder.put(
        popup.ViewHandlerPopup.class,
        component.viewHandlerPopup);
    builder.put(
        tab.ViewHandlerTab.class,
        component.viewHandlerTab);
    builder.put(
        pttbase.ViewHandlerBaseActivity.class,
        component.baseViewHandlerActivityA);
    builder.put(
        overlay.ViewHandlerOverlay.class,
        component.viewHandlerOverlay);
    builder.put(
        banner.ViewHandlerBanner.class,
        component.viewHandlerBanner);
    // As in the Ptt run, the frame key takes the field ending in ActivityBaseViewHandler rather
    // than one named after ViewHandlerFrame.
    builder.put(
        frame.ViewHandlerFrame.class,
        component.viewHandlerActivityBaseViewHandler);
    builder.put(
        drawer.ViewHandlerDrawer.class,
        component.viewHandlerDrawer);
    builder.put(
        toolbar.ViewHandlerToolbar.class,
        component.viewHandlerToolbar);
    builder.put(
        layer.ViewHandlerLayer.class,
        component.viewHandlerLayer);
    throw null;
  }

    /** This injector, under the name its providers read. */
    public final FragmentInjectorMap2 parentComponent = this;

    /** The app component, under the name its providers read. */
    public final AppComponent appComponent;

    /** Same as registerMappings(). */
    public void dispatchingAndroidInjector() {
        registerMappings();
    }

    /** Same as registerMappings(). */
    public void initialize() {
        registerMappings();
    }
}
