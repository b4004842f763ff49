package app.channel.control;

/**
 * How the in-call CSM toggle navigates: through the navigation component or through the view
 * state manager; NavigationTarget holds the chosen one.
 */
public abstract class NavigationStyle {
}
