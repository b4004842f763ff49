/*
 * Timer expiry handler for the BLE manager: mode 0 treats expiry as a bonding timeout,
 * unregistering the bond receiver and posting a Bonding error to the manager's handler, while any
 * other mode restarts scanning by calling scan(0L, false).
 */
package com.milalia.eptt.android.service;

import app.support.TaskRunnable;
import com.milalia.eptt.jcommon.Debugger;

public final class ConnectionTimeoutTask extends PlatformServiceBase {
	public final int mode;
	public final RxBleChatManager manager;
	
	public ConnectionTimeoutTask(final RxBleChatManager manager, final int mode) {
		this.mode = mode;
		this.manager = manager;
	}
	
	@Override
	public void expired() {
		switch (this.mode) {
			case 0: {
				Debugger.w("ESCBLE", "binding timeout");
				// The receiver is unregistered before the error is queued, so a late bond result
				// is not processed alongside the timeout report.
				this.manager.unregisterBondReceiver();
				final ESChatBleManagerError.Type bonding = ESChatBleManagerError.Type.Bonding;
				Debugger.i("ESCBLE", "onError");
				this.manager.handler.post(new TaskRunnable(this.manager, 16, bonding));
				break;
			}
			default: {
				this.manager.scan(0L, false);
			}
		}
	}
}
