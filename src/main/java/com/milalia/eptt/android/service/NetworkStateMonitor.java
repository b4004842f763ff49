/*
 * Turns platform connectivity callbacks into updates of the NetworkStateManager, the
 * CoreServiceManager and the core's event queue. networkChange marks the monitor active, refreshes
 * system info, records the new type, clears the UDP socket registry and queues CallManagerTask
 * mode 4. If the platform does not report a connection, it falls through to networkUp, except on
 * type 0 with subtypes 4 to 7. networkUp clears error bits 1, 2 and 4, marks the callback
 * connected, queues CallManagerTask mode 3 and, in headless mode, may start the core. networkDown
 * sets error bit 2 in airplane mode or bit 1 otherwise, marks the callback disconnected and queues
 * CallActionTask mode 2 or 0. Each core task is queued only when the platform listener is set.
 */
package com.milalia.eptt.android.service;

import android.net.wifi.WifiManager;
import android.provider.Settings;

import app.callmanager.CallManagerTask;
import app.callmanager.CoreListener;
import app.callmanager.CoreManager;
import app.call2.CallActionTask;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.core.platform.PlatformMarkerG;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.DualUdpSocket;
import com.milalia.eptt.jcommon.NetworkPlatform;

public final class NetworkStateMonitor implements ConnectivityListener
{
  public final NetworkStateManager monitor;

  public NetworkStateMonitor(NetworkStateManager monitor)
  {
    this.monitor = monitor;
  }

  public void networkChange(int type, int subtype)
  {
    Debugger.v("SNM", "networkChange type=" + type + ", subtype=" + subtype);
    NetworkStateManager networkStateManager = this.monitor;
    // Set on every change, before the ignore check, so it holds even when the type is not
    // recorded.
    networkStateManager.active = true;
    networkStateManager.fetchSystemAbout();
    // When ignoreNetworkChanges is set, the type is not stored but the rest of the handling still
    // runs.
    if (!networkStateManager.ignoreNetworkChanges)
      networkStateManager.setNetworkType(type, subtype);
    NetworkPlatform networkMonitor = networkStateManager.networkMonitor;
    // The registry is cleared on every change.
    DualUdpSocket.registry.clear();
    PlatformMarkerG platformListener = networkMonitor.listener;
    if (platformListener != null)
    {
      // The listener is cast to CoreListener, so a listener of another type throws
      // ClassCastException here.
      CoreManager coreManager = ((CoreListener) platformListener).manager;
      coreManager.eventQueue.enqueue(new CallManagerTask(coreManager, 4));
    }
    // Only a false result from updateConnected(false) leads on to the mobile subtype check and
    // networkUp.
    if (!networkStateManager.networkMonitor.updateConnected(false))
    {
      // Example: type 0 with subtype 5 returns here without calling networkUp, while type 0 with
      // subtype 13 goes on.
      if (networkStateManager.connectivityType == 0)
      {
        int connectivitySubtype = networkStateManager.connectivitySubtype;
        // mobile network with a CDMA subtype: leave it as it is
        if ((connectivitySubtype == 7) || (connectivitySubtype == 4) || (connectivitySubtype == 5) || (connectivitySubtype == 6))
          return;
      }
      Debugger.i("SNM", "network was down on wifi or non-CDMA network");
      // Reuses the type and subtype of this change, so networkUp records them again unless changes
      // are ignored.
      networkUp(type, subtype);
    }
  }

  public void networkUp(int type, int subtype)
  {
    Debugger.v("SNM", "networkUp type=" + type + ", subtype=" + subtype);
    NetworkStateManager networkStateManager = this.monitor;
    if (!networkStateManager.ignoreNetworkChanges)
      networkStateManager.setNetworkType(type, subtype);
    CoreServiceManager serviceHost = networkStateManager.serviceHost;
    // clear all network error bits
    serviceHost.errorBits &= ~7;
    // Bits 1 and 2, which networkDown sets, lie inside the mask of 7; for example 11 becomes 8, so
    // higher bits survive.
    networkStateManager.networkCallback.connected = true;
    // Posted after both the error bits and the connected flag change, so observers see a
    // consistent state.
    serviceHost.postStateUpdate();
    PlatformMarkerG platformListener = networkStateManager.networkMonitor.listener;
    if (platformListener != null)
    {
      CoreManager coreManager = ((CoreListener) platformListener).manager;
      coreManager.eventQueue.enqueue(new CallManagerTask(coreManager, 3));
    }
    // The core is started only in headless mode, when it is not already running and an activation
    // code exists.
    if ((PlatformTunablesHelper.tunables().isHeadless) && (!networkStateManager.serviceHost.isCoreRunning()) && (networkStateManager.serviceHost.getActivationCode() != null))
    {
      CoreServiceManager coreServiceManager = networkStateManager.serviceHost;
      coreServiceManager.startCoreWithActivationCode(coreServiceManager.getActivationCode());
    }
  }

  public void networkDown()
  {
    Debugger.v("SNM", "networkDown");
    boolean flag;
    // Reads the airplane-mode setting, treating an absent value as 0, that is off.
    if (Settings.System.getInt(this.monitor.appContext.getContentResolver(), "airplane_mode_on", 0) != 0)
      flag = true;
    else
      flag = false;
    if (flag)
    {
      CoreServiceManager serviceHost = this.monitor.serviceHost;
      // Airplane mode sets bit 2 and always marks the service failed.
      serviceHost.errorBits |= 2;
      serviceHost.serviceFailed = true;
    }
    else
    {
      this.monitor.serviceHost.errorBits |= 1;
      WifiManager wifiManager = (WifiManager)this.monitor.appContext.getApplicationContext().getSystemService("wifi");
      // Outside airplane mode, the service is marked failed only when Wi-Fi is enabled but the
      // connection info has networkId -1.
      if ((wifiManager != null) && (wifiManager.isWifiEnabled()) && (wifiManager.getConnectionInfo() != null) && (wifiManager.getConnectionInfo().getNetworkId() == -1))
        this.monitor.serviceHost.serviceFailed = true;
    }
    this.monitor.networkCallback.connected = false;
    this.monitor.serviceHost.postStateUpdate();
    // The queued core action differs by cause: mode 2 for airplane mode, mode 0 for any other
    // loss.
    if (flag)
    {
      PlatformMarkerG platformListener = this.monitor.networkMonitor.listener;
      if (platformListener != null)
      {
        CoreManager coreManager = ((CoreListener) platformListener).manager;
        coreManager.eventQueue.enqueue(new CallActionTask(coreManager, 2));
      }
    }
    else
    {
      PlatformMarkerG platformListener = this.monitor.networkMonitor.listener;
      if (platformListener != null)
      {
        CoreManager coreManager = ((CoreListener) platformListener).manager;
        coreManager.eventQueue.enqueue(new CallActionTask(coreManager, 0));
      }
    }
  }
}
