package error;

/**
 * What the user asked for from the network-offline snackbar.
 */
public enum NetworkStateEnum {
    /** The retry action was tapped. */
    Retry
}
