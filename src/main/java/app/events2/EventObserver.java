/*
 * Unwraps LiveEvent values from LiveData so that each event's content reaches the action at most
 * once: the first delivery marks it handled, while later deliveries and null content are skipped.
 */
package app.events2;

import app.text.Checks;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class EventObserver implements Observer {

	public final Function1 action;
	
	public EventObserver(Function1 action) {
		this.action = action;
	}

	@Override
	public final void onChanged(Object value) {
		LiveEvent event = (LiveEvent) value;
		Checks.checkNotNullNamed("value", event);
		Object data = null;
		if(!event.handled) {
			event.handled = true;
			data = event.content;
		}

		if(data != null) action.invoke(data);
	}
}
