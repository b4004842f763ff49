/*
 * Adapts a Bluetooth push-to-talk accessory to the ContextualService interface. Callers set a
 * context and register listeners, then start(address) checks Bluetooth permissions and hands the
 * address to a lazily created SavoxPTTService. That service's background threads post messages to
 * the SavoxPttHandler owned here. The handler decodes each received report by fixed byte positions
 * and calls the PTT, emergency or other-event listener, while device-name messages update
 * mConnectedDeviceName. Listener fields are read again for each message, so a newly registered
 * listener takes effect on the next report.
 */
package com.milalia.eptt.android.common.savox;

import permissions.PermissionUtils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.milalia.eptt.android.common.ContextualService;
import com.milalia.eptt.android.common.EmergencyActionListener;
import com.milalia.eptt.android.common.EmergencyListener;
import com.milalia.eptt.android.common.OtherEventListener;
import com.milalia.eptt.android.common.PttListener;
import com.milalia.eptt.android.service.EschatEventHandler;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

public class SavoxPTT implements ContextualService {

    private static final String TAG = "SPTT";

    private String mConnectedDeviceName = null;
    private SavoxPTTService mPTTService = null;
    /**
     * Created with the object, and as a Handler built without a looper argument it binds to the
     * looper of the thread constructing SavoxPTT. All listener callbacks therefore run on that
     * thread, and that thread must have a looper.
     */
    private final SavoxPttHandler mHandler = new SavoxPttHandler(this);
    private Context context = null;
    private PttListener pttListener = null;
    private EmergencyListener emergencyListener = null;
    private OtherEventListener otherEventListener = null;

    /**
     * Read once; when null the constructor only logs, and start still creates the service but
     * never starts it.
     */
    private final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    public SavoxPTT() {
        if (mBluetoothAdapter == null) {
            Debugger.e(TAG, "Bluetooth is not available");
        }
    }

    @Override
    public boolean debounceEvents() {
        return false;
    }

    @Override
    public boolean hasPttButton() {
        return true;
    }

    @Override
    public boolean hasEmergencyButton() {
        return true;
    }

    @Override
    public boolean hasEmergencyAction() {
        return false;
    }

    @Override
    public boolean hasOtherEvents() {
        return true;
    }

    /**
     * Accepts every model name.
     */
    public boolean isDeviceSupported(String modelName) {
        return true;
    }

    @Override
    public void registerPttListener(PttListener listener) {
        pttListener = listener;
    }

    @Override
    public void registerEmergencyListener(EmergencyListener listener) {
        emergencyListener = listener;
    }

    @Override
    public void registerEmergencyActionListener(EmergencyActionListener listener) {
    }

    @Override
    public void registerOtherEventListener(OtherEventListener listener) {
        otherEventListener = listener;
    }

    @Override
    public void setContext(Context c) {
        context = c;
    }

    @Override
    public void start(String address) {
        if (context == null) {
            Debugger.e(TAG, "No context!");
            return;
        }
        // BLUETOOTH_SCAN is checked only above API level R, so from API 31 on; below that only the
        // connect check applies. A missing permission returns before any service exists, so a
        // later start tries again.
        if (!PermissionUtils.canUseBluetoothConnect(context)
            || (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && !PermissionUtils.isPermissionGranted(context, Manifest.permission.BLUETOOTH_SCAN))) {
            Debugger.w(TAG, "Skip start: no BLUETOOTH_CONNECT or BLUETOOTH_SCAN permission");
            return;
        }
        // The service is built once and reused, so repeated start calls share its state machine
        // and only change the address it connects to.
        if (mPTTService == null) {
            Debugger.i(TAG, "Create Savox PTT service");
            mPTTService = new SavoxPTTService(mHandler);
        }
        if (mBluetoothAdapter != null) {
            mPTTService.start(address);
        }
    }

    @Override
    public void stop() {
        // The service object is kept, so the next start reuses it from its disabled state.
        if (mPTTService != null) {
            Debugger.i(TAG, "Stop Savox PTT Service");
            mPTTService.stop();
        }
    }

    /**
     * Static nested, so it reaches its SavoxPTT only through the explicit reference and keeps
     * pressed flags across messages.
     */
    public static final class SavoxPttHandler extends Handler {
        private final SavoxPTT savoxPtt;
        /**
         * Pressed flags suppress repeats: a second press report while pressed, or a release with
         * no press before it, calls no listener.
         */
        private boolean pttPressed = false;
        private boolean emergencyPressed = false;

        public SavoxPttHandler(SavoxPTT savoxPTT) {
            savoxPtt = savoxPTT;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_READ:
                    byte[] readBuf = msg.getData().getByteArray(MESSAGE_DATA);
                    if (readBuf == null) {
                        return;
                    }

                    // Length is capped at 8 only for logging and the other-event check; the buffer
                    // holds at least 8 bytes, so indexes 1 to 7 are in range.
                    int length = readBuf.length;
                    if (length > 8) {
                        length = 8;
                    }

                    Debugger.i(TAG, "PTT data=" + DebugLog.hexDump(readBuf, 0, length));

                    // Reports are ASCII; 'P' marks a press and 'R' a release
                    final PttListener pttListener = getPttListener(savoxPtt);
                    if (pttListener != null) {
                        // For example, '=' at index 4 with 'P' at index 5, or 'S' at index 4 with
                        // 'P' at index 6, counts as PTT down; the same shapes with 'R' count as
                        // up.
                        if ((readBuf[4] == '=' && readBuf[5] == 'P') || (readBuf[4] == 'S' && readBuf[6] == 'P')) {
                            if (!pttPressed) {
                                pttPressed = true;
                                pttListener.onPttDown();
                            }
                        } else if ((readBuf[4] == '=' && readBuf[5] == 'R') || (readBuf[4] == 'S' && readBuf[6] == 'R')) {
                            if (pttPressed) {
                                pttPressed = false;
                                pttListener.onPttUp();
                            }
                        }
                    }

                    final EmergencyListener emergencyListener = getEmergencyListener(savoxPtt);
                    if (emergencyListener != null) {
                        // Matches 'E' at index 4, or 'E' at index 1 with '=' at index 5; index 6
                        // then decides press or release. Each report is checked against every
                        // listener, so one report can reach more than one.
                        if ((readBuf[4] == 'E' || (readBuf[1] == 'E' && readBuf[5] == '=')) && readBuf[6] == 'P') { // Emergency button pressed
                            if (!emergencyPressed) {
                                emergencyPressed = true;
                                emergencyListener.onEmergencyStart();
                            }
                        } else if ((readBuf[4] == 'E' || (readBuf[1] == 'E' && readBuf[5] == '=')) && readBuf[6] == 'R') { // Emergency button released
                            if (emergencyPressed) {
                                emergencyPressed = false;
                                emergencyListener.onEmergencyEnd();
                            }
                        }
                    }

                    final OtherEventListener oeListener = getOtherEventListener(savoxPtt);
                    if (oeListener != null) {
                        // Two report shapes fire event 10 and two others fire event 11. The
                        // registered other-event listener must be an EschatEventHandler, because
                        // it is cast before the call.
                        if ((length >= 8) && ((readBuf[4] == 'U' && readBuf[5] == 'P' && readBuf[6] == '=' && readBuf[7] == 'R')
                            || (readBuf[4] == 'B' && readBuf[5] == '2' && readBuf[6] == '=' && readBuf[7] == 'P'))) {
                            ((EschatEventHandler) oeListener).onOtherEventFired(10);
                        } else if ((length >= 8) && ((readBuf[4] == 'D' && readBuf[5] == 'N' && readBuf[6] == '=' && readBuf[7] == 'R')
                            || (readBuf[4] == 'B' && readBuf[5] == '1' && readBuf[6] == '=' && readBuf[7] == 'P'))) {
                            ((EschatEventHandler) oeListener).onOtherEventFired(11);
                        }
                    }
                    break;
                case MESSAGE_DEVICE_NAME:
                    // save the connected device's name
                    setConnectedDeviceName(savoxPtt, msg.getData().getString(DEVICE_NAME));
                    Debugger.i(TAG, "Connected to " + getConnectedDeviceName(savoxPtt));
                default:
                    break;
            }
        }
    }

    // Constants
    static final int MESSAGE_READ = 1;
    /**
     * Message codes and bundle keys shared with SavoxPTTService in this package, which uses them
     * to post to the handler.
     */
    static final int MESSAGE_DEVICE_NAME = 2;
    static final String DEVICE_NAME = "device_name";
    static final String MESSAGE_DATA = "mesg_data";

    /**
     * Static accessors let the static handler reach this instance's private fields.
     */
    public static EmergencyListener getEmergencyListener(SavoxPTT savoxPTT) {
        return savoxPTT.emergencyListener;
    }
    public static OtherEventListener getOtherEventListener(SavoxPTT savoxPTT) {
        return savoxPTT.otherEventListener;
    }

    public static PttListener getPttListener(SavoxPTT savoxPTT) {
        return savoxPTT.pttListener;
    }

    public static String getConnectedDeviceName(SavoxPTT savoxPTT) {
        return savoxPTT.mConnectedDeviceName;
    }

    public static void setConnectedDeviceName(SavoxPTT savoxPTT, String mConnectedDeviceName) {
        savoxPTT.mConnectedDeviceName = mConnectedDeviceName;
    }
}
