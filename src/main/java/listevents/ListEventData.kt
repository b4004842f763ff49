package listevents

/** What an event handed to the list loader's state machine carries. */
interface ListEventData
