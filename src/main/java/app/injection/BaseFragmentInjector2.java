package app.injection;

/**
 * Declares an empty abstract base class that has no members or behavior.
 */
public abstract class BaseFragmentInjector2 {
}
