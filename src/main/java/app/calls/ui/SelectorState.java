package app.calls.ui;

/**
 * What the group list hears from the channel selector: attached, a channel selected, an invalid selection.
 */
public abstract class SelectorState {
}
