/*
 * Empty abstract class with no members, so it can only be extended.
 */
package app.injection;

public abstract class ProviderBase2 {
}
