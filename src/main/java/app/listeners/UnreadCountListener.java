package app.listeners;

/**
 * Told when the number of new messages changes; the tab view model listens to update the message
 * tab icon.
 */
public interface UnreadCountListener {
    void onMessageCountChanged(int newMessageCount);
}
