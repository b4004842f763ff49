/*
 * Callback receiving message metadata when a chat channel is updated.
 */
package app.menu2;

import app.messaging.ChatMessageMetaData;

public interface ChannelUpdateListener {
    void onChannelUpdated(ChatMessageMetaData ctxData);
}
