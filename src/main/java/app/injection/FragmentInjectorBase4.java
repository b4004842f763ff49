/*
 * Abstract class with no members; it can be subclassed but never instantiated directly.
 */
package app.injection;

public abstract class FragmentInjectorBase4
{
}
