package app.calls.ui;

/**
 * What the call widget tells the channel selector screen: a focused channel, an invalid selection, an unknown active channel, the selector attached.
 */
public abstract class CallWidgetUiState {
}
