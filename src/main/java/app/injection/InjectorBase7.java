/*
 * Declares an empty abstract class in the injection package, with no fields or methods.
 */
package app.injection;

public abstract class InjectorBase7
{
}
