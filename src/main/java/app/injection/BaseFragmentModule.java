/*
 * Empty abstract class that declares nothing and cannot be instantiated directly.
 */
package app.injection;

public abstract class BaseFragmentModule {
}
