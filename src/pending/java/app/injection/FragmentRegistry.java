/*
 * Fills a Guava ImmutableMap.Builder in registerFragments. The keys are the Class objects of
 * activities, panes and fragments, and each is paired with the matching injector-provider field of
 * the AppComponent given at construction. inject, buildInjectorMap and populateProviderMap all
 * lead into registerFragments, though only inject first casts its argument to TabFragment. The
 * constructor stores the one component in both container and appComponent, and registration reads
 * its providers through container. Those provider fields must therefore be set before any of the
 * three entry points runs.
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
 * Implements FragmentScope, with inject as its entry point; the two extra public methods run the
 * same registration without needing a TabFragment.
 */
public final class FragmentRegistry implements FragmentScope {
  /**
   * Source of every provider value put into the builder; it holds the same reference as
   * appComponent.
   */
  public final AppComponent container;

  /**
   * Always refers to this instance; it is final and is set by its initializer before the
   * constructor body runs.
   */
  public final FragmentRegistry self = this;

  public FragmentRegistry(AppComponent container) {
        // Both final fields must be assigned in the constructor; the two assignments store the
        // same object, so either field can be read afterwards.
        this.appComponent = container;
    this.container = container;
  }

  @Override
  public final void inject(Object obj1) {
    // The cast rejects anything but a TabFragment with ClassCastException before registration
    // starts. A null passes the cast and still reaches registerFragments, and the fragment itself
    // is never passed on.
    TabFragment obj = (TabFragment) obj1;
    registerFragments();
    throw null;
  }

  /**
   * Each call starts a new builder from container's current provider fields. Everything lives in
   * locals, so calling it twice repeats the whole registration.
   */
  public final void registerFragments() {
    // Maps each injectable class to the provider of its injector factory.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(107);
    // Held in a typed local only for the first put; it is the same Class object the literal
    // PttActivity.class yields anywhere else.
    Class<PttActivity> activityClass = PttActivity.class;
    // Guava's builder throws NullPointerException at put for a null key or value, so each provider
    // field read from container must already be non-null. Duplicate keys are rejected only when
    // the map is built, so each class must appear once.
    builder.put(activityClass, container.pttActivityInjectorProvider);
    // Fully qualified names are needed because several panes subpackages each define a PttPane. As
    // Class objects, panes.main.PttPane and panes.detail.PttPane are distinct keys.
    builder.put(panes.main.PttPane.class, container.mainPttPaneInjectorProvider);
    builder.put(ui.base.ptt.PttActivityBase.class, container.pttActivityBaseInjectorProvider);
    builder.put(panes.detail.PttPane.class, container.detailPttPaneInjectorProvider);
    builder.put(panes.list.PttPane.class, container.listPttPaneInjectorProvider);
    builder.put(panes.header.PttPane.class, container.headerPttPaneInjectorProvider);
    builder.put(app.ui.base.BaseActivity.class, container.baseActivityInjectorProvider);
    builder.put(panes.overlay.PttPane.class, container.overlayPttPaneInjectorProvider);
    builder.put(panes.dialog.PttPane.class, container.dialogPttPaneInjectorProvider);
    builder.put(panes.toolbar.PttPane.class, container.toolbarPttPaneInjectorProvider);
    builder.put(panes.banner.PttPane.class, container.bannerPttPaneInjectorProvider);
    builder.put(panes.drawer.PttPane.class, container.drawerPttPaneInjectorProvider);
    builder.put(activity.BasePttActivity.class, container.basePttActivityInjectorProvider);
    builder.put(panes.sheet.PttPane.class, container.sheetPttPaneInjectorProvider);
    builder.put(panes.popup.PttPane.class, container.popupPttPaneInjectorProvider);
    builder.put(ui.base.viewhandler.PttActivityBase.class, container.viewHandlerPttActivityBaseInjectorProvider);
    builder.put(panes.card.PttPane.class, container.cardPttPaneInjectorProvider);
    builder.put(panes.tile.PttPane.class, container.tilePttPaneInjectorProvider);
    builder.put(panes.tab.PttPane.class, container.tabPttPaneInjectorProvider);
    // Three map fragments, each paired with its own provider.
    builder.put(MapButtonsFragment.class, container.mapButtonsFragmentInjectorProvider);
    builder.put(MapContextsFragment.class, container.mapContextsFragmentInjectorProvider);
    builder.put(MapConfigurationFragment.class, container.mapConfigurationFragmentInjectorProvider);
    // Dpad block: base activities from several packages, plus DpadPttPane classes from the panes
    // subpackages, again told apart only by package.
    builder.put(DpadPttActivity.class, container.dpadPttActivityInjectorProvider);
    builder.put(app.dpad3.BaseDpadPttActivity.class, container.dpad3BaseDpadPttActivityInjectorProvider);
    builder.put(panes.side.dpad.DpadPttPane.class, container.sideDpadPttPaneInjectorProvider);
    builder.put(app.dpad4.BaseDpadActivity.class, container.dpad4BaseDpadActivityInjectorProvider);
    builder.put(panes.list.dpad.DpadPttPane.class, container.listDpadPttPaneInjectorProvider);
    builder.put(panes.header.dpad.DpadPttPane.class, container.headerDpadPttPaneInjectorProvider);
    builder.put(panes.footer.dpad.DpadPttPane.class, container.footerDpadPttPaneInjectorProvider);
    builder.put(dpad2.BaseDpadPttActivity.class, container.dpad2BaseDpadPttActivityInjectorProvider);
    builder.put(app.ptt.dpad.DpadPttBaseActivity.class, container.dpadPttBaseActivityInjectorProvider);
    builder.put(panes.toolbar.dpad.DpadPttPane.class, container.toolbarDpadPttPaneInjectorProvider);
    builder.put(panes.banner.dpad.DpadPttPane.class, container.bannerDpadPttPaneInjectorProvider);
    builder.put(app.dpad5.DpadBaseActivity.class, container.dpad5DpadBaseActivityInjectorProvider);
    builder.put(app.dpad.BaseDpadPttActivity.class, container.appDpadBaseDpadPttActivityInjectorProvider);
    builder.put(dpad.DpadBaseActivity.class, container.dpadBaseActivityInjectorProvider);
    builder.put(panes.popup.dpad.DpadPttPane.class, container.popupDpadPttPaneInjectorProvider);
    builder.put(app.ptt.PttBaseActivity.class, container.pttBaseActivityInjectorProvider);
    builder.put(panes.card.dpad.DpadPttPane.class, container.cardDpadPttPaneInjectorProvider);
    builder.put(panes.tile.dpad.DpadPttPane.class, container.tileDpadPttPaneInjectorProvider);
    builder.put(panes.tab.dpad.DpadPttPane.class, container.tabDpadPttPaneInjectorProvider);
    // Dpad fragments are keyed by their imported simple names, which do not clash with one
    // another.
    builder.put(DpadContactFragment.class, container.dpadContactFragmentInjectorProvider);
    builder.put(DpadMessageListFragment.class, container.dpadMessageListFragmentInjectorProvider);
    builder.put(DpadComposeFragment.class, container.dpadComposeFragmentInjectorProvider);
    builder.put(DpadChannelsFragment.class, container.dpadChannelsFragmentInjectorProvider);
    builder.put(DpadRecentFragment.class, container.dpadRecentFragmentInjectorProvider);
    builder.put(DpadPlayBackFragment.class, container.dpadPlayBackFragmentInjectorProvider);
    builder.put(DpadInCallScreenFragment.class, container.dpadInCallScreenFragmentInjectorProvider);
    builder.put(DpadImagePickerFragment.class, container.dpadImagePickerFragmentInjectorProvider);
    builder.put(DpadAudioPathFragment.class, container.dpadAudioPathFragmentInjectorProvider);
    builder.put(DpadEmailSupport.class, container.dpadEmailSupportInjectorProvider);
    builder.put(DpadAboutFragment.class, container.dpadAboutFragmentInjectorProvider);
    builder.put(DpadSettingsFragment.class, container.dpadSettingsFragmentInjectorProvider);
    builder.put(DpadActivationFragment.class, container.dpadActivationFragmentInjectorProvider);
    builder.put(DpadPttButtonSettingFragment.class, container.dpadPttButtonSettingFragmentInjectorProvider);
    builder.put(DpadPermissionFragment.class, container.dpadPermissionFragmentInjectorProvider);
    builder.put(DpadPermissionListFragment.class, container.dpadPermissionListFragmentInjectorProvider);
    builder.put(DpadExportFragment.class, container.dpadExportFragmentInjectorProvider);
    // The ViewHandler block repeats the PttActivity block above entry for entry. It uses the same
    // panes subpackages and base-activity packages in the same order, with ViewHandler types in
    // place of the Ptt ones.
    builder.put(ViewHandlerActivity.class, container.viewHandlerActivityInjectorProvider);
    builder.put(panes.main.ViewHandlerPane.class, container.mainViewHandlerPaneInjectorProvider);
    builder.put(ui.base.ptt.ViewHandlerActivityBase.class, container.pttViewHandlerActivityBaseInjectorProvider);
    builder.put(panes.detail.ViewHandlerPane.class, container.detailViewHandlerPaneInjectorProvider);
    builder.put(panes.list.ViewHandlerPane.class, container.listViewHandlerPaneInjectorProvider);
    builder.put(panes.header.ViewHandlerPane.class, container.headerViewHandlerPaneInjectorProvider);
    builder.put(app.ui.base.BaseViewHandlerActivity.class, container.uiBaseViewHandlerActivityInjectorProvider);
    builder.put(panes.overlay.ViewHandlerPane.class, container.overlayViewHandlerPaneInjectorProvider);
    builder.put(panes.dialog.ViewHandlerPane.class, container.dialogViewHandlerPaneInjectorProvider);
    builder.put(panes.toolbar.ViewHandlerPane.class, container.toolbarViewHandlerPaneInjectorProvider);
    builder.put(panes.banner.ViewHandlerPane.class, container.bannerViewHandlerPaneInjectorProvider);
    builder.put(panes.drawer.ViewHandlerPane.class, container.drawerViewHandlerPaneInjectorProvider);
    builder.put(activity.BaseViewHandlerActivity.class, container.baseViewHandlerActivityInjectorProvider);
    builder.put(panes.sheet.ViewHandlerPane.class, container.sheetViewHandlerPaneInjectorProvider);
    builder.put(panes.popup.ViewHandlerPane.class, container.popupViewHandlerPaneInjectorProvider);
    builder.put(ui.base.viewhandler.ViewHandlerActivityBase.class, container.viewHandlerActivityBaseInjectorProvider);
    builder.put(panes.card.ViewHandlerPane.class, container.cardViewHandlerPaneInjectorProvider);
    builder.put(panes.tile.ViewHandlerPane.class, container.tileViewHandlerPaneInjectorProvider);
    builder.put(panes.tab.ViewHandlerPane.class, container.tabViewHandlerPaneInjectorProvider);
    throw null;
  }

    /** The app component, under the name its providers read. */
    public final AppComponent appComponent;

    /** Same as registerFragments(). */
    public void buildInjectorMap() {
        // Reaches registration without the TabFragment cast that inject performs.
        registerFragments();
    }

    /** Same as registerFragments(). */
    public void populateProviderMap() {
        registerFragments();
    }
}
