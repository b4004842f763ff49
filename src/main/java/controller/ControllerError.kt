package controller

/**
 * An error the D-pad main screen shows (DpadPttActivity.showError): a group presence failure or a
 * connection error.
 */
sealed class ControllerError
