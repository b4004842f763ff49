/*
 * RxJava Action that ends a BLE scan: it disposes the manager's scan subscription if one exists,
 * clears the reference and sets the scan state to Idle. Both mode branches perform the same steps.
 */
package com.milalia.eptt.android.service;

import app.callbacks.Task;

public final class ScanStopTask implements Task, io.reactivex.functions.Action {
	public final int mode;
	public final RxBleChatManager manager;
	
	public ScanStopTask(final RxBleChatManager manager, final int mode) {
		this.mode = mode;
		this.manager = manager;
	}
	
	@Override
	public void run() {
		switch (this.mode) {
		case 0: {
			if (this.manager.scanDisposable != null) {
				this.manager.scanDisposable.dispose();
			}
			// Nulling after the null-checked dispose lets the task run again without touching a
			// disposed subscription.
			this.manager.scanDisposable = null;
			this.manager.setState(ScanState.Idle);
			break;
		}
		default: {
			if (this.manager.scanDisposable != null) {
				this.manager.scanDisposable.dispose();
			}
			this.manager.scanDisposable = null;
			this.manager.setState(ScanState.Idle);
		}
		}
	}
}
