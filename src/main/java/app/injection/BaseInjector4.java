/*
 * Empty abstract base class with no members, so subclasses inherit only its type.
 */
package app.injection;

public abstract class BaseInjector4 {
}
