/*
 * Declares an abstract class with no members, so it is usable only through subclasses.
 */
package app.injection;

public abstract class BaseViewModelHolder {
}
