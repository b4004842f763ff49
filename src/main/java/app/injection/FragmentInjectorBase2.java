/*
 * An empty abstract base type with no members, so subclasses inherit nothing from it.
 */
package app.injection;

public abstract class FragmentInjectorBase2 {}
