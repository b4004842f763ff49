package menu

import app.menu2.GroupListListener

/**
 * The recents context menu's listener is the group list listener its handler dispatches to
 * (RecentsMenuHandler's ContextSelectedGroupsUpdated/Changed actions).
 */
typealias RecentCallMenuListener = GroupListListener
