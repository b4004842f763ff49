package hostdevices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.shadow.api.Shadow;

/**
 * Host stand-in for a Bluetooth speaker-microphone with a PTT key on a serial link, played through
 * Robolectric's Bluetooth shadows: a classic device connected as the phone's headset that accepts
 * an RFCOMM connection on the serial port profile and reports its key as text, "+PTT=P" when
 * pressed and "+PTT=R" when released.
 */
public final class SerialPttAccessory {
    public static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    private static final Map<String, SerialPttAccessory> ACCESSORIES = new ConcurrentHashMap<>();

    public final BluetoothDevice device;
    private volatile BluetoothSocket socket;

    /** Pairs the accessory and connects it as the phone's Bluetooth headset. */
    public SerialPttAccessory(String address, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        BluetoothHeadset headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        shadowOf(headset).addConnectedDevice(device);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset);
        ACCESSORIES.put(address, this);
    }

    /** The accessory at this Bluetooth address, or null. */
    public static SerialPttAccessory at(String address) {
        return ACCESSORIES.get(address);
    }

    /** Takes a connection to one of its services: the serial port is the only one it offers. */
    public BluetoothSocket accept(UUID service) throws IOException {
        if (!SERIAL_PORT.equals(service)) {
            throw new IOException("service " + service + " not offered");
        }
        socket = Shadow.newInstanceOf(BluetoothSocket.class);
        return socket;
    }

    public boolean connected() {
        BluetoothSocket link = socket;
        return link != null && link.isConnected();
    }

    public void pressPtt() throws IOException {
        send("+PTT=P\r\n");
    }

    public void releasePtt() throws IOException {
        send("+PTT=R\r\n");
    }

    private void send(String report) throws IOException {
        if (!connected()) {
            throw new IllegalStateException("the serial PTT accessory is not connected");
        }
        OutputStream out = shadowOf(socket).getInputStreamFeeder();
        out.write(report.getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }
}
