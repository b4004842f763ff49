/*
 * Lists every D-pad destination with its fixed settings, which are passed positionally to the
 * constructor and read back through plain getters. Two values are derived rather than stored:
 * getIgnoreFkCheck comes from a missing feature key, and getShowMenu from hideToolbar. Ids run
 * consecutively from 10 for Splash to 29 for LegalNotice. Because the route is the constant's
 * name, renaming a constant changes its route.
 */
package com.milalia.eptt.android.navigation;

import app.nav.ScreenTypeChecker;
import app.view.state.AboutViewState;
import app.view.state.ActivationViewState;
import app.view.state.AutoCallTesterViewState;
import app.view.state.CallDetailViewState;
import app.view.state.ChannelListViewState;
import app.view.state.ComposeViewState;
import app.view.state.ContactListViewState;
import app.view.state.EmailSupportViewState;
import app.view.state.LegalViewState;
import app.view.state.MessageViewState;
import app.view.state.OauthViewState;
import app.view.state.PTTButtonViewState;
import app.view.state.PermissionViewState;
import app.view.state.PermissionsViewState;
import app.view.state.PlaybackViewState;
import app.view.state.RecentsListViewState;
import app.view.state.SettingsViewState;
import app.view.state.SplashViewState;
import app.view.state.UnknownViewState;
import app.view.state.AudioPathWidgetViewState;

import com.milalia.eptt.android.R;
import com.milalia.eptt.android.viewState.ViewState;
import com.milalia.eptt.core.common.FeatureKey;
import com.milalia.eptt.core.common.FeatureKeyInt;

/**
 * The D-pad navigation destinations. The route of each destination is its enum name; fk is the
 * feature key that enables the screen, defaultFk the FK_DEFAULT_VIEW value that selects it as
 * default view; tabs (ordered by order) take part in tab-key navigation and the drawer.
 */
public enum ESChatScreen {
    /**
     * Splash is the only screen that ignores the back key; because it also hides the toolbar, it
     * shows no menu.
     */
    Splash(10, R.string.dpad_screen_splash, null, null, false, false, null, null, true, false, true, true, false, SplashViewState.instance),
    /**
     * Activation has no feature key and is not a tab, yet, like Splash, OauthScreen and
     * EmptyScreen, it has backgroundOnBackPress set.
     */
    Activation(11, R.string.dialog_provision_title, null, null, false, false, null, null, false, true, false, true, false, ActivationViewState.instance),
    /**
     * OauthScreen and EmptyScreen carry the same flags: a hidden toolbar and so no menu, no soft
     * keys, and backgroundOnBackPress on.
     */
    OauthScreen(12, R.string.dpad_screen_oauth, null, null, false, false, null, null, true, false, false, true, false, OauthViewState.INSTANCE),
    EmptyScreen(13, R.string.dpad_screen_empty, null, null, false, false, null, null, true, false, false, true, false, UnknownViewState.instance),
    /**
     * The four tabs are ContactList, ChannelList, MessageList and RecentList. Their tab order (1
     * contacts, 2 messages, 3 recents, 4 channels) differs from declaration order, so walking the
     * tabs in sequence has to sort by getOrder, not by ordinal.
     */
    ContactList(14, R.string.dpad_screen_contacts, FeatureKey.FK_SHOW_CONTACTS, FeatureKeyInt.FK_DEFAULT_VIEW_CONTACTS, true, false, 1, R.id.nav_contacts, false, true, false, true, true, ContactListViewState.instance),
    ChannelList(15, R.string.dpad_screen_channels, FeatureKey.FK_SHOW_CHANNELS, FeatureKeyInt.FK_DEFAULT_VIEW_CHANNELS, true, false, 4, R.id.nav_channels, false, true, false, true, true, ChannelListViewState.instance),
    /**
     * MessageList is the only tab without soft keys.
     */
    MessageList(16, R.string.dpad_screen_messages, FeatureKey.FK_MESSAGING, FeatureKeyInt.FK_DEFAULT_VIEW_MESSAGES, true, false, 2, R.id.nav_messages, false, false, false, true, true, MessageViewState.INSTANCE),
    /**
     * Compose is enabled by the same messaging key as MessageList but has no default-view value,
     * so it can never be picked as the default view. It is one of the six screens with
     * saveForCurrentView set.
     */
    Compose(17, R.string.dpad_screen_compose, FeatureKey.FK_MESSAGING, null, false, false, null, null, false, true, false, false, true, ComposeViewState.instance),
    RecentList(18, R.string.dpad_screen_recents, FeatureKey.FK_SHOW_RECENT, FeatureKeyInt.FK_DEFAULT_VIEW_RECENT, true, false, 3, R.id.nav_recents, false, true, false, true, true, RecentsListViewState.INSTANCE),
    /**
     * Playback shares the recents feature key with RecentList, so it is enabled or disabled
     * together with it; every boolean flag here is false.
     */
    Playback(19, R.string.dpad_screen_playback, FeatureKey.FK_SHOW_RECENT, null, false, false, null, null, false, false, false, false, false, PlaybackViewState.INSTANCE),
    CallDetail(20, R.string.call_detail, null, null, false, false, null, null, false, false, false, false, false, CallDetailViewState.instance),
    /**
     * Settings, EmailSupport, About and AudioPath have drawer entries without being tabs.
     */
    Settings(21, R.string.nav_settings, null, null, false, false, null, R.id.nav_settings, false, true, false, false, false, SettingsViewState.INSTANCE),
    /**
     * PttButtonSetting, Permissions, Permission, AutoTest and LegalNotice are the nested screens;
     * of these, only PttButtonSetting has saveForCurrentView set.
     */
    PttButtonSetting(22, R.string.ptt_button, null, null, false, true, null, null, false, false, false, false, true, PTTButtonViewState.INSTANCE),
    Permissions(23, R.string.dpad_screen_permissions, null, null, false, true, null, null, false, false, false, false, false, PermissionsViewState.INSTANCE),
    Permission(24, R.string.dpad_screen_permission, null, null, false, true, null, null, false, false, false, false, false, PermissionViewState.INSTANCE),
    AutoTest(25, R.string.dpad_screen_auto_test, null, null, false, true, null, null, false, false, false, false, false, AutoCallTesterViewState.instance),
    EmailSupport(26, R.string.nav_email_support, null, null, false, false, null, R.id.nav_email_support, false, true, false, false, false, EmailSupportViewState.instance),
    About(27, R.string.nav_about, null, null, false, false, null, R.id.nav_about, false, false, false, false, false, AboutViewState.instance),
    AudioPath(28, R.string.audio_path_title, null, null, false, false, null, R.id.nav_audio_path, false, false, false, false, false, AudioPathWidgetViewState.instance),
    LegalNotice(29, R.string.dpad_screen_legal_notice, null, null, false, true, null, null, false, false, false, false, false, LegalViewState.INSTANCE);

    /** The id lookups (findById, findByName, isScreenEnabled, ...) of the Kotlin companion. */
    public static final ScreenTypeChecker Companion = new ScreenTypeChecker();

    private final int id;
    private final int title;
    /**
     * Null for screens that need no feature, which makes getIgnoreFkCheck true for them.
     */
    private final Integer fk;
    private final Integer defaultFk;
    private final boolean tab;
    private final boolean nested;
    /**
     * Tab position from 1 to 4; null for every screen that is not a tab.
     */
    private final Integer order;
    /**
     * Drawer menu item id; null for the screens with no drawer entry.
     */
    private final Integer drawerMenuId;
    private final boolean hideToolbar;
    private final boolean hasSoftKey;
    private final boolean ignoreBackKey;
    private final boolean backgroundOnBackPress;
    private final boolean saveForCurrentView;
    private final ViewState viewState;

    /**
     * Arguments follow the field order and every constant above passes them positionally, so a new
     * setting has to be inserted at the same position in every entry.
     */
    ESChatScreen(int id, int title, Integer fk, Integer defaultFk, boolean tab, boolean nested, Integer order,
                 Integer drawerMenuId, boolean hideToolbar, boolean hasSoftKey, boolean ignoreBackKey,
                 boolean backgroundOnBackPress, boolean saveForCurrentView, ViewState viewState) {
        this.id = id;
        this.title = title;
        this.fk = fk;
        this.defaultFk = defaultFk;
        this.tab = tab;
        this.nested = nested;
        this.order = order;
        this.drawerMenuId = drawerMenuId;
        this.hideToolbar = hideToolbar;
        this.hasSoftKey = hasSoftKey;
        this.ignoreBackKey = ignoreBackKey;
        this.backgroundOnBackPress = backgroundOnBackPress;
        this.saveForCurrentView = saveForCurrentView;
        this.viewState = viewState;
    }

    /**
     * Distinct for each constant.
     */
    public final int getId() { return id; }

    /** The navigation route of the destination: the enum name. */
    public final String getRoute() { return name(); }

    public final int getTitle() { return title; }

    public final Integer getFk() { return fk; }

    public final Integer getDefaultFk() { return defaultFk; }

    /** Screens without a feature key are never checked against the configuration. */
    public final boolean getIgnoreFkCheck() { return fk == null; }

    public final boolean isTab() { return tab; }

    public final boolean isNested() { return nested; }

    public final Integer getOrder() { return order; }

    public final Integer getDrawerMenuId() { return drawerMenuId; }

    /**
     * No destination has a drawer icon; this returns null for all of them.
     */
    public final Integer getDrawerMenuIcon() { return null; }

    public final boolean getHideToolbar() { return hideToolbar; }

    /**
     * Whether the menu key opens the drawer on this screen: the drawer belongs to the toolbar, so a
     * screen that hides the toolbar has no menu.
     */
    public final boolean getShowMenu() { return !hideToolbar; }

    public final boolean getHasSoftKey() { return hasSoftKey; }

    public final boolean getIgnoreBackKey() { return ignoreBackKey; }

    public final boolean getBackgroundOnBackPress() { return backgroundOnBackPress; }

    public final boolean getSaveForCurrentView() { return saveForCurrentView; }

    public final ViewState getViewState() { return viewState; }
}
