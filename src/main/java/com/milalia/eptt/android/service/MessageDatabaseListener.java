package com.milalia.eptt.android.service;

/**
 * The message database's listener: an update of a context's message receivers goes to the
 * cache's message listeners.
 */
public final class MessageDatabaseListener extends MessageListener {
    public final MessageCache cache;

    public MessageDatabaseListener(MessageCache cache) {
        this.cache = cache;
    }

    @Override
    public void onEvent(final long cid) {
        final MessageCacheNotifier notifier = cache.notifier;
        if (notifier != null) {
            notifier.notifyUpdated(cid);
        }
    }
}
