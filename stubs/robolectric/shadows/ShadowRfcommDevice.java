package shadows;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import hostdevices.SerialPttAccessory;
import java.io.IOException;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Host stand-in for a remote Bluetooth device's insecure RFCOMM service, which Robolectric's
 * BluetoothDevice lacks: the connection goes to the accessory stand-in at the device's address,
 * and fails, as out of range, where there is none.
 */
@Implements(BluetoothDevice.class)
public class ShadowRfcommDevice extends ShadowBluetoothDevice {
    @RealObject private BluetoothDevice device;

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID service) throws IOException {
        SerialPttAccessory accessory = SerialPttAccessory.at(device.getAddress());
        if (accessory == null) {
            throw new IOException("no device answers at " + device.getAddress());
        }
        return accessory.accept(service);
    }
}
