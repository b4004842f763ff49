package navigation

/**
 * The in-call screen as its navigator (app.incall.CwTabNavigationIn) knows it: the navigator holds
 * the screen as its listener while the screen's view exists and asks it for the end-call dialog.
 */
interface InCallScreenNavListener
