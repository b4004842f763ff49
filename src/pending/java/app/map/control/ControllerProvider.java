/*
 * One getter that returns a GestureController; each implementer decides where it comes from.
 */
package app.map.control;

import gesture.GestureController;

public interface ControllerProvider {
    GestureController getController();
}
