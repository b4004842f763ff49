package app.focus

/**
 * Focus state of the D-pad lists, one shared instance, so a list screen that comes back
 * refocuses the entry it left. -1 means nothing focused.
 */
class ListFocusUseCase {
    /** Id of the focused entry of the recent list. */
    @JvmField var focusedId: Long = -1L

    /** Adapter position of the focused channel. */
    @JvmField var focusedPosition: Int = -1

    /** Item id of the focused channel list entry. */
    @JvmField var focusedItemId: Int = -1

    /** Id of the focused message list entry. */
    @JvmField var focusedEntryId: Long = -1L

    /** The channel that transmissions currently target. */
    @JvmField var txTargetChannelId: Int = -1
}
