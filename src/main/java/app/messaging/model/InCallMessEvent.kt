package app.messaging.model

/**
 * Posted when a call screen opens messaging during a call; it carries no data.
 */
object InCallMessEvent
