/*
 * Empty abstract base class; it declares no fields, methods or constructors.
 */
package app.injection;

public abstract class ComponentBaseAlt {
}
