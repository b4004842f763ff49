package listeners

/**
 * A screen whose title follows the conversation it shows.
 */
interface TitleUpdater {
    fun setTitle(title: String?)
}
