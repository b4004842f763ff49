/*
 * Reports whether a group is live in the core service right now. The result is true only when the
 * service is bound, its core manager exists, and some active call that is speaking has a group
 * entry whose id equals the given entry's id. A missing link anywhere in that chain, or a null
 * call array, gives false.
 */
package app.util2;

import app.injection.ServiceBindingManager;

import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.List;

public abstract class GroupCallUtil {
   public static final boolean isGroupInCall(GroupList.Entry entry) {
      Object result = Boolean.FALSE;
      boolean found;
      if (ServiceBindingManager.bound) {
         ServiceBinder binder = ServiceBindingManager.binder;
         if (binder != null) {
            CoreServiceManager coreManager = binder.service.coreManager;
            Boolean matched = (Boolean)result;
            if (coreManager != null) {
               EmergencyCall[] calls = coreManager.callManager.getActiveCalls();
               matched = (Boolean)result;
               if (calls != null) {
                  int count = calls.length;
                  found = false;
                  int index = 0;

                  // Scans in array order and stops at the first match. matched is refreshed on
                  // each pass, so it holds found when the loop exits.
                  while (true) {
                     matched = found;
                     if (index >= count) {
                        break;
                     }

                     EmergencyCall call = calls[index];
                     // Calls that are not speaking are skipped, even when their group matches.
                     if (call.isSpeaking()) {
                        List.Entry group = call.getGroupEntry();
                        if (group != null && group.id == entry.id) {
                           found = true;
                           matched = found;
                           break;
                        }
                     }

                     ++index;
                  }
               }

               result = matched;
            }
         }
      }

      if (result != null) {
         found = (Boolean)result;
      } else {
         found = false;
      }

      return found;
   }
}
