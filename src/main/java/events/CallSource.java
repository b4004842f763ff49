package events;

/**
 * The source of the SDK's events as the use cases take it; ESChatEventListener is the one
 * implementation.
 */
public interface CallSource {
}
