package com.milalia.eptt.core.common;

import java.io.Serializable;

/**
 * A user or group a message goes to, by id and name; passed in intents, hence Serializable.
 */
public class MessageReceiver implements Serializable {

    public final int uid;
    public final String name;

    public MessageReceiver(int uid, String name) {
        this.uid = uid;
        this.name = name;
    }
}
