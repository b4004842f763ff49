package app.ui.slide;

/**
 * The screen that {@link ChannelListReorderCallback} reports dragged channel rows to.
 */
public interface ChannelReorderListener {
}
