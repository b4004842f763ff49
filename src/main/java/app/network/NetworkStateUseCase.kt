package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.injection.ServiceBindingManager
import android.net.Network
import com.milalia.eptt.android.domain.OnlineState
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.intents.IntentMessageData

class NetworkStateUseCase(
    context: Context
) {
    companion object {
        @JvmStatic
        fun checkServiceOnline(shouldLog: Boolean): Boolean {
            // Offline unless the service is bound and the whole binder, service, event handler and
            // network platform chain is present; a null anywhere becomes false.
            val isOnline =
                if (!ServiceBindingManager.bound) false
                else {
                    ServiceBindingManager.binder?.service?.let { svc ->
                        val eventHandler = svc.coreManager
                        // Also refreshes the platform's connected state as a side effect, logging
                        // only when shouldLog is true.
                        eventHandler?.telephonyHelper?.networkMonitor?.updateConnected(shouldLog)
                    }
                } ?: false
            return isOnline
        }
    }
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val onlineState = MutableStateFlow(OnlineState.DEFAULT)
    var initialized = false
    init {
        Debugger.i("NWUSC", "init in setNetworkOnLineState")
        // Seeds onlineState from the service check at construction, so it leaves DEFAULT before
        // any callback runs.
        setOnlineState(
            if(!checkServiceOnline(false)) OnlineState.OFFLINE
            else OnlineState.ONLINE
        )
    }

    /**
     * Declared after init, so it is created only once the initial state has been set.
     */
    val nwCb = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            setOnlineState(if (checkServiceOnline(true)) OnlineState.ONLINE else OnlineState.OFFLINE)
        }

        override fun onLost(network: Network) {
            setOnlineState(if (hasActiveTransport() && checkServiceOnline(true)) OnlineState.ONLINE else OnlineState.OFFLINE)
        }
    }

    /**
     * Whether the active network uses a Wi-Fi, cellular, Ethernet or Bluetooth transport.
     */
    fun hasActiveTransport(): Boolean = connectivityManager.getActiveNetwork()?.run {
        // No active network or no capabilities both count as no transport; VPN-only or other
        // transports also give false.
        connectivityManager.getNetworkCapabilities(this)?.run {
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        } ?: false
    } ?: false

    /**
     * Whether the last seen state is [OnlineState.ONLINE].
     */
    fun isConnected(): Boolean = onlineState.value == OnlineState.ONLINE

    /** Whether [nwCb] is registered as the default network callback (the activity registers it once). */
    var isNwCbRegistered = false

    /** Emits whether the state is [OnlineState.ONLINE], on each state change. */
    val connected: Flow<Boolean> = onlineState.map { it == OnlineState.ONLINE }

    fun setOnlineState(onlineState: OnlineState) {
        Debugger.i("NWUSC", "setNetworkOnLineState onlineState=$onlineState")
        this.onlineState.value = onlineState
    }

    /** The send-message intent held while offline, handed on (PttActivity.onSendMessage) once the session is back; null when none. */
    val offlineMessage = MutableStateFlow<IntentMessageData?>(null)
}
