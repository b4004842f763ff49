/*
 * Abstract base that holds nothing; its only member is a public no-argument constructor.
 */
package app.injection;

public abstract class ModuleBase2 {
    public ModuleBase2() {
    }
}
