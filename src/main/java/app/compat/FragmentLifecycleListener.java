/*
 * Callback contract for when a fragment starts and when it stops.
 */
package app.compat;

public interface FragmentLifecycleListener {
    void onFragmentStarted(androidx.fragment.app.Fragment f);

    void onFragmentStopped(androidx.fragment.app.Fragment f);
}
