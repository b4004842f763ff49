package app.ui.slide

/** The group list screen that GroupListSwipeCallback reports swiped groups to. */
interface GroupSwipeListener
