/*
 * Empty abstract class with no members; usable only through a subclass.
 */
package app.injection;

public abstract class ComponentBase3 {}
