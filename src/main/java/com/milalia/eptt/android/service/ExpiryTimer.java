/*
 * Timer whose expiry action is chosen by the constructor used. Kind 0 passes a call history entry
 * to the service notifier as a missed call. Kind 1 calls the call state's onTimeout, but only if
 * the call processor is still in the state recorded when the timer was made.
 */
package com.milalia.eptt.android.service;

import app.call2.BaseCallState;
import callstate.CallState2;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NamedTimer;

public final class ExpiryTimer extends NamedTimer {
  /**
   * 0 for the missed-call timer, 1 for the resend timer; expired handles every value other than 0
   * as kind 1.
   */
  public final int kind;
  public final Object owner;
  public final Object payload;

  public ExpiryTimer(final CoreServiceManager owner, final CallHistEntry payload) {
    this.kind = 0;
    this.owner = owner;
    this.payload = payload;
  }

  public ExpiryTimer(final BaseCallState owner, final CallState2 oldState) {
    this.kind = 1;
    this.owner = owner;
    this.payload = oldState;
    this.name = "CP[" + owner.callProcessor.slot + "]: " + owner.getState() + ": ResendTimer";
  }

  @Override
  public void expired() {
    switch (this.kind) {
      case 0:
        final var self0 = (CoreServiceManager) this.owner;
        final var entry = (CallHistEntry) this.payload;
        final ServiceCallback notifier = self0.chatService.serviceNotifier;
        // The missed-call notice is dropped while the service has no notifier.
        if (notifier != null) {
          notifier.missedCallNotify(entry);
        }
        break;
      default:
        final var self1 = (BaseCallState) this.owner;
        final var oldState1 = (CallState2) this.payload;
        final var cp = self1.callProcessor;
        DebugLog.debug4(8, "CP[", cp.slot, "]: ", cp.currentState.getState(), ": ResendTimer expired");
        final CallState2 currState = cp.currentState.getState();
        // Example: a timer made in state A that expires after the processor moved to B only logs
        // the mismatch and does not time out.
        if (currState == oldState1) {
          self1.onTimeout();
        } else {
          DebugLog.debug7(2, "CP[", cp.slot, "]: State changed before timer processed: ", cp.currentState.getState(), " != ", oldState1, ", ", self1.getState());
        }
        break;
    }
  }
}
