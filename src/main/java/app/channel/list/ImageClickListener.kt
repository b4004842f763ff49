package app.channel.list

/** Gets a tap on a message's image in the thread; MessageThreadAdapter holds one. */
interface ImageClickListener {
    fun imageClicked(uri: String?)

    /**
     * A message's image was picked for its context menu (the D-pad rows); the adapter keeps it as
     * its pending media, which the menu's save and share actions read. Nothing else by default.
     */
    fun onMediaSelected(path: String) {}
}
