package app.support;

/**
 * Told when a fragment transition has ended.
 */
public interface FragmentTransitionCallback {
    void notifyTransitionEnd();
}
