/*
 * Declares an empty abstract class with no fields or methods to inherit.
 */
package app.injection;

public abstract class ModuleBase {
}
