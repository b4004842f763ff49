/*
 * Abstract class with an empty body, so it adds no state or behavior.
 */
package app.injection;

public abstract class AbstractInjectorTwo {
}
