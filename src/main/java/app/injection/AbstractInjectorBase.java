/*
 * Empty abstract class that declares no members, so a subclass gains only the supertype.
 */
package app.injection;

public abstract class AbstractInjectorBase {
}
