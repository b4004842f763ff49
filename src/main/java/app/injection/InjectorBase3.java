/*
 * Abstract class with no declared members, so subclasses inherit nothing beyond Object.
 */
package app.injection;

public abstract class InjectorBase3 {
}
