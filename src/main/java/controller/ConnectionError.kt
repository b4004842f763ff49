package controller

/** A connection or call manager error, with the core's error [code]. */
class ConnectionError(val code: Int) : ControllerError()
