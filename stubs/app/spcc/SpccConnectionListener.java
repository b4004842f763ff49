package app.spcc;

/**
 * Stand-in for the device vendor's SPCC service library listener (not available).
 */
public interface SpccConnectionListener {
    void onServiceConnectionResult(boolean connected);
}
