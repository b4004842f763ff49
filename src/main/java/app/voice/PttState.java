package app.voice;

/**
 * A state of the headset key handler's two-pulse state machine: entered and left by
 * {@link HeadsetKeyHandler#setState}, and handed each released headset or media key code.
 */
public interface PttState {
    /** The state's name, for the log. */
    String getName();

    void onEnter();

    void onExit();

    /** A headset or media key was released. */
    void onEvent(int keyCode);
}
