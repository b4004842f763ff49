package sonimapi;

import android.os.RemoteException;

/**
 * Stand-in for the device vendor's PTT control interface (not available): whether a PTT press
 * wakes the screen.
 */
public interface PttControl {
    void setScreenWakeup(boolean enable) throws RemoteException;
}
