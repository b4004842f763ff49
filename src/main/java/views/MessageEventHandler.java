package views;

import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent;

/**
 * Handles the message manager's events (message list updates and the like).
 */
public interface MessageEventHandler {
    void onMessageManagerEvent(MessageManagerEvent event);
}
