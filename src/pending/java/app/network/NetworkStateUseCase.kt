package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.injection.ServiceBindingManager
import com.bumptech.glide.manager.r_2
import com.milalia.eptt.android.domain.OnlineState
import com.milalia.eptt.jcommon.Debugger
import u6.n_2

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
                        val eventHandler = svc.coreEventHandler
                        // Also refreshes the platform's connected state as a side effect, logging
                        // only when shouldLog is true.
                        eventHandler?.telephonyHelper?.networkPlatform?.updateConnected(shouldLog)
                    }
                } ?: false
            return isOnline
        }
    }
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val onlineState = n_2.c(OnlineState.DEFAULT)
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
    val networkCallback = r_2(1, this)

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

    fun setOnlineState(onlineState: OnlineState) {
        Debugger.i("NWUSC", "setNetworkOnLineState onlineState=$onlineState")
        this.onlineState.h(onlineState)
    }

}
