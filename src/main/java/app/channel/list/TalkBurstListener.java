package app.channel.list;

/**
 * The playback screen as the talk burst list's listener (TalkBurstAdapter.listener); a burst's row
 * click reaches it through the row's click listener.
 */
public interface TalkBurstListener {
}
