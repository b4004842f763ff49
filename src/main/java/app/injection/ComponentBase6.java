/*
 * Empty abstract class with no members, so it gives subclasses no state or behavior.
 */
package app.injection;

public abstract class ComponentBase6 {}
