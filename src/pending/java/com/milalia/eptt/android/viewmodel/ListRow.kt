package com.milalia.eptt.android.viewmodel

import app.chat.RecentListItem

/** A row of the recents list as the recents view model and the recent-calls store hand it on. */
typealias ListRow = RecentListItem
