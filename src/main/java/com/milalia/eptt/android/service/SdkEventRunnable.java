/*
 * Runnable that builds a MessageListUpdateEvent from its stored call id, status, reason and flag
 * and dispatches it to the listener. The listener is cast to MessageManagerEventListener, so any
 * other implementation fails with a ClassCastException. Kind 0 and every other kind value produce
 * the same event.
 */
package com.milalia.eptt.android.service;

import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;
import app.events.MessageListUpdateEvent;

public final class SdkEventRunnable implements Runnable {
  public final int kind;
  public final MessageListener listener;
  public final int callId;
  public final int status;
  public final int reason;
  public final boolean enabled;

  public SdkEventRunnable(final MessageListener listener, final int callId, final int status, final int reason, final boolean enabled, final int kind) {
    this.kind = kind;
    this.listener = listener;
    this.callId = callId;
    this.status = status;
    this.reason = reason;
    this.enabled = enabled;
  }

  @Override
  public void run() {
    switch (this.kind) {
    case 0:
      ((MessageManagerEventListener) listener).dispatchEvent(new MessageListUpdateEvent(callId, status, reason, enabled));
      break;
    default:
      ((MessageManagerEventListener) listener).dispatchEvent(new MessageListUpdateEvent(callId, status, reason, enabled));
      break;
    }
  }
}
