package app.channel.control;

/**
 * The channel list's model, which takes the filter text once the typing has paused (see
 * DelayedActionTask kind 2); ChannelItem holds it as its listener.
 */
public interface ChannelFilterListener {
}
