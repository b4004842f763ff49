package com.milalia.eptt.core.common;

/**
 * A sender or receiver of a message, as the message server names it.
 */
public class MessageParticipant {

    public int uid;
    public String username;
    public String first;
    public String last;
    public String customer;

    public MessageParticipant() {
    }

    public MessageParticipant(MessageParticipant source) {
        this.uid = source.uid;
        this.username = source.username;
        this.first = source.first;
        this.last = source.last;
        this.customer = source.customer;
    }
}
