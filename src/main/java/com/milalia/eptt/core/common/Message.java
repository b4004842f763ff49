package com.milalia.eptt.core.common;

/**
 * The content of one message: its text part and its image part, either of which may be null.
 */
public class Message {

    public long mid;
    public String text;
    public String image;
}
