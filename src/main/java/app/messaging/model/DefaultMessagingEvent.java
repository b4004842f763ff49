/*
 * Shared single instance of a KeyBoardEvent subtype that declares no fields of its own.
 */
package app.messaging.model;

public final class DefaultMessagingEvent extends KeyBoardEvent {

    public static final DefaultMessagingEvent instance = new DefaultMessagingEvent();
}
