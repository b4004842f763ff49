/*
 * Declares an empty abstract class that carries no state or behavior.
 */
package app.injection;

public abstract class FragmentInjectorSupport {}
