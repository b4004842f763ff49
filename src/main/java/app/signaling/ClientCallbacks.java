package app.signaling;

/**
 * What the signaling handler calls back on for a session, whichever client (registration or
 * presence) owns it; the Session Reset IE of any message reaches it here.
 */
public interface ClientCallbacks {

    void onSessionLost();
}
