package app.snackbar

/** A one-shot command the recents view model sends its screen: the recent item events. */
typealias Command = RecentItemEvent
