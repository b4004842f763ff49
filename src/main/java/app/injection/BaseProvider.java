/*
 * Abstract class with no members; extending it adds no state or behaviour.
 */
package app.injection;

public abstract class BaseProvider {
}
