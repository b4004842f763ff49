package listevents

/** An event the list loader's state machine is handed (`app.text.Intrinsics.handleEvent` and its kin). */
interface ListEventType
