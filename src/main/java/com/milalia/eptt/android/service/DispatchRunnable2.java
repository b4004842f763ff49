package com.milalia.eptt.android.service;

import app.events.CallUpdateEvent;
import app.events.EmergencyCancelEvent;
import app.events.EmergencyErrorEvent;
import app.events.FloorDenyEvent;
import app.events.FloorIdleEvent;
import app.events.FloorRevokeEvent;
import app.listeners.VoiceQualityNotifier;

/**
 * Posts one event for the owner's source on the owner's event bus. kind selects the event: 0 is
 * floor revoke, 1 is emergency error, 2 is floor deny, 3 is call update, 4 is floor idle, 5 is
 * emergency cancel.
 */
public final class DispatchRunnable2 implements Runnable
{
  public final int kind;
  public final VoiceQualityNotifier owner;

  public DispatchRunnable2(VoiceQualityNotifier owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        FloorRevokeEvent revokeEvent = new FloorRevokeEvent(owner.call);
        owner.listener.dispatchEvent(revokeEvent);
        break;

      case 3:
        CallUpdateEvent updateEvent = new CallUpdateEvent(owner.call);
        owner.listener.dispatchEvent(updateEvent);
        break;

      case 1:
        EmergencyErrorEvent errorEvent = new EmergencyErrorEvent(owner.call);
        owner.listener.dispatchEvent(errorEvent);
        break;

      case 4:
        FloorIdleEvent idleEvent = new FloorIdleEvent(owner.call);
        owner.listener.dispatchEvent(idleEvent);
        break;

      case 5:
        EmergencyCancelEvent cancelEvent = new EmergencyCancelEvent(owner.call);
        owner.listener.dispatchEvent(cancelEvent);
        break;

      case 2:
      default:
        FloorDenyEvent denyEvent = new FloorDenyEvent(owner.call);
        owner.listener.dispatchEvent(denyEvent);
        break;
    }

  }
}
