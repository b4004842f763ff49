package listevents

/** A state of the list loader's state machine, as the transition handlers of `app.text.Intrinsics` name it. */
interface ListTransitionState
