package com.milalia.eptt.android.service;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.milalia.eptt.android.common.BleButton;
import com.milalia.eptt.jcommon.Debugger;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDeviceServices;

/**
 * Handles the services discovered on a connected BLE button: for the first registered button
 * whose service the device offers, notifications of its notifying characteristic are set up
 * (BleEventHandler 7 logs the registration, 8 reports errors) and each value goes to the button.
 */
public final class BleServicesDiscoveredCallback implements io.reactivex.functions.Consumer<RxBleDeviceServices> {
    public final RxBleChatManager manager;
    public final RxBleConnection connection;

    public BleServicesDiscoveredCallback(final RxBleChatManager manager, final RxBleConnection connection) {
        this.manager = manager;
        this.connection = connection;
    }

    @Override
    public void accept(final RxBleDeviceServices services) {
        for (final BluetoothGattService service : services.getBluetoothGattServices()) {
            final BleButton button = (BleButton) this.manager.buttonMap.get(service.getUuid());
            if (button == null) {
                continue;
            }
            Debugger.i("ESCBLE", "services discovered for " + button.getName());
            for (final BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if (button.getCharacteristicUuids().contains(characteristic.getUuid())
                        && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    this.manager.pttDisposable = this.connection.setupNotification(characteristic)
                            .doOnNext(new BleEventHandler(this.manager, 7))
                            .flatMap(notifications -> notifications)
                            .subscribe(button::onNotification, new BleEventHandler(this.manager, 8));
                    return;
                }
            }
        }
    }
}
