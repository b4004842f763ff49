package hostdevices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * Host stand-in for a Bluetooth LE PTT button, played through Robolectric's Bluetooth shadows: it
 * advertises its PTT service to LE scans, takes a GATT connection that offers the service with a
 * notifying button-state characteristic, and notifies the state on each press and release (bit
 * 0x01: PTT held, bit 0x10: emergency held).
 */
public final class BlePttAccessory {
    public static final UUID SERVICE = UUID.fromString("be26bb70-06fb-4b1a-a4e6-2c3d3d27ea84");
    public static final UUID STATE = UUID.fromString("aae1eb4b-b346-4d81-9758-f8ec777188eb");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final BluetoothDevice device;
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final BluetoothGattCharacteristic state =
            new BluetoothGattCharacteristic(STATE, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
    private volatile BluetoothGatt gatt;

    public BlePttAccessory(String address, String name) {
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        state.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(state);
        // A central's connection is accepted as the radio would: the link comes up after the call.
        shadowOf(device).setGattConnectionInterceptor(connection -> {
            gatt = connection;
            shadowOf(connection).addDiscoverableService(service);
            shadowOf(connection).allowCharacteristicNotification(state);
            new Handler(Looper.getMainLooper()).post(() -> shadowOf(connection).notifyConnection(address));
        });
    }

    /** Comes into range: its advertisement reaches the LE scans running now and those started later. */
    public void advertise() {
        ByteBuffer uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        uuid.putLong(SERVICE.getLeastSignificantBits()).putLong(SERVICE.getMostSignificantBits());
        byte[] record = new byte[21];
        record[0] = 2; record[1] = 0x01; record[2] = 0x06;   // flags: LE general discoverable
        record[3] = 17; record[4] = 0x07;                    // complete list of 128-bit service UUIDs
        System.arraycopy(uuid.array(), 0, record, 5, 16);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -50, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        scanner.addScanResult(result);
        // A copy: a scan callback may stop its scan (or start another) while it is told.
        for (ShadowBluetoothLeScanner.ScanParams scan : new java.util.ArrayList<>(scanner.getActiveScans())) {
            if (scan.scanCallback() != null
                    && (scan.scanFilters().isEmpty() || scan.scanFilters().stream().anyMatch(f -> f.matches(result)))) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    /** Whether a central is connected and has turned the state notifications on. */
    public boolean connected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    public void pressPtt() {
        send(0x01);
    }

    public void releasePtt() {
        send(0x00);
    }

    private void send(int bits) {
        BluetoothGatt connection = gatt;
        if (connection == null || !shadowOf(connection).isConnected()) {
            throw new IllegalStateException("the BLE button is not connected");
        }
        byte[] value = {(byte) bits};
        state.setValue(value);
        shadowOf(connection).getGattCallback().onCharacteristicChanged(connection, state, value);
    }
}
