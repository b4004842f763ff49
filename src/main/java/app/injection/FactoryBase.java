/*
 * Abstract base class with no state, only a public no-argument constructor.
 */
package app.injection;

public abstract class FactoryBase {
    public FactoryBase() {
    }
}
