package listeners

/**
 * The D-pad compose screen as the events of its message actions and image loader reach it
 * (save, share): each event casts it back to the screen.
 */
interface DpadTitleListener
