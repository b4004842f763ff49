package com.milalia.eptt.android.dpad

import com.milalia.eptt.android.navigation.ESChatScreen
import com.milalia.eptt.jcommon.Debugger
import tabs.TabRequest

/**
 * Shows the tab [request] names (the tabs in their order, as the tab keys move between them);
 * [fromDrawer]: the request waited for the drawer to close. A request made is then no longer pending.
 */
fun DpadPttActivity.selectTab(request: TabRequest, fromDrawer: Boolean) {
    val tab = ESChatScreen.values().filter { it.isTab }.sortedBy { it.order }.getOrNull(request.index)
    Debugger.i("DPTT", "selectTab index=${request.index} fromDrawer=$fromDrawer tab=$tab")
    pendingTabIndex = -1
    tab?.let { navigation.navigateTo(it) }
}
