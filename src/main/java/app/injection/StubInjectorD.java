/*
 * Declares an empty abstract type; calling new on it directly does not compile.
 */
package app.injection;

public abstract class StubInjectorD {
}
