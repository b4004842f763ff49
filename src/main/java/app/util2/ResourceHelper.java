/*
 * Builds the title strings for call screens and cancels the pending alert timer. getCallTitle
 * works from a live EmergencyCall and getGroupTitle from CallData. Each produces either a private
 * or ad-hoc call label, or the group's name passed to HashUtil.combine with a suffix built from
 * "::" and the group's external alias. The timer is held in the static alertTimer field, which
 * every caller shares.
 */
package app.util2;

import app.chat.CallData;
import app.util.HashUtil;
import app.injection.ServiceBindingManager;
import app.injection.TimerExpiryHandler;
import app.strings.StringConcat;
import app.text.NullChecks;

import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.jcommon.Debugger;

import android.content.Context;
import com.milalia.eptt.android.R;

import java.util.List;

public abstract class ResourceHelper {
   public static TimerExpiryHandler alertTimer;

   public static final String getCallTitle(EmergencyCall call, Context context) {
      String title;
      // Only a title exactly equal to "Adhoc" takes this branch: two participants give
      // private_call, and any other count or a null array gives adhoc_call.
      if (NullChecks.equalsNullable(call.getTitle(), "Adhoc")) {
         Participant[] participants = call.getParticipants();
         boolean isPair = true;
         int resId;
         if (participants == null || participants.length != 2) {
            isPair = false;
         }

         if (isPair) {
            resId = R.string.private_call;
         } else {
            resId = R.string.adhoc_call;
         }

         title = context.getString(resId);
         NullChecks.checkNotNullWithMessage("getString(...)", title);
      } else if (call.isSpeaking()) {
         GroupList.Entry group = call.getGroupEntry();
         // A null or empty alias gives an empty suffix.
         if (group != null && (title = group.externalAlias) != null && title.length() != 0) {
            title = StringConcat.concat("::", group.externalAlias);
         } else {
            title = "";
         }

         // Without a group entry the whole title is empty, not a resource string.
         if (group != null) {
            title = HashUtil.combine(group.getName(), title);
         } else {
            title = "";
         }
      } else {
         title = context.getString(R.string.contact_info_not_available);
         NullChecks.checkNotNullWithMessage("getString(...)", title);
      }

      return title;
   }

   public static final String getGroupTitle(CallData callData, PttActivity activity) {
      NullChecks.checkNotNullNamed("<this>", callData);
      NullChecks.checkNotNullNamed("ctx", activity);
      String title;
      if (callData.isGroupCall) {
         GroupList.Entry group = callData.group;
         if (group != null && (title = group.externalAlias) != null && title.length() != 0) {
            title = StringConcat.concat("::", group.externalAlias);
         } else {
            title = "";
         }

         if (group != null) {
            title = HashUtil.combine(group.getName(), title);
         } else {
            title = "";
         }
      } else {
         // Not a group call: exactly two entries in participantsArray give private_call; anything
         // else, for example three entries or a null list, gives adhoc_call.
         List participants = callData.participantsArray;
         boolean isPair;
         if (participants != null && participants.size() == 2) {
            isPair = true;
         } else {
            isPair = false;
         }

         int resId;
         if (isPair) {
            resId = R.string.private_call;
         } else {
            resId = R.string.adhoc_call;
         }

         title = activity.getString(resId);
         NullChecks.checkNotNullWithMessage("getString(...)", title);
      }

      return title;
   }

   public static final void stopAlertTimer() {
      // The timer is cancelled and the field cleared only when the core manager can be reached.
      // Otherwise alertTimer keeps its value for a later call.
      if (ServiceBindingManager.bound) {
         ServiceBinder binder = ServiceBindingManager.binder;
         if (binder != null) {
            CoreServiceManager coreManager = binder.service.coreManager;
            if (coreManager != null) {
               StringBuilder message = new StringBuilder("stopAlertCalltimer ");
               TimerExpiryHandler timer = alertTimer;
               String text = message.append(timer).toString();
               Debugger.i("ESCCallExt", text);
               coreManager.timer.cancel(timer);
               // Cleared after cancelling, so the field no longer refers to the cancelled timer.
               alertTimer = null;
            }
         }
      }
   }
}
