package tabs

/** A request to show a tab: its place among the tabs (ESChatScreen tabs in their order). */
data class TabRequest(val index: Int)
