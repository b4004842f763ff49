/*
 * Declares an empty abstract base with no members, which can be used only by extending it.
 */
package app.injection;

@SuppressWarnings({"EmptyClass", "ClassNameDiffersFromFileName"})
public abstract class InjectorBaseAlt2 {
}
