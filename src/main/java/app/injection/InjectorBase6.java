/*
 * Declares an empty abstract base class with no members or behavior.
 */
package app.injection;

public abstract class InjectorBase6 {}
