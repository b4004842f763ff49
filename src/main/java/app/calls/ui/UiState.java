package app.calls.ui;

/**
 * A one-shot view state of the group member screen (an error string resource, ...).
 */
public abstract class UiState {
}
