package app.compat;

/**
 * Notified when a fragment is attached to or detached from its host.
 */
public interface FragmentVisibilityListener {
    void onFragmentAttached(androidx.fragment.app.F_2 f);

    void onFragmentDetached(androidx.fragment.app.F_2 f);
}
