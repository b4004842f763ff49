package app.channel.list

/** Gets a tap on a message's image in the thread; MessageThreadAdapter holds one. */
interface ImageClickListener {
    fun imageClicked(uri: String?)
}
