/*
 * Abstract base type that declares no members, so subclasses inherit nothing from it.
 */
package app.injection;

public abstract class BaseFragmentHandler  {
}
