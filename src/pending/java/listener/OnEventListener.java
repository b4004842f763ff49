/*
 * Callback interface with a single method that receives an EventMessage.
 */
package listener;

import messages.EventMessage;

public interface OnEventListener {

    void onEvent(EventMessage message);
}
