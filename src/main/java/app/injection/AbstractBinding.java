/*
 * Empty abstract base class with no fields, constructors or methods.
 */
package app.injection;

public abstract class AbstractBinding {}
