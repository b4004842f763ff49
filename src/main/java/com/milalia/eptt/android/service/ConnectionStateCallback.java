/*
 * Handles RxJava BLE emissions for one device, choosing the action by mode. Mode 0 receives
 * connection state changes: it forgets the manager's lastDevice when that same device disconnects
 * and posts a TaskRunnable for every change. Any other mode receives an established
 * RxBleConnection: it records the device as lastDevice, stores its MAC address as the preferred
 * button in preferences, and starts service discovery, keeping the subscription on the manager.
 */
package com.milalia.eptt.android.service;

import app.callbacks.ValueConsumer;
import app.support.TaskRunnable;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.milalia.eptt.jcommon.Debugger;

public final class ConnectionStateCallback implements ValueConsumer, io.reactivex.functions.Consumer<Object> {
	public final int mode;
	public final RxBleChatManager manager;
	public final RxBleDevice device;
	
	public ConnectionStateCallback(final RxBleChatManager manager, final RxBleDevice device, final int mode) {
		this.mode = mode;
		this.manager = manager;
		this.device = device;
	}
	
	@Override
	public void accept(final Object value) {
		switch (this.mode) {
			default: {
				final RxBleConnection rxBleConnection = (RxBleConnection)value;
				Debugger.i("ESCBLE", "connection established with " + this.device.getName() + " " + this.device.getConnectionState().name());
				// Set before discovery starts, so later error reports that include lastDevice
				// refer to this device.
				this.manager.lastDevice = this.device;
				final String macAddress = this.device.getMacAddress();
				final ServiceStateManager preferences = this.manager.preferences;
				// With no preferences object, the address is not saved but discovery still starts.
				if (preferences.prefs != null) {
					Debugger.i("ESCBLE", "removePreferred");
					Debugger.i("ESCBLE", "setAddressAsPreferred");
					Debugger.s("ESCBLE", "setAddressAsPreferred " + macAddress);
					// commit writes synchronously and replaces any earlier preferred address.
					preferences.prefs.edit().putString("bleButton", macAddress).commit();
				}
				// The disposable is kept on the manager so the discovery can be cancelled; results
				// go to BleServicesDiscoveredCallback and errors to BleEventHandler with mode 6.
				this.manager.discoveryDisposable = rxBleConnection.discoverServices().subscribe(new BleServicesDiscoveredCallback(this.manager, rxBleConnection), new BleEventHandler(this.manager, 6));
				break;
			}
			case 0: {
				final RxBleConnection.RxBleConnectionState newState = (RxBleConnection.RxBleConnectionState)value;
				Debugger.i("ESCBLE", "connection state change " + newState.toString());
				final RxBleDevice lastDevice = this.manager.lastDevice;
				// forget the device once it has disconnected
				if (lastDevice != null && lastDevice.getMacAddress().equals(this.device.getMacAddress())
						&& newState == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
					this.manager.lastDevice = null;
				}
				// Posted for every state change, not only disconnects.
				this.manager.handler.post(new TaskRunnable(this.manager, 15, this.device));
			}
		}
	}
}
