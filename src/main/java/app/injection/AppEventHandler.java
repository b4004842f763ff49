/*
 * Gathers several unrelated callbacks in one class. It logs the Maps renderer, activity results
 * and service connection results, filters RxJava errors, and tests for BLE disconnects. It also
 * turns a network-type preference change into a forced network on the bound core service. The
 * methods share no instance state: the preference handler reads the static binding in
 * ServiceBindingManager and reaches the telephony helper through the bound service's core manager.
 */
package app.injection;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

import app.accessibility.EventCallback;
import app.callbacks.ValueConsumer;
import app.callbacks.ValuePredicate;
import app.settings.PreferenceChangeListener;
import app.voice.LogHelper;
import com.google.android.gms.maps.MapsInitializer;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble2.exceptions.BleException;
import com.milalia.eptt.android.common.sonim.SonimChannelSelector;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.NetworkStateManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.platform.PlatformMarkerG;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.DualUdpSocket;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.britetia.csmlib.ICSMServiceConnectionListener;

import app.callmanager.CallManagerTask;
import app.callmanager.CoreListener;
import app.callmanager.CoreManager;

import io.reactivex.exceptions.UndeliverableException;

import java.io.Serializable;
import java.util.HashMap;

public final class AppEventHandler implements PreferenceChangeListener, EventCallback, ICSMServiceConnectionListener, ActivityResultCallback<ActivityResult>, ValueConsumer, ValuePredicate {
   /**
    * Chooses the log line by enum ordinal: 0 logs LEGACY, 1 logs LATEST, and any other ordinal is
    * logged as a warning rather than failing.
    */
   public static void onMapsSdkInitialized(final MapsInitializer.Renderer renderer) {
      switch (renderer.ordinal()) {
         case 0:
            Debugger.i("MF", "onMapsSdkInitialized LEGACY renderer");
            break;
         case 1:
            Debugger.i("MF", "onMapsSdkInitialized LATEST renderer");
            break;
         default:
            Debugger.w("MF", "onMapsSdkInitialized UNKNOWN renderer");
      }

   }

   @Override
   public final void onActivityResult(final ActivityResult value) {
      ActivityResult result = (ActivityResult)value;
      int settingIndex = PTTButtonSettingFragment.defaultIndex;
      StringBuilder message = new StringBuilder("result code=");
      message.append(result.getResultCode());
      message.append(" data=");
      message.append(result.getData());
      Debugger.i("BLEPREF", message.toString());
   }

   /**
    * Every throwable is logged first. Only an UndeliverableException whose cause is a BleException
    * is swallowed; any other error, including a bare BleException, is rethrown wrapped in a
    * RuntimeException.
    */
   @Override
   public final void accept(final Object value) {
      Throwable error = (Throwable)value;
      Debugger.e("ESCBLE", "Unexpected Throwable in RxJavaPlugins error handler" + error);
      if (error instanceof UndeliverableException) {
         if (error.getCause() instanceof BleException) {
            return;
         }
      }

      throw new RuntimeException("Unexpected Throwable in RxJavaPlugins error handler", error);
   }

   /**
    * The value may arrive as an Integer or as a String. A String goes through Integer.parseInt,
    * which throws NumberFormatException on non-numeric text because nothing here catches it. Any
    * other type leaves networkType null and only logs an error. Example: "7" parses to 7 and then
    * follows the same path as an Integer 7.
    */
   @Override
   public final void onPreferenceChange(final Preference preference, final Serializable value) {
      Debugger.i("SF", "forceNetworkType t=" + value);
      Integer networkType;
      if (value instanceof Integer) {
         networkType = (Integer)value;
      } else {
         networkType = null;
      }

      if (networkType == null) {
         String text;
         if (value instanceof String) {
            text = (String)value;
         } else {
            text = null;
         }

         if (text != null) {
            networkType = Integer.parseInt(text);
         }
      }

      if (networkType != null) {
         int type = networkType;
         boolean forced = false;
         // Work happens only when the service is bound, the binder is non-null and its core
         // manager is non-null; if any of these fails, forced stays false and the no-binding error
         // is logged.
         if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
               CoreServiceManager manager = binder.service.coreManager;
               if (manager != null) {
                  LogHelper.logInfoInt("forceNetworkType t=", type, "SF");
                  NetworkStateManager networkState = manager.telephonyHelper;
                  HashMap networkTypes = NetworkStateManager.networkSpeedTypes;
                  // The int is autoboxed for the lookup, so it matches only Integer keys in
                  // networkSpeedTypes. A type that is not a key logs "invalid network type" and
                  // forces nothing.
                  if (networkTypes.containsKey(type)) {
                     // Example: type 7 gives mode 99 and any other type, say 3, gives mode 0; the
                     // mode and the mapped network value are passed together to forceNetwork.
                     int mode = type == 7 ? 99 : 0;
                     Integer network = (Integer)networkTypes.get(type);
                     Debugger.v("SNM", "force network " + network + " type=" + type);
                     // Forcing requires a connected CSM service and a non-null mapped value. The
                     // networkForced flag is set before forceNetwork is called, and the UDP socket
                     // registry is cleared afterwards.
                     if (networkState.sonimManager.csmService != null && network != null) {
                        networkState.networkForced = true;
                        networkState.forceNetwork(mode, network);
                        NetworkPlatform platform = networkState.networkMonitor;
                        DualUdpSocket.registry.clear();
                        PlatformMarkerG listener = platform.listener;
                        if (listener != null) {
                           // The listener is cast to CoreListener, so a listener of another type
                           // throws ClassCastException here; the task is queued with code 4 on
                           // that manager's event queue rather than run inline.
                           CoreManager coreManager = ((CoreListener)listener).manager;
                           coreManager.eventQueue.enqueue(new CallManagerTask(coreManager, 4));
                        }
                     }
                  } else {
                     Debugger.e("SNM", "invalid network type " + type);
                  }

                  // Set whenever a core manager was reached, even for an invalid type or a missing
                  // CSM service, so the error below reports only a missing binding.
                  forced = true;
               }
            }
         }

         if (!forced) {
            Debugger.e("SF", "forceNetworkType error: no service binding");
         }
      } else {
         Debugger.e("SF", "forceNetworkType error: Unknown speed value = " + value);
      }

   }

   @Override
   public final void onServiceConnectionResult(final boolean connected) {
      Debugger.w("SCS", "onServiceConnectionResult=" + connected);
   }

   @Override
   public final boolean test(final Object value) {
      return (Throwable)value instanceof BleDisconnectedException;
   }
}
