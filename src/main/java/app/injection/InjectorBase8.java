/*
 * Empty abstract class with no members, so a subclass inherits nothing from it beyond Object.
 */
package app.injection;

public abstract class InjectorBase8 {}
