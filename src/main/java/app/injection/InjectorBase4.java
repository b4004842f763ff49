/*
 * Abstract base with no fields or methods beyond a public no-argument constructor.
 */
package app.injection;

public abstract class InjectorBase4 {
    public InjectorBase4() {
    }
}
