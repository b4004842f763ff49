/*
 * Abstract base with no state and only a public no-argument constructor.
 */
package app.injection;

public abstract class ModuleBase5 {
    public ModuleBase5() {
    }
}
