/*
 * Empty abstract class that declares no fields or methods and cannot be instantiated directly.
 */
package app.injection;

public abstract class InjectorBaseC {
}
