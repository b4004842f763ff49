/*
 * Static helpers that drive the pager manager implementation. Each casts the passed manager to the
 * concrete managers.ViewPagerManager, edits its position-to-FragmentHolder map, and then pushes a
 * ViewPagerState snapshot to the TabViewModel held as the manager's view. Swaps reach the UI only
 * once that view is set, for example by register; while it is null, the map still changes but no
 * state is published. Map updates use compare-and-replace, so only positions that already hold a
 * fragment change and no position is added.
 */
package app.incall;

import kotlin.Unit;


import app.listeners.UnreadCountListener;
import app.text.Checks;
import app.util.HashUtil;

import app.network.ConfigurationUseCase;
import app.ui.slide.ViewPagerState;
import app.voice.LogHelper;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.milalia.eptt.android.managers.FragmentTypeEnum;
import com.milalia.eptt.android.util.AppMode;
import com.milalia.eptt.android.viewmodel.TabViewModel;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public interface ViewPagerManager {
    public static void swapFragment(ViewPagerManager viewPagerManager, int displayPos, FragmentTypeEnum fragmentTypeEnum) {
        FragmentHolder fragmentItem;
        // The cast throws ClassCastException for any other implementation, and the getClass() call
        // that follows makes a null manager fail at once.
        com.milalia.eptt.android.managers.ViewPagerManager viewPagerManagerImpl = (com.milalia.eptt.android.managers.ViewPagerManager) viewPagerManager;
        viewPagerManagerImpl.getClass();
        Checks.checkNotNullParameter("fragmentTypeEnumName", fragmentTypeEnum);
        HashUtil.appendBoolAndLog(HashUtil.concatIntString("swipeIntoFragment fragPos=1,displayPos=", displayPos, ",fragTypeEnum=", fragmentTypeEnum.name(), ",setAsCurrent="), true, "VPM");
        ConcurrentHashMap fragmentMap = viewPagerManagerImpl.fragmentMap;
        // Only slot 1 is swapped here, as the fragPos=1 in the log line shows; displayPos only
        // chooses the page shown afterwards.
        Integer position = 1;
        fragmentItem = (FragmentHolder) fragmentMap.get(position);
        if (fragmentItem == null) {
            fragmentItem = null;
        }
        if (fragmentItem != null) {
            // Three-argument replace swaps only if slot 1 still holds the holder just read, so a
            // concurrent change wins and this swap is dropped; the state below is published either
            // way.
            fragmentMap.replace(position, fragmentItem, com.milalia.eptt.android.managers.ViewPagerManager.createFragment(fragmentTypeEnum));
            TabViewModel unreadCountListener = (TabViewModel) viewPagerManagerImpl.view;
            if (unreadCountListener != null) {
                // The state carries a copy of the map made by MapsKt.toMap, so later map edits
                // don't change what the view model received; -1 and false are passed as viewPos
                // and inCall, the same values addOrReplaceFragments uses by default.
                ViewPagerState viewPagerState = new ViewPagerState(viewPagerManagerImpl.resolveViewPos(-1, false), true, MapsKt.toMap(fragmentMap), displayPos);
                unreadCountListener.setViewPagerState(viewPagerState);
            }
        }
    }

    /**
     * For example, defaultsMask 40 (8 | 32) resets viewPos to -1 and backFromGroupMemberScreen to
     * false, and the other flags keep their passed values; bit 1 is not read.
     */
    public static void addOrReplaceFragments(ViewPagerManager viewPagerManager, ArrayList swapFragments, boolean setCurrentTab, boolean inCall, int viewPos, boolean selectTab3, boolean backFromGroupMemberScreen, int defaultsMask) {
        // Bits of defaultsMask mark arguments that take their default value
        if ((defaultsMask & 2) != 0) {
            setCurrentTab = false;
        }
        if ((defaultsMask & 4) != 0) {
            inCall = false;
        }
        if ((defaultsMask & 8) != 0) {
            viewPos = -1;
        }
        if ((defaultsMask & 16) != 0) {
            selectTab3 = false;
        }
        if ((defaultsMask & 32) != 0) {
            backFromGroupMemberScreen = false;
        }
        com.milalia.eptt.android.managers.ViewPagerManager viewPagerManagerImpl = (com.milalia.eptt.android.managers.ViewPagerManager) viewPagerManager;
        viewPagerManagerImpl.getClass();
        Debugger.i("VPM", "addOrReplaceFragments setCurrentTab=" + setCurrentTab + " inCall=" + inCall + " backFrmGrpMemberScreen=" + backFromGroupMemberScreen);
        Iterator it = swapFragments.iterator();
        while (it.hasNext()) {
            SwapFragment swapFragment = (SwapFragment) it.next();
            int position = swapFragment.position;
            ConcurrentHashMap fragmentMap = viewPagerManagerImpl.fragmentMap;
            FragmentHolder fragmentItem = (FragmentHolder) fragmentMap.get(Integer.valueOf(position));
            Unit swapResult;
            if (fragmentItem != null) {
                Debugger.i("VPM", "addOrReplaceFragments swap " + swapFragment.fragmentType + " to position " + position);
                // As in swapFragment, replace succeeds only if the slot still holds the holder
                // read above; swapResult records that a holder was found, not that the replace
                // succeeded.
                fragmentMap.replace(Integer.valueOf(position), fragmentItem, com.milalia.eptt.android.managers.ViewPagerManager.createFragment(swapFragment.fragmentType));
                Debugger.i("VPM", "fragments were swapped hurray");
                swapResult = Unit.INSTANCE;
            } else {
                swapResult = null;
            }
            if (swapResult == null) {
                Debugger.i("VPM", "addOrReplaceFragments : fragment=" + swapFragment.fragmentType + " not found at pos not=" + position);
            }
        }
        TabViewModel unreadCountListener = (TabViewModel) viewPagerManagerImpl.view;
        int currentPos = -1;
        ConfigurationUseCase configurationUseCase = viewPagerManagerImpl.userConfig;
        if (unreadCountListener != null) {
            int curPos;
            // Tab choice priority: selectTab3 first, then returning from the group member screen,
            // then the first swapped position, otherwise -1.
            if (selectTab3) {
                curPos = viewPagerManagerImpl.getTabPosition(3);
            } else if (backFromGroupMemberScreen) {
                Debugger.i("VPM", "adjustGroupMemberScreenPos");
                // Feature 11 selects the slot used on return from the group member screen: 1 when
                // it is enabled, 0 when it is not.
                curPos = configurationUseCase.isFeatureEnabled(11) ? 1 : 0;
            } else if (setCurrentTab) {
                // CollectionsKt.first throws NoSuchElementException on an empty list, so
                // setCurrentTab needs at least one entry in swapFragments.
                curPos = ((SwapFragment) CollectionsKt.first(swapFragments)).position;
            } else {
                curPos = -1;
            }
            Debugger.i("VPM", "addOrReplaceFragments curPos=" + curPos);
            ViewPagerState viewPagerState = new ViewPagerState(viewPagerManagerImpl.resolveViewPos(viewPos, inCall), true, MapsKt.toMap(viewPagerManagerImpl.fragmentMap), curPos);
            unreadCountListener.setViewPagerState(viewPagerState);
        }
        // currentPos, like appMode below, is used only in the closing log line, and it is computed
        // even when no view is registered.
        if (setCurrentTab)
            currentPos = ((SwapFragment) CollectionsKt.first(swapFragments)).position;

        AppMode appMode;
        if (configurationUseCase.isFeatureEnabled(23)) {
            appMode = com.milalia.eptt.android.util.AppMode.CHANNEL;
        } else {
            appMode = com.milalia.eptt.android.util.AppMode.CLASSIC;
        }
        StringBuilder logBuilder = LogHelper.newBuilderIntBool("addOrReplaceFragment currentPos=", currentPos, " inCall=", inCall, " appMode=");
        logBuilder.append(appMode);
        Debugger.i("VPM", logBuilder.toString());
    }

    public static void refreshFragments(ViewPagerManager viewPagerManager) {
        ((com.milalia.eptt.android.managers.ViewPagerManager) viewPagerManager).refreshFragmentStates(false);
    }

    /**
     * Registers the tab view model the tab screen linked (setTabViewModel) as the manager's view, the listener its
     * pager state and unread counts go to.
     */
    public static void register(ViewPagerManager viewPagerManager) {
        com.milalia.eptt.android.managers.ViewPagerManager viewPagerManagerImpl = (com.milalia.eptt.android.managers.ViewPagerManager) viewPagerManager;
        TabViewModel tabViewModel = viewPagerManagerImpl.getTabViewModel();
        // A null tab view model leaves any view registered earlier in place instead of clearing
        // it.
        if (tabViewModel != null) {
            viewPagerManagerImpl.view = tabViewModel;
        }
    }
}
