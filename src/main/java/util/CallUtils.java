package util;

/**
 * Names for the log lines of the voice data plane (app.sod.DataPlane).
 */
public final class CallUtils {

    private CallUtils() {
    }

    /**
     * The data plane's state: 0 idle, 1 recording (not yet sending), 2 recorded (not yet sending),
     * 3 sending while recording, 4 sending what is queued after the recording ended, 5 playing.
     */
    public static String stateName(int state) {
        switch (state) {
            case 0:
                return "IDLE";
            case 1:
                return "RECORDING";
            case 2:
                return "RECORDED";
            case 3:
                return "SENDING";
            case 4:
                return "DRAINING";
            case 5:
                return "PLAYING";
            default:
                return "Unknown";
        }
    }
}
