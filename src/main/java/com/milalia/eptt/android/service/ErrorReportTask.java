/*
 * Delivers a BLE error to the manager's errorListener on whichever thread runs it: mode 0 attaches
 * the manager's lastDevice to the ESChatBleManagerError, any other mode omits the device. A
 * NullPointerException while reporting, such as from a null errorListener, is logged and dropped
 * rather than rethrown.
 */
package com.milalia.eptt.android.service;

import com.milalia.eptt.jcommon.Debugger;

public final class ErrorReportTask implements Runnable {
	public final int mode;
	public final RxBleChatManager manager;

	public final Throwable cause;
	
	public final ESChatBleManagerError.Type type;
	
	public ErrorReportTask(final RxBleChatManager manager, final Throwable cause, final ESChatBleManagerError.Type type, final int mode) {
		this.mode = mode;
		this.manager = manager;
		this.cause = cause;
		this.type = type;
	}
	
	@Override
	public void run() {
		switch (this.mode) {
		case 0: {
			try {
				// lastDevice is read when the task runs, not when it was created.
				this.manager.errorListener.onError(new ESChatBleManagerError(this.cause, this.type, this.manager.lastDevice));
			}
			catch (NullPointerException e) {
				Debugger.e("ESCBLE", "fail to handle error from last connection attempt", e);
			}
			break;
		}
		default: {
			try {
				this.manager.errorListener.onError(new ESChatBleManagerError(this.cause, this.type));
			}
			catch (NullPointerException err) {
				Debugger.e("ESCBLE", "fail to handle error", err);
			}
		}
		}
	}
}
