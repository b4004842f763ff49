package controller

/**
 * The presence of a group's members could not be fetched: [messageId] is the message, formatted
 * with the group's display name [groupName].
 */
class GroupPresenceError(val messageId: Int, val groupName: String) : ControllerError()
