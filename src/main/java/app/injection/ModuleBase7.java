/*
 * Declares an empty abstract class with no fields, methods or explicit constructor.
 */
package app.injection;

public abstract class ModuleBase7 { }
