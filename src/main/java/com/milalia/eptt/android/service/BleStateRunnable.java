/*
 * Reports one state value held by its owner to the owner's listener when run, with action choosing
 * which value; a NullPointerException from the listener or client is logged rather than thrown.
 */
package com.milalia.eptt.android.service;

import com.milalia.eptt.jcommon.Debugger;

public final class BleStateRunnable implements Runnable
{
  public final int action;
  public final RxBleChatManager owner;

  public BleStateRunnable(RxBleChatManager owner, int action) {
    this.action = action;
    this.owner = owner;
  }

  @Override
  public final void run() {
    // Actions 0 and 1 both report bleClient's state and differ only in log text; 2 reports
    // scanState; any other value reports lastDevice.
    switch (this.action) {
      case 0:
        try {
          this.owner.listener.onBleStateChanged(this.owner.bleClient.getState());
        } catch (NullPointerException e) {
          Debugger.e("ESCBLE", "scan fail", e);
        }
        break;
      case 1:
        try {
          this.owner.listener.onBleStateChanged(this.owner.bleClient.getState());
        } catch (NullPointerException e) {
          Debugger.e("ESCBLE", "connect fail", e);
        }
        break;
      case 2:
        try {
          this.owner.listener.onScanStateChanged(this.owner.scanState);
        } catch (NullPointerException e) {
          Debugger.e("ESCBLE", "set scan state", e);
        }
        break;
      default:
        try {
          this.owner.listener.onDeviceStateChanged(this.owner.lastDevice);
        } catch (NullPointerException e) {
          Debugger.e("ESCBLE", "fail onRegistered", e);
        }
    }

  }
}
