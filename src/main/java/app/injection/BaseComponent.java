/*
 * Empty abstract base type with no fields or methods; it cannot be instantiated directly.
 */
package app.injection;

public abstract class BaseComponent {
}
