/*
 * An empty abstract class, so subclasses gain only its type.
 */
package app.injection;

public abstract class InjectorBase5 {
}
