/*
 * Runs one listener notification on the dispatcher's handler thread, choosing the action by mode:
 * 0 builds and dispatches a CallEndedEvent and clears the focus if that call had it, 1 forwards
 * the value to updateTalkerIndex, and any other mode dispatches a StateChangeEvent2.
 * CallEventDispatcher posts modes 1 and 2.
 */
package com.milalia.eptt.android.service;

import app.events.CallEndedEvent;
import app.events.StateChangeEvent2;
import app.listeners.VoiceQualityNotifier;
import com.milalia.eptt.android.reason.SetFocusedCallReason;
import com.milalia.eptt.android.sdklisteners.CallEventListener;
import com.milalia.eptt.jcommon.Debugger;

public final class CallEventTask implements Runnable {
	/**
	 * Selects the branch in run; only 0 and 1 have their own case.
	 */
	public final int mode;
	public final VoiceQualityNotifier listener;
	
	/**
	 * Meaning depends on mode: an end reason for 0, a talker index for 1, a call state otherwise.
	 */
	public final int value;
	
	public CallEventTask(final VoiceQualityNotifier listener, final int value, final int mode) {
		this.mode = mode;
		this.listener = listener;
		this.value = value;
	}
	
	@Override
	public void run() {
		switch (this.mode) {
		case 0: {
			final EmergencyCall call = this.listener.call;
			// Read from isMuted and used only in the log line.
			final boolean mo = call.isMuted();
			final int cdr = this.value;
			Debugger.v("CEL", "dropped CDR=" + cdr + " isMO=" + mo);
			final CallEndedEvent event = new CallEndedEvent(call, false, 12, cdr, call.getState(), call.isMuted(), call.isSpeaking());
			final CallEventListener eventListenerHolder = this.listener.listener;
			eventListenerHolder.dispatchEvent(event);
			// the dropped call was the focused one: clear the focus
			if (((Number) eventListenerHolder.focusedCall.getValue()).intValue() == call.getId()) {
				eventListenerHolder.setFocusedCall(-1, SetFocusedCallReason.ClearOnCallEnd);
			}
			break;
		}
		case 1: {
			this.listener.updateTalkerIndex(this.value);
			break;
		}
		// Any mode other than 0 or 1 lands here, for example 2 from callStateChanged.
		default: {
			final StateChangeEvent2 event = new StateChangeEvent2(this.value, this.listener.call);
			this.listener.listener.dispatchEvent(event);
		}
		}
	}
}
