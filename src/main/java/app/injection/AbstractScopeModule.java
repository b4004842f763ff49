/*
 * Empty abstract class with no members, usable only as a superclass.
 */
package app.injection;

public abstract class AbstractScopeModule {
}
