/*
 * Keeps one Bluetooth RFCOMM link to a device address open and forwards each received chunk to a
 * Handler. A small state machine of DISABLED, CONNECTING and CONNECTED objects decides what start,
 * stop and the thread callbacks do, and setState tears down whatever the old state owned before
 * switching. start runs a ConnectingThread, which on success passes its socket to a
 * ConnectedThread that reads in a loop and posts MESSAGE_READ data. A failed connect retries every
 * second up to SPIN_COUNT_MAX attempts, and a lost link returns to CONNECTING and retries the same
 * way. Thread callbacks run on the background threads, not on the handler's thread.
 */
package com.milalia.eptt.android.common.savox;

import app.voice.LogHelper;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

public class SavoxPTTService {

    private static final String TAG = "SPTTServ";
    /**
     * Failures 1 to 9 each schedule another attempt, so at most 10 attempts run before the state
     * falls back to DISABLED.
     */
    private static final int SPIN_COUNT_MAX = 10;

    public enum State {
        DISABLED,
        CONNECTING,
        CONNECTED
    }

    private String address = null;
    private String name = "Unknown";

    private final DisabledState disabledState = new DisabledState();
    private final ConnectingState connectingState = new ConnectingState();
    private final ConnectedState connectedState = new ConnectedState();

    /**
     * Callbacks from both threads go through this field, so the current state object, not the
     * caller, decides how each event is handled.
     */
    private BaseState currentState = disabledState;

    private final BluetoothAdapter mAdapter;
    private ConnectingThread mConnectingThread;
    private ConnectedThread mConnectedThread;

    private final Handler mHandler;

    public SavoxPTTService(Handler handler) {
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        mHandler = handler;
    }

    // *** CONNECTION STATES

    public abstract class BaseState {
        /**
         * Ignored outside DISABLED, so a start while connecting or connected spawns no second
         * thread.
         */
        public void start() {}
        /**
         * Every state stops by moving to DISABLED, which lets setState cancel whichever thread is
         * active.
         */
        public void stop() {
            setState(State.DISABLED);
        }
        public void connectionFailed() {}
        public void connectionLost() {}
        /**
         * A socket arriving in any state but CONNECTING, for example when stop raced a successful
         * connect, is closed instead of used.
         */
        public void connected(BluetoothSocket socket) {
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception e) {}
            }
        }

        public abstract State getState();
    }

    public final class DisabledState extends BaseState {
        @Override
        public void start() {
            // The state is set before the thread starts, so even a fast failure finds CONNECTING
            // and retries.
            setState(State.CONNECTING);
            mConnectingThread = new ConnectingThread();
            mConnectingThread.start();
        }

        @Override
        public State getState() {
            return State.DISABLED;
        }
    }

    public final class ConnectingState extends BaseState {
        private int spinCount = 0;

        @Override
        public void connectionFailed() {
            // Runs on the failed ConnectingThread, so the one-second sleep below delays only that
            // thread.
            spinCount++;
            Debugger.e(TAG, "Failed to connect to " + name + ". Spin=" + spinCount);

            if (spinCount < SPIN_COUNT_MAX) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    // ignore
                }

                // A stop during the sleep leaves the state DISABLED, and then no new attempt is
                // made.
                if (currentState.getState() == State.CONNECTING) {
                    mConnectingThread = new ConnectingThread();
                    mConnectingThread.start();
                }
            } else {
                Debugger.e(TAG, "Giving up connecting");
                // Cleared before setState so the failed thread, whose socket is already closed, is
                // not cancelled again.
                mConnectingThread = null;
                setState(State.DISABLED);
            }
        }

        @Override
        public void connected(BluetoothSocket socket) {
            Debugger.i(TAG, "connected to " + name + " (" + address + ")");
            spinCount = 0; // reset
            // Cleared before setState so leaving CONNECTING does not cancel the connecting thread,
            // whose cancel would close the socket just handed to ConnectedThread.
            mConnectingThread = null;

            setState(State.CONNECTED);

            mConnectedThread = new ConnectedThread(socket);
            mConnectedThread.start();

            // Tells SavoxPTT's handler the device name that the connecting thread read.
            Message msg = mHandler.obtainMessage(SavoxPTT.MESSAGE_DEVICE_NAME);
            Bundle bundle = new Bundle();
            bundle.putString(SavoxPTT.DEVICE_NAME, name);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }

        @Override
        public State getState() {
            return State.CONNECTING;
        }

        public void resetSpinCount() {
            spinCount = 0;
        }
    }

    public final class ConnectedState extends BaseState {
        @Override
        public void connectionLost() {
            Debugger.e(TAG, "Connection lost to " + name + ". Try again.");

            // Cleared first so leaving CONNECTED does not cancel the thread reporting the loss,
            // which has already closed its stream and socket.
            mConnectedThread = null;

            setState(State.CONNECTING);

            // trigger a new connection attempt
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                // ignore
            }

            // As in connectionFailed, a stop during the sleep suppresses the reconnect; the spin
            // count is 0 from the last connect, so reconnecting gets the full number of attempts.
            if (currentState.getState() == State.CONNECTING) {
                mConnectingThread = new ConnectingThread();
                mConnectingThread.start();
            }
        }

        @Override
        public State getState() {
            return State.CONNECTED;
        }
    }

    // *** UTILITY METHODS

    private synchronized void setState(State newState) {
        // Teardown depends on the state being left: leaving DISABLED resets the spin count,
        // leaving CONNECTING cancels the connecting thread, and leaving CONNECTED cancels the
        // connected thread. Moving to the same state runs this teardown as well.
        switch (currentState.getState()) {
            case DISABLED:
                connectingState.resetSpinCount();
                break;

            case CONNECTING:
                if (mConnectingThread != null) {
                    mConnectingThread.cancel();
                    mConnectingThread = null;
                }
                break;

            case CONNECTED:
                if (mConnectedThread != null) {
                    mConnectedThread.cancel();
                    mConnectedThread = null;
                }
                break;
        }

        switch (newState) {
            case DISABLED:
                currentState = disabledState;
                break;
            case CONNECTING:
                currentState = connectingState;
                break;
            case CONNECTED:
                currentState = connectedState;
                break;
        }
    }

    public class ConnectingThread extends Thread {
        private BluetoothSocket mmSocket = null;

        /**
         * Closing the socket makes a blocking connect in run fail, which then reports
         * connectionFailed to whatever state is current.
         */
        public void cancel() {
            try {
                if (mmSocket != null) {
                    mmSocket.close();
                }
            } catch (IOException e) {
                // ignore
            }
        }

        @Override
        @SuppressLint("MissingPermission")
        public void run() {
            Debugger.i(TAG, "connecting start to " + address);
            setName("SavoxConnectThread");

            try {
                mAdapter.cancelDiscovery();
                final BluetoothDevice btDevice = mAdapter.getRemoteDevice(address);
                // Stored in the shared name field, which later log lines and the device-name
                // message use.
                name = btDevice.getName();
                Debugger.i(TAG, "Got device " + name);
                // Try an insecure connection
                mmSocket = btDevice.createInsecureRfcommSocketToServiceRecord(getInsecureUuid());
                mmSocket.connect();
            } catch (Exception e) {
                Debugger.e(TAG, "Failed to connect to Savox");
                DebugLog.exception(e);

                try {
                    if (mmSocket != null) {
                        mmSocket.close();
                    }
                } catch (Exception ex) {
                    // ignore
                }

                // An invalid address rejected by getRemoteDevice also ends up here, since every
                // exception is caught.
                currentState.connectionFailed();
                return;
            }

            currentState.connected(mmSocket);
        }
    }

    public class ConnectedThread extends Thread {
        private final BluetoothSocket mmSocket;
        private InputStream mmInStream = null;

        public ConnectedThread(BluetoothSocket socket) {
            mmSocket = socket;
        }

        /**
         * Closing the stream and socket unblocks read in run, which takes the IOException path;
         * with the state already changed, its connectionLost call does nothing unless the state is
         * CONNECTED.
         */
        public void cancel() {
            try {
                if (mmInStream != null) {
                    mmInStream.close();
                }
            } catch (Exception e) {
                // ignore
            }

            try {
                if (mmSocket != null) {
                    mmSocket.close();
                }
            } catch (Exception e) {
                // ignore
            }
        }

        @Override
        public void run() {
            // One buffer is reused for every read; data longer than 1024 bytes arrives over
            // several reads.
            final byte[] buffer = new byte[1024];

            try {
                mmInStream = mmSocket.getInputStream();
            } catch (Exception e) {
                Debugger.e(TAG, "Failed to get socket input stream for Savox");
                DebugLog.exception(e);

                try {
                    if (mmSocket != null) {
                        mmSocket.close();
                    }
                } catch (Exception ex) {
                    // ignore
                }

                currentState.connectionLost();
                return;
            }

            Debugger.i(TAG, "start connected run loop");

            // Each read reuses the same buffer, so the handler gets a copy of only the bytes just
            // read, zero-filled to the 8 bytes a report is checked at.
            while (true) {
                try {
                    int bytes = mmInStream.read(buffer);
                    // End of stream becomes an IOException so it takes the same
                    // close-and-reconnect path as a read error.
                    if (bytes < 0) {
                        throw new IOException("end of stream");
                    }
                    // Pass the raw data to the handler
                    Message msg = mHandler.obtainMessage(SavoxPTT.MESSAGE_READ);
                    Bundle bundle = new Bundle();
                    // For example, 5 bytes read give an 8-byte array whose last 3 bytes are zero,
                    // 0 bytes give 8 zeros, and 20 bytes give exactly those 20.
                    bundle.putByteArray(SavoxPTT.MESSAGE_DATA, Arrays.copyOf(Arrays.copyOf(buffer, bytes), Math.max(bytes, 8)));
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                } catch (IOException e) {
                    DebugLog.exception(e);

                    try {
                        mmInStream.close();
                    } catch (Exception ex) {
                        // ignore
                    }

                    try {
                        mmSocket.close();
                    } catch (Exception ex) {
                        // ignore
                    }

                    currentState.connectionLost();
                    break;
                }
            }
        }
    }

    /**
     * Service record UUID passed to the insecure RFCOMM socket.
     */
    private static final UUID MY_UUID_INSECURE = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

    /**
     * The address is stored before start is passed to the state, so while a link already exists a
     * new address is used only by the next connecting attempt.
     */
    public void start(String address) {
        LogHelper.logInfoStrings("start to ", address, TAG);
        this.address = address;
        currentState.start();
    }

    public void stop() {
        currentState.stop();
    }

    // *** ACCESSORS

    public static String getAddress(SavoxPTTService savoxPTTService) {
        // Static accessors expose private fields to other code; applyState goes through the
        // synchronized setState, so its teardown still runs.
        return savoxPTTService.address;
    }

    public static BaseState getCurrentState(SavoxPTTService savoxPTTService) {
        return savoxPTTService.currentState;
    }

    public static BluetoothAdapter getAdapter(SavoxPTTService savoxPTTService) {
        return savoxPTTService.mAdapter;
    }

    public static ConnectedThread getConnectedThread(SavoxPTTService savoxPTTService) {
        return savoxPTTService.mConnectedThread;
    }

    public static ConnectingThread getConnectingThread(SavoxPTTService savoxPTTService) {
        return savoxPTTService.mConnectingThread;
    }

    public static Handler getHandler(SavoxPTTService savoxPTTService) {
        return savoxPTTService.mHandler;
    }

    public static String getName(SavoxPTTService savoxPTTService) {
        return savoxPTTService.name;
    }

    public static void setConnectedThread(SavoxPTTService savoxPTTService, ConnectedThread connectedThread) {
        savoxPTTService.mConnectedThread = connectedThread;
    }

    public static void setConnectingThread(SavoxPTTService savoxPTTService, ConnectingThread connectingThread) {
        savoxPTTService.mConnectingThread = connectingThread;
    }

    public static void setName(SavoxPTTService savoxPTTService, String name) {
        savoxPTTService.name = name;
    }

    public static void applyState(SavoxPTTService savoxPTTService, State state) {
        savoxPTTService.setState(state);
    }

    public static UUID getInsecureUuid() {
        return MY_UUID_INSECURE;
    }
}
