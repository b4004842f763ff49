/*
 * Abstract base holding no state and offering only a public no-argument constructor.
 */
package app.injection;

public abstract class AbstractModule {
    public AbstractModule() {
    }
}
