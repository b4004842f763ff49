package widget

/**
 * What the call widget shows: a title (CallWidgetViewModel.Title), a call or a channel entry.
 */
abstract class WidgetState
