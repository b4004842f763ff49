package listeners;

import com.milalia.eptt.android.domain.CommonUseCase$ReconnectionEnum;

import error.NetworkStateEnum;

/**
 * The screen that handles what error popups and snackbars ask for: support mail, quitting,
 * retrying the network and reconnecting.
 */
public interface ErrorListener {
    boolean isCoreRunning();

    void contactSupport();

    void quitApp();

    void contactSupportAndQuitApp();

    void onNetworkOffline(NetworkStateEnum state);

    void onReconnectionState(CommonUseCase$ReconnectionEnum state);
}
