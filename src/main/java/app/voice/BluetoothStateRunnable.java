/*
 * A Runnable with two behaviours, chosen by which constructor set kind. Kind 0 starts Bluetooth
 * SCO on the controller's audio manager and schedules a DeferredTask 3000 ms later on its main
 * handler. Kind 1 reacts to a BLE client state for the PTT button settings screen. When Bluetooth
 * is unavailable it hides both radio options. When Bluetooth is off, location permission is
 * missing or location services are off, it prompts the user only if flag is true. The fields are
 * shared by both kinds, so target and source hold different types depending on kind.
 */
package app.voice;

import android.view.View;

import app.text.NullChecks;
import app.ui.binding.ToolbarListBaseBinding;

import com.polidea.rxandroidble2.RxBleClient;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import com.milalia.eptt.jcommon.Debugger;

public final class BluetoothStateRunnable implements Runnable {
    // 0: start Bluetooth SCO, 1: react to a BLE client state
    public final int kind;
    /**
     * Kind 1 uses this to decide whether to prompt the user; kind 0 passes it on to the
     * DeferredTask.
     */
    public final boolean flag;
    /**
     * Kind 0 stores an AudioPlayer here; kind 1 stores a PTTButtonSettingFragment.
     */
    public final Object target;
    /**
     * Kind 0 stores an AudioController here; kind 1 stores an RxBleClient.State.
     */
    public final Object source;

    public final void run() {
        switch (kind) {
            case 1:
                PTTButtonSettingFragment fragment = (PTTButtonSettingFragment) this.target;
                RxBleClient.State state = (RxBleClient.State) this.source;
                int defaultIndex = PTTButtonSettingFragment.defaultIndex;
                // Both checks run before the switch, so a null state or fragment fails here
                // instead of inside a branch.
                NullChecks.checkNotNullParameter("$state", state);
                NullChecks.checkNotNullParameter("this$0", fragment);
                switch (state) {
                    case BLUETOOTH_NOT_AVAILABLE: {
                        ToolbarListBaseBinding binding = fragment.binding;
                        // binding is set later in the fragment's life; reading it before then goes
                        // to the uninitialized-property helper.
                        if (binding == null) {
                            NullChecks.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Both radio options are hidden when the device has no
                        // Bluetooth.
                        binding.firstRadio.setVisibility(View.GONE);
                        // binding is read again rather than reused, and the null check is repeated
                        // for the second radio.
                        ToolbarListBaseBinding binding2 = fragment.binding;
                        if (binding2 != null) {
                            binding2.secondRadio.setVisibility(View.GONE);
                            return;
                        } else {
                            NullChecks.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    case BLUETOOTH_NOT_ENABLED:
                        // With flag false, a disabled adapter is silently ignored; the same gate
                        // applies to the two location cases below.
                        if (flag) {
                            fragment.requestBluetoothPermissions();
                            return;
                        }
                        return;
                    case LOCATION_PERMISSION_NOT_GRANTED:
                        if (flag) {
                            fragment.showRequestLocationPermission();
                            return;
                        }
                        return;
                    case LOCATION_SERVICES_NOT_ENABLED:
                        if (flag) {
                            fragment.showEnableLocationDialog();
                            return;
                        }
                        return;
                    // READY only logs; no UI changes.
                    case READY:
                        Debugger.i("BLEPREF", "Ready");
                        return;
                    default:
                        return;
                }
            // Reached for kind 0, the only other value the constructors set.
            default:
                AudioController audioController = (AudioController) this.source;
                AudioPlayer audioPlayer = (AudioPlayer) this.target;
                audioController.audioManager.startBluetoothSco();
                // The follow-up reuses this runnable's controller, flag and player, and runs 3000
                // ms after SCO was requested.
                audioController.mainHandler.postDelayed(new DeferredTask(audioController, this.flag, audioPlayer, 0), 3000L);
        }
    }

    /**
     * Builds the kind 0 task that starts SCO.
     */
    public BluetoothStateRunnable(AudioController audioController, boolean flag, AudioPlayer audioPlayer) {
        this.kind = 0;
        this.source = audioController;
        this.flag = flag;
        this.target = audioPlayer;
    }

    /**
     * Builds the kind 1 task for one BLE client state.
     */
    public BluetoothStateRunnable(RxBleClient.State state, PTTButtonSettingFragment fragment, boolean flag) {
        this.kind = 1;
        this.source = state;
        this.target = fragment;
        this.flag = flag;
    }
}
