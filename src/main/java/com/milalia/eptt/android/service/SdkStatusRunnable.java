/*
 * Runnable that dispatches a SentMessageEvent carrying the stored time, duration and count, plus
 * the start time from the result holder, to the listener cast to MessageManagerEventListener.
 */
package com.milalia.eptt.android.service;

import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;
import app.events.SentMessageEvent;
import app.messagedb.ResultHolder;

public final class SdkStatusRunnable implements Runnable {
  public final MessageListener listener;
  public final long timeMillis;
  public final ResultHolder info;
  public final long durationMillis;
  public final int count;

  public SdkStatusRunnable(final MessageListener listener, final long timeMillis, final ResultHolder info, final long durationMillis, final int count) {
    this.listener = listener;
    this.timeMillis = timeMillis;
    this.info = info;
    this.durationMillis = durationMillis;
    this.count = count;
  }

  @Override
  public void run() {
    // A null result holder sends -1 as the start time.
    final long startTime = null != info ? info.startTime : -1L;
    ((MessageManagerEventListener) listener).dispatchEvent(new SentMessageEvent(timeMillis, startTime, durationMillis, count));
  }
}
