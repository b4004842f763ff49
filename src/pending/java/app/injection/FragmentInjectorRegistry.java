/*
 * Members injector for TabFragment whose main work is buildFragmentMap. That method assembles a
 * Guava ImmutableMap from activity and fragment Class objects to the matching injector providers
 * held on AppComponent. inject casts its argument and then builds the map, and createFragmentMap,
 * dispatchingAndroidInjector and dispatchingInjector reach the same method with no extra work.
 * Every provider is read from the component given to the constructor. The self field lets helpers
 * such as FactoryProvider pass this registry, together with appComponent, to each injector factory
 * they create.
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

public final class FragmentInjectorRegistry implements FragmentScope {
    /**
     * The single source of every provider placed in the map and of the component that
     * FactoryProvider passes on. It is final, so it stays the component given to the constructor.
     */
    public final AppComponent appComponent;
    /**
     * Always refers to this instance. Code that holds only the registry, such as FactoryProvider,
     * reads it to pass the registry object itself to the constructors it calls.
     */
    public final FragmentInjectorRegistry self = this;

    public FragmentInjectorRegistry(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(Object obj) {
        // The cast runs before any map work, so a wrong argument type throws ClassCastException
        // without touching the component. A null argument passes the cast unchecked.
        TabFragment tabFragment = (TabFragment) obj;
        // Nothing is cached between calls, so each inject call rebuilds the whole map and rereads
        // every provider field from appComponent.
        buildFragmentMap();
        throw null;
    }

    // Injector factory providers keyed by the class they inject.
    public final void buildFragmentMap() {
        // The expected size of 107 only presizes the builder's storage. The code below puts 77
        // entries, and a different count is not an error. Guava's builder throws
        // NullPointerException on a null key or value at put time and rejects duplicate keys when
        // the map is built. Every provider field must therefore be set before this runs, and each
        // class may appear only once.
        ImmutableMap.Builder<Object, Object> builder = ImmutableMap.builderWithExpectedSize(107);
        // Kept in a local for the first entry only; all later keys are written inline as class
        // literals.
        Class<PttActivity> cls = PttActivity.class;
        // Copied to a local once, so all 77 puts read their providers from the same component
        // reference.
        AppComponent appComponent = this.appComponent;
        // The built map keeps insertion order, so iteration follows this sequence: the PttActivity
        // group of nineteen, three map configuration fragments, nineteen Dpad activities,
        // seventeen Dpad fragments, then the ViewHandlerActivity group of nineteen.
        builder.put(cls, appComponent.pttActivityInjectorProvider);
        // Many keys share a simple name such as PttActivityBase, so each is qualified with its
        // package. These are different Class objects and do not collide as map keys.
        builder.put(ui.base.main.PttActivityBase.class, appComponent.mainPttActivityBaseInjectorProvider);
        builder.put(ui.base.ptt.PttActivityBase.class, appComponent.pttPttActivityBaseInjectorProvider);
        builder.put(ui.base.host.PttActivityBase.class, appComponent.hostPttActivityBaseInjectorProvider);
        builder.put(ui.base.shell.PttActivityBase.class, appComponent.shellPttActivityBaseInjectorProvider);
        builder.put(ui.base.frame.PttActivityBase.class, appComponent.framePttActivityBaseInjectorProvider);
        builder.put(app.ui.base.BaseActivity.class, appComponent.baseActivityInjectorProvider);
        builder.put(ui.base.window.PttActivityBase.class, appComponent.windowPttActivityBaseInjectorProvider);
        builder.put(ui.base.content.PttActivityBase.class, appComponent.contentPttActivityBaseInjectorProvider);
        builder.put(ui.base.screen.PttActivityBase.class, appComponent.screenPttActivityBaseInjectorProvider);
        builder.put(ui.base.panel.PttActivityBase.class, appComponent.panelPttActivityBaseInjectorProvider);
        builder.put(ui.base.page.PttActivityBase.class, appComponent.pagePttActivityBaseInjectorProvider);
        builder.put(activity.BasePttActivity.class, appComponent.basePttActivityInjectorProvider);
        builder.put(ui.base.view.PttActivityBase.class, appComponent.viewPttActivityBaseInjectorProvider);
        builder.put(ui.base.layout.PttActivityBase.class, appComponent.layoutPttActivityBaseInjectorProvider);
        builder.put(ui.base.viewhandler.PttActivityBase.class, appComponent.viewhandlerPttActivityBaseInjectorProvider);
        builder.put(ui.base.pane.PttActivityBase.class, appComponent.panePttActivityBaseInjectorProvider);
        builder.put(ui.base.stage.PttActivityBase.class, appComponent.stagePttActivityBaseInjectorProvider);
        builder.put(ui.base.surface.PttActivityBase.class, appComponent.surfacePttActivityBaseInjectorProvider);
        // Three map configuration fragments, each keyed by its own fragment class and paired with
        // a component provider named after it.
        builder.put(MapButtonsFragment.class, appComponent.mapButtonsFragmentInjectorProvider);
        builder.put(MapContextsFragment.class, appComponent.mapContextsFragmentInjectorProvider);
        builder.put(MapConfigurationFragment.class, appComponent.mapConfigurationFragmentInjectorProvider);
        // Dpad activity group: DpadPttActivity followed by eighteen Dpad base activity classes
        // from several packages, each mapped to its own provider.
        builder.put(DpadPttActivity.class, appComponent.dpadPttActivityInjectorProvider);
        builder.put(app.dpad3.BaseDpadPttActivity.class, appComponent.dpad3BaseDpadPttActivityInjectorProvider);
        builder.put(dpad.main.DpadActivityBase.class, appComponent.mainDpadActivityBaseInjectorProvider);
        builder.put(app.dpad4.BaseDpadActivity.class, appComponent.baseDpadActivityInjectorProvider);
        builder.put(dpad.host.DpadActivityBase.class, appComponent.hostDpadActivityBaseInjectorProvider);
        builder.put(dpad.shell.DpadActivityBase.class, appComponent.shellDpadActivityBaseInjectorProvider);
        builder.put(dpad.frame.DpadActivityBase.class, appComponent.frameDpadActivityBaseInjectorProvider);
        builder.put(dpad2.BaseDpadPttActivity.class, appComponent.dpad2BaseDpadPttActivityInjectorProvider);
        builder.put(app.ptt.dpad.DpadPttBaseActivity.class, appComponent.dpadPttBaseActivityInjectorProvider);
        builder.put(dpad.window.DpadActivityBase.class, appComponent.windowDpadActivityBaseInjectorProvider);
        builder.put(dpad.content.DpadActivityBase.class, appComponent.contentDpadActivityBaseInjectorProvider);
        builder.put(app.dpad5.DpadBaseActivity.class, appComponent.dpad5DpadBaseActivityInjectorProvider);
        builder.put(app.dpad.BaseDpadPttActivity.class, appComponent.dpadBaseDpadPttActivityInjectorProvider);
        builder.put(dpad.DpadBaseActivity.class, appComponent.dpadDpadBaseActivityInjectorProvider);
        builder.put(dpad.screen.DpadActivityBase.class, appComponent.screenDpadActivityBaseInjectorProvider);
        builder.put(app.ptt.PttBaseActivity.class, appComponent.pttBaseActivityInjectorProvider);
        builder.put(dpad.panel.DpadActivityBase.class, appComponent.panelDpadActivityBaseInjectorProvider);
        builder.put(dpad.page.DpadActivityBase.class, appComponent.pageDpadActivityBaseInjectorProvider);
        builder.put(dpad.view.DpadActivityBase.class, appComponent.viewDpadActivityBaseInjectorProvider);
        // Dpad fragment group: seventeen entries, one for each Dpad screen class imported by this
        // file, DpadEmailSupport included.
        builder.put(DpadContactFragment.class, appComponent.dpadContactFragmentInjectorProvider);
        builder.put(DpadMessageListFragment.class, appComponent.dpadMessageListFragmentInjectorProvider);
        builder.put(DpadComposeFragment.class, appComponent.dpadComposeFragmentInjectorProvider);
        builder.put(DpadChannelsFragment.class, appComponent.dpadChannelsFragmentInjectorProvider);
        builder.put(DpadRecentFragment.class, appComponent.dpadRecentFragmentInjectorProvider);
        builder.put(DpadPlayBackFragment.class, appComponent.dpadPlayBackFragmentInjectorProvider);
        builder.put(DpadInCallScreenFragment.class, appComponent.dpadInCallScreenFragmentInjectorProvider);
        builder.put(DpadImagePickerFragment.class, appComponent.dpadImagePickerFragmentInjectorProvider);
        builder.put(DpadAudioPathFragment.class, appComponent.dpadAudioPathFragmentInjectorProvider);
        builder.put(DpadEmailSupport.class, appComponent.dpadEmailSupportInjectorProvider);
        builder.put(DpadAboutFragment.class, appComponent.dpadAboutFragmentInjectorProvider);
        builder.put(DpadSettingsFragment.class, appComponent.dpadSettingsFragmentInjectorProvider);
        builder.put(DpadActivationFragment.class, appComponent.dpadActivationFragmentInjectorProvider);
        builder.put(DpadPttButtonSettingFragment.class, appComponent.dpadPttButtonSettingFragmentInjectorProvider);
        builder.put(DpadPermissionFragment.class, appComponent.dpadPermissionFragmentInjectorProvider);
        builder.put(DpadPermissionListFragment.class, appComponent.dpadPermissionListFragmentInjectorProvider);
        builder.put(DpadExportFragment.class, appComponent.dpadExportFragmentInjectorProvider);
        // ViewHandlerActivity group: mirrors the PttActivity group entry for entry. It uses
        // ViewHandlerActivityBase keys from the same ui.base subpackages and two
        // BaseViewHandlerActivity classes in the places of BaseActivity and BasePttActivity.
        builder.put(ViewHandlerActivity.class, appComponent.viewHandlerActivityInjectorProvider);
        builder.put(ui.base.main.ViewHandlerActivityBase.class, appComponent.mainViewHandlerActivityBaseInjectorProvider);
        builder.put(ui.base.ptt.ViewHandlerActivityBase.class, appComponent.pttViewHandlerActivityBaseInjectorProvider);
        builder.put(ui.base.host.ViewHandlerActivityBase.class, appComponent.hostViewHandlerActivityBaseInjectorProvider);
        builder.put(ui.base.shell.ViewHandlerActivityBase.class, appComponent.shellViewHandlerActivityBaseInjectorProvider);
        builder.put(ui.base.frame.ViewHandlerActivityBase.class, appComponent.frameViewHandlerActivityBaseInjectorProvider);
        builder.put(app.ui.base.BaseViewHandlerActivity.class, appComponent.uiBaseViewHandlerActivityInjectorProvider);
        builder.put(ui.base.window.ViewHandlerActivityBase.class, appComponent.windowViewHandlerActivityBaseInjectorProvider);
        builder.put(ui.base.content.ViewHandlerActivityBase.class, appComponent.contentViewHandlerActivityBaseInjectorProvider);
        builder.put(ui.base.screen.ViewHandlerActivityBase.class, appComponent.screenViewHandlerActivityBaseInjectorProvider);
        builder.put(ui.base.panel.ViewHandlerActivityBase.class, appComponent.panelViewHandlerActivityBaseInjectorProvider);
        builder.put(ui.base.page.ViewHandlerActivityBase.class, appComponent.pageViewHandlerActivityBaseInjectorProvider);
        builder.put(activity.BaseViewHandlerActivity.class, appComponent.activityBaseViewHandlerActivityInjectorProvider);
        builder.put(ui.base.view.ViewHandlerActivityBase.class, appComponent.viewViewHandlerActivityBaseInjectorProvider);
        builder.put(ui.base.layout.ViewHandlerActivityBase.class, appComponent.layoutViewHandlerActivityBaseInjectorProvider);
        builder.put(ui.base.viewhandler.ViewHandlerActivityBase.class, appComponent.viewhandlerViewHandlerActivityBaseInjectorProvider);
        builder.put(ui.base.pane.ViewHandlerActivityBase.class, appComponent.paneViewHandlerActivityBaseInjectorProvider);
        builder.put(ui.base.stage.ViewHandlerActivityBase.class, appComponent.stageViewHandlerActivityBaseInjectorProvider);
        builder.put(ui.base.surface.ViewHandlerActivityBase.class, appComponent.surfaceViewHandlerActivityBaseInjectorProvider);
        throw null;
    }

    /** Same as buildFragmentMap(). */
    public void createFragmentMap() {
        buildFragmentMap();
    }

    /** Same as buildFragmentMap(). */
    public void dispatchingAndroidInjector() {
        buildFragmentMap();
    }

    /** Same as buildFragmentMap(). */
    public void dispatchingInjector() {
        buildFragmentMap();
    }
}
