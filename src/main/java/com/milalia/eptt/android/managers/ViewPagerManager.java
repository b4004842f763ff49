/*
 * Builds and maintains the pages of a tabbed view pager: which fragments it shows, their order,
 * titles and icons. The choice depends on configuration features, call state and screen
 * orientation. refreshFragmentStates clears and rebuilds the shared maps, which are keyed either
 * by tab id (fragmentMap, tabPositions, tabTitles) or by pager position (pageItems). It then sends
 * them to the TabViewModel held in view, but only once a view is set and either the titles changed
 * or nothing was sent yet. The other methods patch pageItems in place and repost it, so they rely
 * on tabPositions from the last rebuild.
 */
package com.milalia.eptt.android.managers;

import app.text.NullChecks;

import app.incall.DrawerMenu;
import pager.FeatureListener;
import app.incall.FragmentHolder;
import app.incall.MenuItem2;
import app.incall.TabItem;
import app.listeners.UnreadCountListener;
import pager.ViewPagerCallbacks;
import app.incall.ViewState2;

import app.injection.ServiceBindingManager;
import app.util.DebugLog;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.functions.Function1;
import app.keystore.StringUtil;
import app.voice.LogHelper;
import app.prefs.PreferenceHelper;
import screenlayout.OrientationController;
import screenlayout.OrientationController2;
import app.ui.slide.ViewPagerState;
import app.util.HashUtil;

import android.content.Context;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.viewmodel.TabViewModel;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Acts as its own coroutine scope on the main dispatcher, so the init job launched in the
 * constructor runs on the UI thread.
 */
public final class ViewPagerManager implements app.incall.ViewPagerManager, ViewPagerCallbacks, CoroutineScope, FeatureListener {
    public final Context context;
    public final ConfigurationUseCase userConfig;
    public final CallUseCase callManager;
    public final ESChatEventListener eschatListener;
    public final OrientationController2 orientationManager;
    /**
     * Fragment holders keyed by tab id: 0 contacts, 1 channels or groups, 2 messages, 3 map, 4
     * recents or call view, 5 call view or placeholder.
     */
    public final ConcurrentHashMap fragmentMap;
    /**
     * Tab items keyed by pager position, filled in page order starting at 0; the view model
     * receives this map.
     */
    public final ConcurrentHashMap pageItems;
    /**
     * Titles keyed by tab id from the last rebuild; compared with cachedTabNames to detect a
     * change in the tab set.
     */
    public final ConcurrentHashMap tabTitles;
    /**
     * Titles last accepted as the current tab set; cacheOrRemoveInCallScreen also edits key 4
     * directly, which changes the next comparison.
     */
    public final ConcurrentHashMap cachedTabNames;
    public int currentPos;
    public final String callViewTabName;
    public final MutableStateFlow inCallFlow;
    /**
     * Maps tab id to pager position; when empty, getTabPosition answers 0 for every id.
     */
    public final ConcurrentHashMap tabPositions;
    /**
     * Records which tab occupies id 1: 6 for channels or 7 for groups.
     */
    public final ConcurrentHashMap tabIds;
    /**
     * Holds the message tab's icon state under key 2, so the unread indicator survives a rebuild.
     */
    public final ConcurrentHashMap messageIcons;
    /**
     * Tab items by tab id in insertion order; id 9 is the messages tab with the new-message
     * indicator, and id 5 is the call view tab.
     */
    public final LinkedHashMap tabInfoById;
    public boolean groupMembersEnabled;
    public ViewState2 viewState;
    /**
     * True once the tabs were sent to the view; while false, the next refresh sends them even if
     * the titles are unchanged.
     */
    public boolean emitted;
    public Job initJob;
    public UnreadCountListener view;
    public final Function1 drawerMenus;

    public ViewPagerManager(Context ctx, ConfigurationUseCase cuc, CallUseCase callMng, FeatureManagerListener featureMng, ESChatEventListener eschatEventListener, OrientationController2 orientationManager) {
        NullChecks.requireNonNullParam("ctx", ctx);
        NullChecks.requireNonNullParam("cuc", cuc);
        NullChecks.requireNonNullParam("callMng", callMng);
        NullChecks.requireNonNullParam("featureMng", featureMng);
        NullChecks.requireNonNullParam("eschatEventListener", eschatEventListener);
        NullChecks.requireNonNullParam("orientationManager", orientationManager);
        this.context = ctx;
        this.userConfig = cuc;
        this.callManager = callMng;
        this.eschatListener = eschatEventListener;
        this.orientationManager = orientationManager;
        this.fragmentMap = new ConcurrentHashMap();
        this.pageItems = new ConcurrentHashMap();
        this.tabTitles = new ConcurrentHashMap();
        this.cachedTabNames = new ConcurrentHashMap();
        // tabPositions is still null here, so getTabPosition returns 0 and the first page is
        // current.
        this.currentPos = this.getTabPosition(0);
        String title = ctx.getString(R.string.in_call_screen);

        NullChecks.requireExpression("getString(...)", title);
        this.callViewTabName = title;
        this.inCallFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.tabPositions = new ConcurrentHashMap();
        this.tabIds = new ConcurrentHashMap();
        this.messageIcons = new ConcurrentHashMap();
        title = this.getResString(R.string.contacts_tab);
        String description = ctx.getString(R.string.appium_contactsTab);
        NullChecks.requireExpression("getString(...)", description);
        TabItem contactEntry = new TabItem(R.drawable.contacts_tab_icon, title, description);
        title = this.getResString(R.string.channels_tab);
        description = ctx.getString(R.string.appium_channelsTab);
        NullChecks.requireExpression("getString(...)", description);
        TabItem channelsEntry = new TabItem(R.drawable.channels_tab_icon, title, description);
        title = this.getResString(R.string.messages_tab);
        description = ctx.getString(R.string.appium_messagingTab);
        NullChecks.requireExpression("getString(...)", description);
        TabItem messagesEntry = new TabItem(R.drawable.messages_tab_icon, title, description);
        title = this.getResString(R.string.map_tab);

        description = ctx.getString(R.string.appium_mapsTab);

        NullChecks.requireExpression("getString(...)", description);
        TabItem mapEntry = new TabItem(R.drawable.map_tab_icon, title, description);
        title = this.getResString(R.string.recents_tab);

        description = ctx.getString(R.string.appium_recentsTab);

        NullChecks.requireExpression("getString(...)", description);
        TabItem recentEntry = new TabItem(R.drawable.recents_tab_icon, title, description);
        title = this.getResString(R.string.groups_tab);

        description = ctx.getString(R.string.appium_groupsTab);

        NullChecks.requireExpression("getString(...)", description);
        TabItem groupsEntry = new TabItem(R.drawable.group_tab_icon, title, description);
        title = this.getResString(R.string.messages_tab);

        description = ctx.getString(R.string.new_message_icon);

        NullChecks.requireExpression("getString(...)", description);
        TabItem newMessagesEntry = new TabItem(R.drawable.messages_tab_icon_indicator, title, description);
        title = this.getResString(R.string.in_call_screen);

        description = ctx.getString(R.string.appium_callTab);

        NullChecks.requireExpression("getString(...)", description);
        TabItem callViewEntry = new TabItem(R.drawable.call_tab_icon, title, description);

        // Tab ids as used in the maps; channels and groups get the distinct ids 6 and 7 even
        // though both are shown in slot 1.
        Integer key0_contacts = 0;
        Integer key1_channels = 6;
        Integer key2_messages = 2;
        Integer key3_map = 3;
        Integer key4_recent = 4;
        Integer key7_groups = 7;
        Integer key9_newMsgs = 9;
        Integer key5_inCall = 5;

        // linkedMapOf keeps this insertion order; every id that later code reads with getValue
        // must appear here, or getValue throws.
        LinkedHashMap tabInfoById = MapsKt.linkedMapOf(
                new Pair[] {
                        new Pair<>(key0_contacts, contactEntry),
                        new Pair<>(key1_channels, channelsEntry),
                        new Pair<>(key2_messages, messagesEntry),
                        new Pair<>(key3_map, mapEntry),
                        new Pair<>(key4_recent, recentEntry),
                        new Pair<>(key7_groups, groupsEntry),
                        new Pair<>(key9_newMsgs, newMessagesEntry),
                        new Pair<>(key5_inCall, callViewEntry),
                });
        this.tabInfoById = tabInfoById;
        this.viewState = new ViewState2(false, false);
        Debugger.i("VPM", "init");
        if (this.initJob == null) {
            // The last argument 3 is the default-arguments mask, so the launch uses this scope's
            // context and default start.
            this.initJob = DebugLog.launch(this, null, null, new ViewPagerManager$init$1(this, null), 3);
        }

        Debugger.i("FML", "registerFeatureListener : registering=" + this);
        // Registers this manager as the feature manager's tab holder before starting the
        // registration coroutine, which therefore already sees it.
        featureMng.tabFragmentHolder = this;
        DebugLog.launch(featureMng, null, null, new FeatureManagerListener$registerFeatureListener$1(featureMng, null), 3);
        this.drawerMenus = new ViewPagerManager$drawerMenus$1(this);
    }

    /**
     * Maps each fragment type to a new holder of that same type; any other constant throws
     * NoWhenBranchMatchedException.
     */
    public static FragmentHolder createFragment(FragmentTypeEnum placeHolderFrgm) {

        NullChecks.requireNonNullParam("fragmentTypeEnum", placeHolderFrgm);

        FragmentHolder holder;
        switch (placeHolderFrgm) {
            case GROUP_MEMBERS_FRAGMENT:
                holder = new FragmentHolder(FragmentTypeEnum.GROUP_MEMBERS_FRAGMENT);
                break;
            case CHANNEL_LIST_FRAGMENT:
                holder = new FragmentHolder(FragmentTypeEnum.CHANNEL_LIST_FRAGMENT);
                break;
            case RECENT_LIST_FRAGMENT:
                holder = new FragmentHolder(FragmentTypeEnum.RECENT_LIST_FRAGMENT);
                break;
            case GROUP_LIST_FRAGMENT:
                holder = new FragmentHolder(FragmentTypeEnum.GROUP_LIST_FRAGMENT);
                break;
            case CALL_VIEW_FRAGMENT:
                holder = new FragmentHolder(FragmentTypeEnum.CALL_VIEW_FRAGMENT);
                break;
            case MAP_FRAGMENT:
                holder = new FragmentHolder(FragmentTypeEnum.MAP_FRAGMENT);
                break;
            case CONTACT_LIST_FRAGMENT:
                holder = new FragmentHolder(FragmentTypeEnum.CONTACT_LIST_FRAGMENT);
                break;
            case MESSAGE_LIST_FRAGMENT:
                holder = new FragmentHolder(FragmentTypeEnum.MESSAGE_LIST_FRAGMENT);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return holder;
    }

    public final void addPlaceHolderFragment(boolean add) {
        FragmentTypeEnum fragType = FragmentTypeEnum.CALL_VIEW_FRAGMENT;
        // The placeholder goes one past the last page: with contacts, channels and messages
        // mapped, size is 3, so it lands at position 3. Removal recomputes the size, so add and
        // remove reach the same page only if tabPositions is unchanged between them.
        int placeHolderTabPos = this.tabPositions.size();
        LogHelper.logInfoInt("addPlaceHolderFragment : place holder tab icon pos is ", placeHolderTabPos, "VPM");

        if (add) {
            Debugger.i("VPM", "addPlaceHolderFragment : adding place holder fragment");
            this.fragmentMap.put(Integer.valueOf(5), createFragment(fragType));
            this.pageItems.put(placeHolderTabPos, MapsKt.getValue(this.tabInfoById, 5));
        } else {
            Debugger.i("VPM", "addPlaceHolderFragment : removing place holder fragment");
            this.fragmentMap.remove(Integer.valueOf(5));
            this.pageItems.remove(Integer.valueOf(placeHolderTabPos));
        }

        if (this.view != null) {
            int currentPosition = this.resolveViewPos(-1, false);
            // The fourth argument marks the placeholder id 5 when adding and -1 when removing;
            // toMap hands the view model a snapshot of pageItems.
            ViewPagerState vpState = new ViewPagerState(currentPosition, true,
                    this.fragmentMap, add ? 5 : -1);

            ((TabViewModel) this.view).setViewPagerState(vpState);
            ((TabViewModel) this.view).setPageItems(MapsKt.toMap(this.pageItems));
        }
    }

    public final void cacheOrRemoveInCallScreen(boolean cache) {
        String recentTabName = this.context.getString(R.string.recents_tab);
        NullChecks.requireExpression("getString(...)", recentTabName);
        Debugger.i("VPM", "cacheOrRemoveInCallScreen=" + cache);

        // swap the recent list tab to the call view
        boolean swapRecentToCallView = this.cachedTabNames.contains(recentTabName)
                && !this.cachedTabNames.contains(this.callViewTabName)
                && this.userConfig.isFeatureEnabled(13);
        boolean swapCallViewToRecent = this.cachedTabNames.contains(this.callViewTabName)
                && !this.cachedTabNames.contains(recentTabName)
                && this.userConfig.isFeatureEnabled(13);
        // cache the call view tab
        boolean cacheCallViewAsRecent = cache
                && !this.cachedTabNames.contains(recentTabName)
                && !this.cachedTabNames.contains(this.callViewTabName)
                && !this.userConfig.isFeatureEnabled(13);
        // purge the cached call view
        boolean removeCallView = this.cachedTabNames.contains(this.callViewTabName)
                && !this.cachedTabNames.contains(recentTabName)
                && !this.userConfig.isFeatureEnabled(13);

        Debugger.i("VPM",
                LogHelper.newBuilderBoolPair("cacheOrRemoveInCallScreen swapRecentToBeInCallScreen=", swapRecentToCallView, " swapInCallScreenToBeRecents=", swapCallViewToRecent,
                        " cacheInCallScreen=").append(cacheCallViewAsRecent).append(" purgeCachedInCallScreen=").append(removeCallView).toString());
        // At most one branch applies, in this order; if none holds (for instance cache is false
        // and neither title is cached), the cache is left as is.
        if (swapRecentToCallView) {
            this.removeCachedTab(recentTabName);
            this.cachedTabNames.put((Integer) 4, this.callViewTabName);
        } else if (swapCallViewToRecent) {
            this.removeCachedTab(this.callViewTabName);
            this.cachedTabNames.put((Integer) 4, recentTabName);
        } else if (cacheCallViewAsRecent) {
            this.cachedTabNames.put((Integer) 4, this.callViewTabName);
        } else if (removeCallView) {
            this.removeCachedTab(this.callViewTabName);
        }
    }

    /**
     * Returns a pager position. With status code 5 it uses the saved last view, or viewPos itself
     * when useGivenView is true. For example, a saved 7 is normalized to 1 and mapped through
     * tabPositions. When no view was saved (-1), it returns the status code, 5, unmapped. Any
     * other status uses getDefaultViewPos.
     */
    public final int resolveViewPos(int viewPos, boolean useGivenView) {
        Debugger.i("VPM", "defaultVpView2 : combing through the FK default view to get default fragment");
        int result;
        if (this.userConfig.getStatusCode() == 5) {
            if (!useGivenView) {
                viewPos = PreferenceHelper.getInt(-1, this.context, "LAST_SEEN_VIEW");
            }
            if (viewPos != -1) {
                result = this.getTabPosition(this.normalizeViewPos(viewPos));
            } else {
                result = this.userConfig.getStatusCode();
            }
            Debugger.i("VPM", "defaultVpView2 : view pos for FK_CURRENT_VIEW in VP is " + result + " ");
        } else {
            result = this.getDefaultViewPos();
            Debugger.i("VPM", "defaultVpView2 : view pos for FK_DEFAULT_VIEW in VP is " + result + " ");
        }
        return result;
    }

    public final int getDefaultViewPos() {
        Integer statusCode = this.userConfig.getStatusCode();

        boolean viewOption;
        // Status codes null and -1 both end as null below and fall through to tab 0.
        if (statusCode == null || statusCode != -1) {
            viewOption = true;
        } else {
            viewOption = false;
        }

        if (!viewOption) {
            statusCode = null;
        }

        // Status 1 or 6 selects tab 1; 2, 3 and 4 select the tab with the same id; any other value
        // selects tab 0. Each id is then mapped through getTabPosition, so an absent tab yields
        // position 0.
        int result;
        if ((
                statusCode == null
                || statusCode != 1)
                && (
                        statusCode == null
                        || statusCode != 6)) {
            result = statusCode != null && statusCode == 2 ? this.getTabPosition(2) : (statusCode != null && statusCode == 3 ? this.getTabPosition(3) : (statusCode != null && statusCode == 4 ? this.getTabPosition(4) : this.getTabPosition(0)));
        } else {
            result = this.getTabPosition(1);
        }

        return result;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Reading the context combines the main dispatcher with the job returned by
        // StringUtil.createJob(), which is called again on every read.
        return Dispatchers.getMain().plus(StringUtil.createJob());
    }

    public final void refreshFragmentStates(boolean smoothScroll) {
        this.callManager.getClass();

        // With feature 23 (channels) on, an active call is treated as no call, so the recents
        // branch below runs instead of a call view tab.
        boolean inCall = CallUseCase.isInCall() && !this.userConfig.isFeatureEnabled(23);

        boolean isPortrait = this.orientationManager.isPortraitActive();

        boolean hasConfig = this.userConfig.configurationManager.getConfiguration() != null;

        HashUtil.appendBoolAndLog(LogHelper.newBuilderBoolPair("getFragmentStates inCall=", inCall, " isPortrait=", isPortrait, " hasConfig="), hasConfig, "VPM");

        // Clears every page map before the rebuild. messageIcons and cachedTabNames are kept, so
        // the unread icon and change detection outlive the rebuild.
        this.fragmentMap.clear();
        this.tabPositions.clear();
        this.pageItems.clear();
        this.tabIds.clear();
        this.tabTitles.clear();
        // pos is the next free pager position; each added page takes it and increments it, so
        // positions stay contiguous.
        Integer pos = 0;
        String title;

        if (this.userConfig.isFeatureEnabled(11)) {
            title = this.context.getString(R.string.contacts_tab);

            NullChecks.requireExpression("getString(...)", title);
            // pos is 0 here, so contacts take both tab id 0 and position 0.
            this.tabTitles.put(pos, title);
            this.tabPositions.put(pos, pos);
            this.fragmentMap.put(pos, new FragmentHolder(FragmentTypeEnum.CONTACT_LIST_FRAGMENT));
            this.pageItems.put(pos, MapsKt.getValue(this.tabInfoById, pos));
            pos = pos + 1;
        }

        if (this.userConfig.isFeatureEnabled(23)) {
            title = this.context.getString(R.string.channels_tab);

            NullChecks.requireExpression("getString(...)", title);
            // Channels and groups share tab id 1. If features 23 and 12 are both on, the groups
            // entries replace the channel entries under id 1, while each still adds its own page
            // item.
            this.tabTitles.put((Integer) 1, title);
            this.tabPositions.put((Integer) 1, pos);
            this.tabIds.put((Integer) 1, 6);
            // A saved last group or the group members flag makes the shared slot show the group
            // members list instead of the channel list.
            if (this.hasGroupMembers()) {
                this.fragmentMap.put((Integer) 1, new FragmentHolder(FragmentTypeEnum.GROUP_MEMBERS_FRAGMENT));
            } else {
                this.fragmentMap.put((Integer) 1, new FragmentHolder(FragmentTypeEnum.CHANNEL_LIST_FRAGMENT));
            }

            this.pageItems.put(pos, MapsKt.getValue(this.tabInfoById, 6));
            pos = pos + 1;
        }

        if (this.userConfig.isFeatureEnabled(12)) {
            title = this.context.getString(R.string.groups_tab);

            NullChecks.requireExpression("getString(...)", title);
            this.tabTitles.put((Integer) 1, title);
            this.tabPositions.put((Integer) 1, pos);
            this.tabIds.put((Integer) 1, 7);
            if (this.hasGroupMembers()) {
                this.fragmentMap.put((Integer) 1, new FragmentHolder(FragmentTypeEnum.GROUP_MEMBERS_FRAGMENT));
            } else {
                this.fragmentMap.put((Integer) 1, new FragmentHolder(FragmentTypeEnum.GROUP_LIST_FRAGMENT));
            }

            this.pageItems.put(pos, MapsKt.getValue(this.tabInfoById, 7));
            pos = pos + 1;
        }

        if (this.userConfig.isEmergencyActive()) {
            Debugger.v("VPM", "getFragmentStates : FK_MESSAGING_ENABLED");
            title = this.context.getString(R.string.messages_tab);

            NullChecks.requireExpression("getString(...)", title);

            this.tabTitles.put((Integer) 2, title);

            this.tabPositions.put((Integer) 2, pos);

            this.fragmentMap.put((Integer) 2, new FragmentHolder(FragmentTypeEnum.MESSAGE_LIST_FRAGMENT));

            // Picks tab item 9 (with indicator) when the stored icon state is NewMessageIcon,
            // otherwise item 2, so a rebuild keeps the unread mark.
            this.pageItems.put(pos, (TabItem) MapsKt.getValue(this.tabInfoById, this.messageIcons.containsValue(MessageIconMap.NewMessageIcon) ? 9 : 2));
            pos = pos + 1;
        }

        if (this.userConfig.canTransmit()) {
            Debugger.v("VPM", "getFragmentStates : FK_MAP_ENABLED");
            if (isPortrait) {
                Debugger.v("VPM", "getFragmentStates : Adding Map in portrait");


                title = this.context.getString(R.string.map_tab);

                NullChecks.requireExpression("getString(...)", title);

                this.tabTitles.put((Integer) 3, title);

                this.tabPositions.put((Integer) 3, pos);

                this.fragmentMap.put((Integer) 3, new FragmentHolder(FragmentTypeEnum.MAP_FRAGMENT));

                this.pageItems.put(pos, MapsKt.getValue(this.tabInfoById, 3));
                pos = pos + 1;
            } else {
                Debugger.v("VPM", "getFragmentStates : Adding Map in landscape");

                // In landscape the map gets no page; it is shown through the orientation
                // controller instead, and pos is not advanced.
                OrientationController.showRightFragmentWithDefaults(this.orientationManager, null, false, 6);
            }
        }

        if (!inCall) {
            Boolean recentConfig;
            ServiceBinder binder;
            CoreServiceManager man;
            // ask the bound service's feature manager, if it is loaded
            if (ServiceBindingManager.bound && (binder = ServiceBindingManager.binder) != null
                    && (man = binder.service.coreManager) != null) {
                recentConfig = man.serviceHandlerManager.isFeatureEnabled(13);
            } else {
                recentConfig = null;
            }

            boolean recentEnabled = recentConfig != null ? recentConfig : false;

            if (recentEnabled) {
                title = this.context.getString(R.string.recents_tab);

                NullChecks.requireExpression("getString(...)", title);

                this.tabTitles.put((Integer) 4, title);

                this.tabPositions.put((Integer) 4, pos);

                this.fragmentMap.put((Integer) 4, new FragmentHolder(FragmentTypeEnum.RECENT_LIST_FRAGMENT));

                // The last slot does not advance pos, since no page follows it.
                this.pageItems.put(pos, MapsKt.getValue(this.tabInfoById, 4));
            }
        } else if (inCall && this.userConfig.isFeatureEnabled(13)) {
            title = this.context.getString(R.string.in_call_screen);

            NullChecks.requireExpression("getString(...)", title);

            this.tabTitles.put((Integer) 4, title);

            this.tabPositions.put((Integer) 4, pos);

            this.fragmentMap.put((Integer) 4, new FragmentHolder(FragmentTypeEnum.CALL_VIEW_FRAGMENT));

            this.pageItems.put(pos, MapsKt.getValue(this.tabInfoById, 5));
        } else if (inCall && !this.userConfig.isFeatureEnabled(13)) {
            title = this.context.getString(R.string.in_call_screen);

            NullChecks.requireExpression("getString(...)", title);

            this.tabTitles.put((Integer) 4, title);

            this.tabPositions.put((Integer) 5, pos);

            this.fragmentMap.put((Integer) 5, new FragmentHolder(FragmentTypeEnum.CALL_VIEW_FRAGMENT));

            this.pageItems.put(pos, MapsKt.getValue(this.tabInfoById, 5));
        }

        boolean tabsChanged;
        boolean vpmReady;
        // An empty cache counts as a change, so the first rebuild always reports tabsChanged.
        if (this.cachedTabNames != null && !this.cachedTabNames.isEmpty()) {
            if (NullChecks.mapsEqual(this.cachedTabNames, this.tabTitles)) {
                tabsChanged = false;
            } else {
                Debugger.i("VPM", "fragmentConfigChanged tabs changed -> size=" + this.tabTitles.size());
                this.cachedTabNames.clear();
                this.cachedTabNames.putAll(this.tabTitles);
                tabsChanged = true;
            }
        } else {
            Debugger.i("VPM", "fragmentConfigChanged tabs nullOrEmpty -> size=" + this.tabTitles.size());
            this.cachedTabNames.putAll(this.tabTitles);
            tabsChanged = true;
        }

        if (this.view != null) {
            vpmReady = true;
        } else {
            vpmReady = false;
        }

        boolean wasEmitted = this.emitted;
        HashUtil.appendBoolAndLog(LogHelper.newBuilderBoolPair("redraw UI vpmReady=", vpmReady, " fragmentConfigChanged=", tabsChanged, " emitted="), wasEmitted, "VPM");
        // Nothing is sent without a view model, and emitted stays false, so the first refresh
        // after a view is set sends the tabs even if nothing changed.
        if (vpmReady && (tabsChanged || !this.emitted)) {
            this.currentPos = this.resolveViewPos(-1, false);
            if (this.view != null) {
                // Only menu items marked show are posted; the drawer menus are built with false
                // here.
                DrawerMenu drawerMenu = ((ViewPagerManager$drawerMenus$1) this.drawerMenus).invoke(Boolean.FALSE);
                ArrayList visibleMenuItems = new ArrayList();
                Iterator menuIterator = drawerMenu.menuDrawers.iterator();

                while (menuIterator.hasNext()) {
                    Object element = menuIterator.next();
                    if (((MenuItem2) element).show) {
                        visibleMenuItems.add(element);
                    }
                }

                TabViewModel viewModel = (TabViewModel) this.view;
                viewModel.getTabMenuItems().postValue(visibleMenuItems);

                // fragmentMap is sent as a snapshot, while pageItems below is the live map that
                // later in-place swaps modify.
                viewModel.setViewPagerState(new ViewPagerState(this.currentPos, smoothScroll, MapsKt.toMap(this.fragmentMap), -1));

                viewModel.setPageItems(this.pageItems);
            }

            // Set only after a send, so a refresh without a view does not suppress a later one.
            this.emitted = true;
        }
    }

    public final String getResString(int resId) {
        // requireExpression raises an error if the resource lookup yields null.
        String result = this.context.getResources().getString(resId);
        NullChecks.requireExpression("getString(...)", result);
        return result;
    }

    /**
     * Returns the position of a tab id, or 0 when the map is unset, empty or lacks the id. For
     * example, with {0:0, 1:1, 2:2}, getTabPosition(3) gives 0, the same as contacts.
     */
    public final int getTabPosition(int tabId) {
        int index = 0;

        // the map is still unset when called from the constructor
        if (this.tabPositions != null && !this.tabPositions.isEmpty()) {
            Integer position = (Integer) this.tabPositions.get(tabId);
            if (position == null) {
                position = Integer.valueOf(0);
            }

            index = position;
        }

        return index;
    }

    public final boolean hasGroupMembers() {
        // A saved group id other than -1 counts, even when the flag is false.
        return PreferenceHelper.getInt(-1, this.context, "LAST_SEEN_GROUP_ID") != -1
                || this.groupMembersEnabled;
    }

    public final void removeCachedTab(String tabName) {
        NullChecks.requireNonNullParam("tabName", tabName);
        if (this.cachedTabNames.containsValue(tabName)) {
            // Removes only key 4, and only while key 4 still holds tabName; the containsValue
            // check alone would also pass for a match under another key.
            this.cachedTabNames.remove((Integer) 4, tabName);
        }
    }

    /** Whether the user may swipe between pages; the tab fragment applies it to its pager. */
    public final MutableStateFlow swipeEnabled = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final void setSwipeEnabled(boolean enabled) {
        LogHelper.logInfoBool("setSwipeEnabled ", enabled, "VPM");
        // The flow holds only the latest value, so collectors see the last call.
        this.swipeEnabled.setValue(Boolean.valueOf(enabled));
    }

    public final void setGroupMembersEnabled(boolean enabled) {
        LogHelper.logInfoBool("setGroupMembersFlag : grp members config ", enabled, "VPM");
        // Only read by hasGroupMembers, so the change reaches the pages at the next
        // refreshFragmentStates.
        this.groupMembersEnabled = enabled;
    }

    /**
     * Swaps the item at the position of tab id 4 between the recents item and the call view item
     * without a full rebuild.
     */
    public final void swapRecentAndCallView(boolean toCallView) {
        if (this.tabPositions.containsKey(4)) {

            Integer tabPos = (Integer) this.tabPositions.get(4);
            if (tabPos != null && tabPos != -1) {
                LinkedHashMap tabInfo = this.tabInfoById;
                ConcurrentHashMap pageItems = this.pageItems;
                if (toCallView) {
                    // replace with an expected old value changes the entry only if it currently
                    // holds that item, so repeated calls in the same direction leave pageItems
                    // unchanged.
                    pageItems.replace(tabPos, MapsKt.getValue(tabInfo, 4), MapsKt.getValue(tabInfo, 5));
                } else {
                    pageItems.replace(tabPos, MapsKt.getValue(tabInfo, 5), MapsKt.getValue(tabInfo, 4));
                }

                if (this.view != null) {
                    ((TabViewModel) this.view).setPageItems(pageItems);
                }
            }

        }
    }

    /**
     * Recomputes the drawer menus for the given flag and posts only the items marked show; with no
     * view model nothing happens.
     */
    public final void postEnabledMenus(boolean enabled) {
        if (this.view != null) {
            ArrayList visibleMenuItems;

            DrawerMenu drawerMenu = ((ViewPagerManager$drawerMenus$1) this.drawerMenus).invoke(enabled);
            visibleMenuItems = new ArrayList();
            Iterator menuIterator = drawerMenu.menuDrawers.iterator();

            while (menuIterator.hasNext()) {
                Object element = menuIterator.next();
                MenuItem2 menuItem = (MenuItem2) element;

                if (menuItem.show) {
                    visibleMenuItems.add(element);
                }
            }
            TabViewModel drawerViewModel = (TabViewModel) this.view;
            drawerViewModel.getTabMenuItems().postValue(visibleMenuItems);
        }
    }

    /**
     * A notification sets the indicator icon once; a later call without one clears it once.
     * Repeats in either direction return early without reposting. With no stored state yet, a call
     * with fromNotif false still records MessageIcon and reposts.
     */
    public final void updateMessageIcon(boolean fromNotif) {
        if (this.tabPositions.containsKey(2)) {

            Integer tabPos = (Integer) this.tabPositions.get(2);
            if (tabPos != null && tabPos != -1) {
                LinkedHashMap tabInfo = this.tabInfoById;
                if (fromNotif && !this.messageIcons.containsValue(MessageIconMap.NewMessageIcon)) {
                    // As in swapRecentAndCallView, replace checks the current item first, so the
                    // page keeps its item if it is not the plain messages one.
                    this.pageItems.replace(tabPos, MapsKt.getValue(tabInfo, 2), MapsKt.getValue(tabInfo, 9));
                    this.messageIcons.put((Integer) 2, MessageIconMap.NewMessageIcon);
                } else {
                    if (fromNotif) {
                        return;
                    }

                    if (this.messageIcons.containsValue(MessageIconMap.MessageIcon)) {
                        return;
                    }

                    this.pageItems.replace(tabPos, MapsKt.getValue(tabInfo, 9), MapsKt.getValue(tabInfo, 2));

                    this.messageIcons.put((Integer) 2, MessageIconMap.MessageIcon);
                }

                if (this.view != null) {
                    ((TabViewModel) this.view).setPageItems(this.pageItems);
                }
            }

        }
    }

    public final int normalizeViewPos(int viewPos) {
        // Ids 6, 7 and 8 all collapse to slot 1, the shared channels/groups tab; for example, 7
        // becomes 1 and others pass through unchanged.
        return (viewPos == 6 || viewPos == 7 || viewPos == 8) ? 1 : viewPos;
    }

    /** The pages' fragment holders by tab id (fragmentMap), as the tab screen reads them. */
    @SuppressWarnings("unchecked")
    public final ConcurrentHashMap<Object, FragmentHolder> getFragConfig() {
        return fragmentMap;
    }

    /** The page items shown, by position (pageItems). */
    public final ConcurrentHashMap getActiveViews() {
        return pageItems;
    }

    /** The call view's page item (tab id 5). */
    public final Object getInCallView() {
        return tabInfoById.get(5);
    }

    /** Whether the tabs were emitted to the view (emitted); cleared so that a new view gets them again. */
    public final boolean getTabsRestored() {
        return emitted;
    }

    public final void setTabsRestored(boolean restored) {
        // Setting false makes the next refreshFragmentStates send the tabs even if the titles are
        // unchanged.
        emitted = restored;
    }

    /** The tab view model the manager reports to (view), null until the tab screen links it. */
    public final TabViewModel getTabViewModel() {
        return view instanceof TabViewModel ? (TabViewModel) view : null;
    }

    public final void setTabViewModel(TabViewModel tabViewModel) {
        // Must be set before refreshFragmentStates can send anything; the other methods also skip
        // their view updates while it is null.
        view = tabViewModel;
    }

    /** The page shown (currentPos), as the tab screen reads and resets it. */
    public final int getCurrentVisibleView() {
        return currentPos;
    }

    public final void setCurrentVisibleView(int viewPos) {
        // Overwritten by the next emitting refreshFragmentStates, which recomputes it with
        // resolveViewPos.
        currentPos = viewPos;
    }
}
