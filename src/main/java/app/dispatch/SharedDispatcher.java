/*
 * Holds one shared instance of this UiEvent subclass, created eagerly.
 */
package app.dispatch;

import app.util.UiEvent;

final public class SharedDispatcher extends UiEvent {
    final public static SharedDispatcher instance = new SharedDispatcher();

}
