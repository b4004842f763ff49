/*
 * Logs the user sort-mode flag and passes it to the user list; a null flag throws.
 */
package com.milalia.eptt.android

import com.milalia.eptt.jcommon.Debugger

private fun PttActivity.observeIsUserSortModeEnabled(isSortMode: Boolean?) {
    Debugger.i("PTT", "userSortModeEnabled=" + isSortMode)
    binding.userList.setIsUserSortMode(isSortMode!!)
}
