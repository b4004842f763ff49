/*
 * Binder holding a final reference to one ESChatService, so whoever holds the binder can reach
 * that service.
 */
package com.milalia.eptt.android.service;

import android.os.Binder;

public final class ServiceBinder extends Binder {
    public final ESChatService service;

    public ServiceBinder(final ESChatService service) {
        this.service = service;
    }
}
