/*
 * An empty abstract class: it declares no fields, constructors or methods.
 */
package app.injection;

public abstract class InjectorBase10 {}
