/*
 * Plain mutable holder for a debug text and its numeric attributes.
 */
package app.signaling;

public final class DebugEvent {
    public String text;
    public int timestamp;
    public int code;
    public int sequence;
    public int listType;
    public int userId;
}
