/*
 * Thirteen registration state constants; only their declaration order, and so their ordinal
 * values, is fixed here.
 */
package radio.status;

public enum RegistrationState {
        STOPPED,
        UNREGISTERED,
        CONNECTING,
        REGISTERING,
        AUTHENTICATING,
        KEY_AGREEMENT,
        CONNECTING_S,
        REGISTERING_S,
        IDLE,
        DEGRADED,
        DEREGISTER,
        SECONDARY_ONLY,
        DISCONNECTED
    }
