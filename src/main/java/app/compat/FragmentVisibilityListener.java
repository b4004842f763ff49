/*
 * Callback contract for when a fragment is attached to or detached from its host.
 */
package app.compat;

public interface FragmentVisibilityListener {
    void onFragmentAttached(androidx.fragment.app.Fragment f);

    void onFragmentDetached(androidx.fragment.app.Fragment f);
}
