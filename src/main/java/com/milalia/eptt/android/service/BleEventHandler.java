/*
 * Routes values from RxAndroidBle streams into RxBleChatManager, and the kind fixed at
 * construction decides how accept casts and handles each value. Client state changes and scan
 * results are posted to the manager's handler as TaskRunnable work. A registration event posts a
 * BleStateRunnable, and each throwable goes to reportError with an error type chosen by kind.
 */
package com.milalia.eptt.android.service;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.milalia.eptt.jcommon.Debugger;

import java.util.HashSet;

import app.support.TaskRunnable;
import app.callbacks.ValueConsumer;
import app.voice.LogHelper;

public final class BleEventHandler implements ValueConsumer, io.reactivex.functions.Consumer<Object> {
    public final RxBleChatManager bleManager;

    /**
     * Fixes the runtime type accept expects: kind 0 takes an RxBleClient.State, 2 a ScanResult, 7
     * ignores its value, and every other kind a Throwable; a mismatched value fails the cast with
     * ClassCastException.
     */
    public final int kind;

    public BleEventHandler(RxBleChatManager manager, int kind) {
        this.kind = kind;
        this.bleManager = manager;
    }

    @Override
    public final void accept(Object o) {
        // Kinds 5 and 6 both report with this Connect type.
        ESChatBleManagerError.Type type = ESChatBleManagerError.Type.Connect;
        switch (kind) {
            case 0: {
                RxBleClient.State state = (RxBleClient.State) o;
                Debugger.i("ESCBLE", "rxBleClientState " + state.name());
                bleManager.handler.post(new TaskRunnable(bleManager, 13, state));
                break;
            }
            case 1:
                bleManager.reportError(((Throwable) o),
                        ESChatBleManagerError.Type.BleClientState);
                break;
            case 2: {
                ScanResult result = (ScanResult) o;
                // A result without a device is dropped with nothing posted.
                if (result.getBleDevice() != null) {
                    HashSet set = bleManager.scannedDevices;
                    // scannedDevices keys on MAC address, so a device's name is logged only on its
                    // first result, while later results still reach the preferred check and the
                    // post below.
                    if (!set.contains(result.getBleDevice().getMacAddress())) {
                        Debugger.i("ESCBLE", "scan result: " + result.getBleDevice().getName());
                        set.add(result.getBleDevice().getMacAddress());
                    }
                    // connect runs for every result matching getPreferredButton, not just the
                    // first, so repeated advertisements call it again.
                    if (result.getBleDevice().getMacAddress().equals(bleManager.getPreferredButton())) {
                        Debugger.i("ESCBLE", "scan result matches preferred");
                        bleManager.connect(result.getBleDevice());
                    }
                    bleManager.handler.post(new TaskRunnable(bleManager, 14, result));
                }
                break;
            }
            case 3:
                bleManager.reportError(((Throwable) o), ESChatBleManagerError.Type.Scan);
                break;
            case 4:
                bleManager.reportError(((Throwable) o),
                        ESChatBleManagerError.Type.ConnectionState);
                break;
            case 5:
                bleManager.reportError(((Throwable) o), type);
                break;
            case 6:
                bleManager.reportError(((Throwable) o), type);
                break;
            case 7: {
                StringBuilder builder = new StringBuilder("onRegistered device=");
                RxBleDevice device = bleManager.lastDevice;
                LogHelper.appendLogString(builder, device != null ? device.getName() : "", "ESCBLE");
                // With no lastDevice only the log line is produced.
                if (bleManager.lastDevice != null) {
                    bleManager.handler.post(new BleStateRunnable(bleManager, 3));
                }
                break;
            }
            // Any kind above 7, or negative, is treated as a notification error.
            default:
                bleManager.reportError(
                        ((Throwable) o),
                        ESChatBleManagerError.Type.EventNotifications);
                break;
        }
    }
}
