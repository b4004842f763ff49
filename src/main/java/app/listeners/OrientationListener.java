package app.listeners;

/**
 * Told the screen orientation the orientation manager computed from the configuration; the
 * touch activity applies it once resumed.
 */
public interface OrientationListener {
    void onDesiredOrientationChanged(int orientation);
}
