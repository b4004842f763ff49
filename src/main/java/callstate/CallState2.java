package callstate;

/**
 * States of a call processor (app.call2.CallController); each state object reports one through
 * getState().
 */
public enum CallState2 {
    IDLE,
    TRYING,
    RINGING,
    MT_SETUP,
    CONNECTED,
    BYE,
    CANCEL,
    OFFLINE,
    STOPPED
}
