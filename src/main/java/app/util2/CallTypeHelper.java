/*
 * Static helpers that classify a BaseCallHistEntry by its getType(), status and callType fields
 * and find the party on the other side of the call. getCounterpart chooses between scanning the
 * participants and taking the originator. findRemoteParticipant does the scan, comparing against
 * CallCacheUpdater.selfUserId, and getRemoteUserId, getContactId, getOtherParticipant and
 * getParticipant all go through getCounterpart. matchesCurrentCall instead reaches through
 * ServiceBindingManager to the first active call and compares the entry with it. Several public
 * methods only forward to another.
 */
package app.util2;

import kotlin.collections.ArraysKt;
import app.injection.ServiceBindingManager;
import app.network.CallCacheUpdater;
import app.text.NullChecks;

import com.milalia.eptt.android.common.BaseCallHistEntry;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.jcommon.Debugger;

import java.util.Iterator;

public abstract class CallTypeHelper {
   /**
    * Returns the last participant whose userId differs from CallCacheUpdater.selfUserId, or null for a null
    * list or when none differ.
    */
   public static final CallHistEntry.Participant findRemoteParticipant(BaseCallHistEntry entry) {
      NullChecks.checkNotNullNamed("<this>", entry);
      Iterable participants = entry.participants;
      CallHistEntry.Participant result = null;
      if (participants != null) {
         Iterator iterator = participants.iterator();

         // There is no break: every element is checked, and a later non-self match overwrites an
         // earlier one. For example, user ids [5, 7, 9] with selfUserId 5 yield the entry for 9.
         while (iterator.hasNext()) {
            Object next = iterator.next();
            CallHistEntry.Participant participant = (CallHistEntry.Participant)next;
            Integer userId;
            if (participant != null) {
               userId = participant.userId;
            } else {
               userId = null;
            }

            if (!NullChecks.equalsNullable(userId, CallCacheUpdater.selfUserId)) {
               result = participant;
            }
         }
      }

      return result;
   }

   public static final CallHistEntry.Participant getCounterpart(BaseCallHistEntry entry) {
      NullChecks.checkNotNullNamed("<this>", entry);
      CallHistEntry.Participant participant;
      // Three outcomes. Status 2 with mobileOriginated scans the participants; not
      // mobileOriginated takes the originator whatever the status; mobileOriginated with any other
      // status gives null.
      if (isTypeTwo(entry) && entry.mobileOriginated) {
         participant = findRemoteParticipant(entry);
      } else if (!entry.mobileOriginated) {
         participant = entry.originator;
      } else {
         participant = null;
      }

      return participant;
   }

   public static final int getRemoteUserId(BaseCallHistEntry entry) {
      CallHistEntry.Participant participant = getCounterpart(entry);
      int userId;
      // -1 stands for no counterpart, for example a mobile-originated entry whose status is not 2.
      if (participant != null) {
         userId = participant.userId;
      } else {
         userId = -1;
      }

      return userId;
   }

   public static final boolean isDialedCall(BaseCallHistEntry entry) {
      NullChecks.checkNotNullNamed("<this>", entry);
      boolean result;
      if (entry.getType() == 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static final boolean isReceivedCall(BaseCallHistEntry entry) {
      NullChecks.checkNotNullNamed("<this>", entry);
      boolean result;
      if (entry.getType() == 1) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static final boolean isTypeTwo(BaseCallHistEntry entry) {
      NullChecks.checkNotNullNamed("<this>", entry);
      boolean result;
      // Reads the status field, not getType(), so it does not depend on the checks made by
      // isDialedCall and isReceivedCall.
      if (entry.status == 2) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static final Boolean matchesCurrentCall(BaseCallHistEntry entry) {
      // Stays null in several cases: the service is not bound, any link to the core manager or the
      // active calls is missing, the entry's type is neither 0 nor 1, or an exception is caught
      // before an assignment.
      Boolean result = null;
      try {
         if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
               CoreServiceManager coreManager = binder.service.coreManager;
               if (coreManager != null) {
                  EmergencyCall[] calls = coreManager.callManager.getActiveCalls();
                  if (calls != null) {
                     // Only the first active call is compared; any later active calls are ignored.
                     EmergencyCall call = ArraysKt.firstOrNull(calls);
                     if (call != null) {
                        int type = entry.getType();
                        boolean matches = false;
                        if (type != 0) {
                           if (type == 1) {
                              // Type 1 compares the entry's groupId with the call's getPriority()
                              // value: equal gives TRUE, otherwise FALSE.
                              result = entry.groupId == call.getPriority() ? true : matches;
                           }
                        } else {
                           CallHistEntry.Participant originator = entry.originator;
                           Integer originatorId = originator != null ? Integer.valueOf(originator.userId) : null;
                           Participant callOriginator = call.getOriginator();
                           // Type 0 gives TRUE only when the originator user ids match and the
                           // entry's status equals the call's participant count. For example,
                           // originator 12 on both sides, status 3 and three participants gives
                           // TRUE; anything else gives FALSE.
                           if (NullChecks.equalsNullable(originatorId, callOriginator != null ? Integer.valueOf(callOriginator.userId) : null)) {
                              Participant[] participants = call.getParticipants();
                              if (participants != null && entry.status == participants.length) {
                                 matches = true;
                              }
                           }

                           result = matches;
                        }
                     }
                  }
               }
            }
         }
      } catch (Exception exception) {
         // Failures are logged and swallowed, so callers get null instead of an exception.
         exception.printStackTrace();
         Debugger.e("RCEXT", "matchesCurrentCallClassicMode: unable to check: ", exception);
      }

      return result;
   }

   /** A group call: an entry of type 1, as the recents store reads a group call's row. */
   public static final boolean isGroupCall(BaseCallHistEntry entry) {
      NullChecks.checkNotNullNamed("<this>", entry);
      return entry.getType() == 1;
   }

   /** A private call: an ad-hoc call between two participants. */
   public static final boolean isPrivateCall(BaseCallHistEntry entry) {
      NullChecks.checkNotNullNamed("<this>", entry);
      // ADHOC and status 2 are both required; an ADHOC entry with any other status does not count.
      return entry.callType == CallHistEntry.CallType.ADHOC && isTypeTwo(entry);
   }

   /** The contact a call was with: the remote user's id, -1 when there is none. */
   public static final int getContactId(BaseCallHistEntry entry) {
      return getRemoteUserId(entry);
   }

   /** The participant on the other side of the call, or null. */
   public static final CallHistEntry.Participant getOtherParticipant(BaseCallHistEntry entry) {
      return getCounterpart(entry);
   }

   /**
    * Returns groupId whatever the entry's type, with no check that the entry is a group call.
    */
   public static final int getGroupId(BaseCallHistEntry entry) {
      NullChecks.checkNotNullNamed("<this>", entry);
      return entry.groupId;
   }

   /** An adhoc call: one placed to chosen contacts rather than to a group. */
   public static final boolean isAdhoc(BaseCallHistEntry entry) {
      NullChecks.checkNotNullNamed("<this>", entry);
      return entry.callType == CallHistEntry.CallType.ADHOC;
   }

   /** A call with contacts (ad hoc) rather than with a group: its participants stand for it. */
   public static final boolean isContactCall(BaseCallHistEntry entry) {
      return isAdhoc(entry);
   }

   /** The participant on the other side of the call, or null. */
   public static final CallHistEntry.Participant getParticipant(BaseCallHistEntry entry) {
      return getCounterpart(entry);
   }

   public static final boolean isGroup(BaseCallHistEntry entry) {
      return isGroupCall(entry);
   }

   /** An entry of a type the recents handle: 0 or 1, the two types the call checks here compare. */
   public static final boolean isSupported(BaseCallHistEntry entry) {
      NullChecks.checkNotNullNamed("<this>", entry);
      return entry.getType() == 0 || entry.getType() == 1;
   }
}
