package com.milalia.eptt.android.viewmodel

import app.chat.RecentListItem

/** One row of the recent-call list as the recents view model posts it. */
typealias ListRow = RecentListItem
