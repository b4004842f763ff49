package devices;

import com.milalia.eptt.android.common.BleButton;

/**
 * A BLE PTT button kind that BleButton's emergency and local-device checks recognise;
 * RxBleChatManager registers no button of this kind.
 */
public abstract class LocalPttDevice extends BleButton {
}
