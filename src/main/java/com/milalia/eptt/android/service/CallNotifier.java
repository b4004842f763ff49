/*
 * Receives call-manager events (incoming-call checks, errors, cancels, state changes, finished
 * calls) and passes each to the registered listeners by posting one runnable per listener onto a
 * Handler bound to the host's event looper. Most entry points return at once when released is set.
 * acceptIncomingCall decides whether an incoming PTT call may go ahead against do-not-disturb
 * settings, suspension and an active cellular call. addEntry writes a finished call to the recents
 * database, trims the oldest rows, drives the auto-call tester and may start a missed-call alert.
 * Cancel paths can bring the call UI forward through launchUi.
 */
package com.milalia.eptt.android.service;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.milalia.eptt.android.common.BaseCallHistEntry;
import com.milalia.eptt.android.common.DefaultCallHistEntry;
import com.milalia.eptt.android.common.DefaultChannel;
import com.milalia.eptt.android.common.sonim.SonimApiFactory;
import com.milalia.eptt.android.common.sonim.SonimPttCall;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.Sonim;
import com.milalia.eptt.core.common.AutoCallState;
import com.milalia.eptt.core.common.CallEndReason;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.CallManagerState;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.call2.AutoCallTask;
import app.call2.CallInstance;
import app.call2.CallManager;
import callevents.CallEventListener;
import util.CallUtils;
import app.recents.RecentCallsManager;
import util.InjectionHelper;
import permissions.PermissionUtils;
import app.messagedb.RecentsDatabase;
import app.talnedor.bridge.ListenerRegistry;
import app.support.TaskRunnable;
import app.voice.AudioController;
import app.voice.VacuumThread;
import dispatch.ProfileConnectTask;

public final class CallNotifier implements CallEventListener
{
  private static final String TAG = "CMO";

  /**
   * Owning service manager; supplies configuration, audio, telephony helper, recents, timer and
   * the looper the handler runs on.
   */
  public final CoreServiceManager host;
  public final Context context;
  /**
   * Bound to host.eventLooper; every listener notification is posted here, so callbacks run on
   * that looper's thread rather than the caller's.
   */
  public final Handler handler;
  /**
   * Every shown read takes this registry's lock only long enough to copy its items, then notifies
   * outside the lock, so a listener added or removed during delivery does not affect the loop in
   * progress.
   */
  public final ListenerRegistry listeners;

  public SonimApiFactory sonimApiFactory;
  /**
   * Non-null only when the platform tunables match and the factory reports PTT call support;
   * stateChange uses it to flag a PTT call in progress.
   */
  public SonimPttCall sonimPttCall;

  public final EmergencyCallManager callController;

  public boolean adhocEnabled;
  /** A call function is running; cleared with the other call flags when an AMR emergency ends. */
  public boolean functionActive;
  public boolean groupCallActive;
  public boolean pttCallActive;
  public boolean emergencyActive;
  public boolean voiceCallActive;
  /**
   * Set once an emergency (ear) end has launched the UI; later ear ends skip launchUi until a
   * non-ear end clears it.
   */
  public boolean groupCallEarSent;
  /**
   * When true, most event methods return without notifying anyone.
   */
  public boolean released;
  /** The emergency voice burst is being delivered. */
  public boolean delivering;
  /** Delivery of the emergency burst completed while no listener was registered. */
  public boolean deliveryCompletePending;
  /** The emergency voice burst is being recorded. */
  public boolean recording;
  /** Recording of the emergency burst completed while no listener was registered. */
  public boolean recordCompletePending;
  /** Recording of the emergency burst started while no listener was registered. */
  public boolean recordStartPending;

  public CallNotifier(CoreServiceManager host, EmergencyCallManager callController) {
    this.listeners = new ListenerRegistry(18);
    this.adhocEnabled = false;
    this.groupCallActive = false;
    this.pttCallActive = false;
    this.emergencyActive = false;
    this.voiceCallActive = false;
    this.groupCallEarSent = false;
    this.released = false;
    this.host = host;
    this.context = host.context;
    this.callController = callController;
    // The vendor call hook is set up only for that tunables type, and the factory is dropped again
    // if it reports no PTT call support.
    if (PlatformTunablesHelper.tunables() instanceof Sonim) {
      if (sonimApiFactory == null) {
        Debugger.i(TAG, "initSonim");
        sonimApiFactory = new SonimApiFactory(context);
        if (sonimApiFactory.isSonimPttCallSupported()) {
          Debugger.i(TAG, "initSonim sonimPttCallSupported");
          if (sonimPttCall == null) {
            Debugger.i(TAG, "initSonim getSonimPttCall");
            sonimPttCall = sonimApiFactory.getSonimPttCall(InjectionHelper.resolveClass(context, "uiCallClass").getCanonicalName());
          }
        } else {
          sonimApiFactory = null;
        }
        Debugger.i(TAG, "initSonim sonimPttCall=" + sonimPttCall);
      }
    }
    // Created last; the host's eventLooper must already exist when the notifier is built.
    handler = new Handler(host.eventLooper);
  }

  /**
   * Returns 0 to accept, -20 when an adhoc call is not allowed, -10 when client-side
   * do-not-disturb or suspension blocks it, and -11 when a cellular call has priority; a released
   * notifier returns 0.
   */
  public final int acceptIncomingCall(boolean overrideDnd, boolean adhoc) {
    if (released) {
      return 0;
    } else {
      Debugger.i(TAG, "acceptIncomingCall: override/emergency=" + overrideDnd + ", isAdhoc=" + adhoc);
      if (adhoc && !host.platformInfo.allowAdhocInSingleChannelIsolation) {
        return -20;
      } else {
        Configuration conf = this.host.getConfiguration();
        int ringerMode = this.host.serviceStateManager.audioManager.getRingerMode();
        boolean clientDndEnabled = false;
        String DndReason = "";
        // Client-side DND applies only when feature key 18 is on: ringer mode 1 (vibrate) uses the
        // vibrate setting, mode 0 (silent) or a silenced device uses the silent setting, and
        // normal ringing never triggers it.
        if (conf != null && conf.featureKeys[18]) {
          if (ringerMode == 1) {
            if (conf.activateDndInVibrateMode.use) {
              Debugger.i(TAG, "Ringer mode is vibrate and DndOnVibrate is enabled");
              clientDndEnabled = true;
              DndReason = "DndInVibrateMode";
            }
          } else if (ringerMode == 0 || CallUtils.isSilenced(context)) {
            if (conf.activateDndInSilentMode.use) {
              Debugger.i(TAG, "Ringer mode is silent and DndOnSilent is enabled");
              clientDndEnabled = true;
              DndReason = "DndInSilentMode";
            }
          }
        }

        // Suspension blocks the call on its own, even with DND off, and its reason replaces the
        // DND reason in the event log.
        boolean crashReportingSuspending = this.host.processSuspensionState();
        if (crashReportingSuspending) {
          DndReason = "Suspended";
        }

        // overrideDnd bypasses both the DND and the suspension checks.
        if (!overrideDnd && (clientDndEnabled || crashReportingSuspending)) {
          Debugger.w(TAG, "acceptIncomingCall: Reject: clientSideDnd=" + clientDndEnabled + ", suspended=" + crashReportingSuspending);
          DebugLog.event("CALL_REJECT REASON=" + DndReason);
          return -10;
        } else {
          // Priority defaults to 3, which lets the cellular call win, when there is no
          // configuration.
          int callPriority = 3;
          int callState = 0;
          if (conf != null) {
            callPriority = conf.callPriority.use;
          }

          try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Call state is read only with the phone-state permission; without it callState stays
            // idle (0) and only the generic check below can reject.
            boolean phoneStatePermissionGranted = PermissionUtils.isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE);
            if (telephonyManager != null && phoneStatePermissionGranted) {
              callState = telephonyManager.getCallState();
            }

            Debugger.i(TAG, "acceptIncomingCall callPriority=" + callPriority + ", phoneCallState=" + callState + ", perm=" + phoneStatePermissionGranted);
            // With a cellular call active, priority 1 ends that call and accepts, 2 or 3 reject
            // with -11, and any other value accepts and leaves the call running. Example: priority
            // 3 during a ringing call returns -11.
            if (callState != TelephonyManager.CALL_STATE_IDLE) {
              switch (callPriority) {
                case 1:
                  Debugger.i(TAG, "We has priority. Ending voice call: result=" + host.telephonyHelper.endCsCall());
                  return 0;
                case 2:
                case 3:
                  Debugger.i(TAG, "Voice has priority. Rejecting PTT call");
                  return -11;
                default:
                  Debugger.i(TAG, "No preference. Accept PTT call. Leave voice call alone");
                  return 0;
              }
            }
          } catch (Exception e) {
            // A telephony failure is only logged; the decision falls through to the generic
            // call-state check.
            Debugger.e(TAG, "ERROR: could not connect to telephony subsystem");
            Debugger.e(TAG, "Exception object: " + e);
          }

          try {
            // Reached only when the telephony check saw no active call or failed; any non-zero
            // defaultCallState rejects regardless of priority, and an exception here is swallowed
            // so the call is accepted.
            int genericCallState = host.telephonyHelper.defaultCallState;
            Debugger.i(TAG, "Generic: CallPriority = " + callPriority + ", " + genericCallState);
            if (genericCallState != 0) {
              Debugger.i(TAG, "Generic: Voice has priority. Rejecting PTT call: " + genericCallState);
              return -11;
            }
          } catch (Exception ignored) {

          }

          return 0;
        }
      }
    }
  }

  /**
   * Reports an error event of the given type for a call to every listener, after updating the
   * host's server-error flag and possibly playing the busy tone.
   */
  public final void deliverEvent(int instanceId, int type, String context) {
    if (!released) {
      // A type 36 event whose call is missing or in state 0 is dropped when its context is a floor
      // request or release; such events change neither the server-error flag nor any listener.
      if (type == 36) {
        CallManager coreManager = callController.callManager;
        CallInstance[] calls;
        // allCalls is read under the activeChannels lock so the array is taken while no other
        // holder of that lock changes the channels.
        synchronized (coreManager.activeChannels) {
          calls = coreManager.allCalls();
        }

        CallInstance call = null;
        for (CallInstance candidate : calls) {
          if (candidate.instanceId == instanceId) {
            call = candidate;
            break;
          }
        }

        if (call == null || call.state == 0) {
          if (context != null && (context.equals("FloorRequest") || context.equals("FloorRelease"))) {
            Debugger.i(TAG, "Ignore " + context + " error");
            return;
          }
        }
      }

      // Types 33, 35, 15, 16 and 49 clear the server-error flag; every other type sets it.
      if (type == 33
              || type == 35
              || type == 15
              || type == 16
              || type == 49) {
        host.setServerError(false);
      } else {
        host.setServerError(true);
      }

      // Types 19, 35, 15 and 16 also play the busy tone when the audio controller exists.
      if (type == 19
              || type == 35
              || type == 15
              || type == 16) {
        AudioController serviceStateManager = host.serviceStateManager;
        if (serviceStateManager != null) {
          serviceStateManager.playBusyBonk();
        }
      }

      Object[] snapshot;
      synchronized (listeners) {
        snapshot = listeners.snapshotItems().toArray(new CallEndHandler[0]);
      }
      CallEndHandler[] res = (CallEndHandler[]) snapshot;
      Debugger.i(TAG, "deliver to " + res.length);

      for (CallEndHandler cb : res) {
        handler.post(new SdkEventRunnable2(cb, instanceId, type, context, 0));
      }
    }
  }

  /**
   * Ends the call on the emergency call manager first, then notifies listeners, then may launch
   * the call UI.
   */
  public final void groupCallCanceled(int groupId, int endReason, boolean ear) {
    if (!released) {
      Debugger.w(TAG, "groupCallCanceled, gid=" + groupId + ", reason=" + CallEndReason.getName(endReason) + "(" + endReason + "), ear=" + ear);
      callController.onCallEnded(null, endReason, ear);
      Object[] snapshot;
      synchronized (listeners) {
        snapshot = listeners.snapshotItems().toArray(new CallEndHandler[0]);
      }
      CallEndHandler[] res = (CallEndHandler[]) snapshot;
      Debugger.i(TAG, "deliver to " + res.length);

      for (CallEndHandler listener : res) {
        handler.post(new BooleanEventRunnable(listener, groupId, endReason, ear));
      }

      // Example: the first ear cancel launches the UI and sets groupCallEarSent; a second ear
      // cancel skips it; a non-ear cancel always launches and clears the flag.
      if (!ear || !groupCallEarSent) {
        groupCallEarSent = ear;

        launchUi(endReason, ear);
      }
    }
  }

  /**
   * Starts the call activity only when no running process named after this package is at
   * foreground importance; a null process list counts as background, and a null resolved UI class
   * starts nothing.
   */
  public final void launchUi(int endReason, boolean ear) {
    Context ctx = context;
    ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
    boolean isForeground = false;
    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
    if (runningAppProcesses != null) {
      String packageName = ctx.getPackageName();

      for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
          isForeground = true;
          break;
        }
      }
    }

    Debugger.i(TAG, "launchUi " + isForeground);
    if (!isForeground) {
      Class uiCallClass = InjectionHelper.resolveClass(ctx, "uiCallClass");
      if (uiCallClass != null) {
        Intent launchIntent = new Intent(ctx, uiCallClass);
        // NEW_TASK lets the activity start from a non-activity context such as a service.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND);
        launchIntent.setAction("com.milalia.eptt.android.PTT_CALL");
        if (ear) {
          launchIntent.putExtra("com.milalia.eptt.android.IS_EMERGENCY_CALL", true);
        }

        // A negative endReason adds no end-reason extra; 0 and above are passed on.
        if (endReason >= 0) {
          launchIntent.putExtra("com.milalia.eptt.android.CALL_END_REASON", endReason);
        }

        ctx.startActivity(launchIntent);
      }
    }
  }

  /**
   * Like groupCallCanceled but for a set of groups, never as an emergency end and without
   * launching the UI; a null groupIds logs a count of 0 and is passed to listeners as is.
   */
  public final void adhocCallCanceled(int[] groupIds, int endReason) {
    if (!released) {
      Debugger.i(TAG, "adhocCallCanceled, count=" + (groupIds != null ? groupIds.length : 0) + ", reason=" + CallEndReason.getName(endReason) + "(" + endReason + ")");
      callController.onCallEnded(null, endReason, false);
      Object[] snapshot;
      synchronized (listeners) {
        snapshot = listeners.snapshotItems().toArray(new CallEndHandler[0]);
      }
      CallEndHandler[] res = (CallEndHandler[]) snapshot;
      Debugger.i(TAG, "deliver to " + res.length);

      for (CallEndHandler listener : res) {
        handler.post(new ProfileConnectTask(listener, groupIds, endReason, 4));
      }

    }
  }

  /**
   * Hands the call instance to a kind-22 TaskRunnable targeting this notifier on the handler,
   * rather than posting to each listener directly.
   */
  public final void onEventCallback(CallInstance state) {
    if (!released) {
      handler.post(new TaskRunnable(this, 22, state));
    }
  }

  /**
   * Records a finished call: copies it, writes it to the recents database, updates the auto-call
   * tester, notifies listeners, may start a missed-call alert and schedules an expiry task.
   */
  public final void addEntry(CallHistEntry entry) {
    if (!released) {
      boolean historyTrimmed = false;
      // callType 1 marks a group call, stored as a DefaultChannel with type 1; anything else
      // becomes a DefaultCallHistEntry row with type 0.
      boolean isGroup = entry.callType == 1;
      BaseCallHistEntry newEntry;
      if (isGroup) {
        newEntry = new DefaultChannel();
      } else {
        newEntry = new DefaultCallHistEntry();
      }
      newEntry.callid = entry.callid;
      newEntry.duration = entry.duration;
      newEntry.endReason = entry.endReason;
      newEntry.missed = entry.missed;
      newEntry.mobileOriginated = entry.mobileOriginated;
      newEntry.timestamp = entry.timestamp;
      newEntry.callType = entry.callType;
      newEntry.callAnswerType = entry.callAnswerType;
      newEntry.groupId = entry.groupId;
      newEntry.groupName = entry.groupName;
      newEntry.originator = entry.originator;
      List<CallHistEntry.Participant> participants = entry.participants;
      if (participants != null) {
        // status holds the participant count and is written as participantCount; with no
        // participant list it keeps its default.
        newEntry.status = participants.size();
        newEntry.participants = new ArrayList<>(entry.participants);
      }
      newEntry.voiceRecorderUuid = entry.voiceRecorderUuid;
      byte[] voiceRecorderKey = entry.voiceRecorderKey;
      // Key and nonce are copied into new arrays only when non-empty, so an empty source array
      // leaves the field unset.
      if (voiceRecorderKey != null && voiceRecorderKey.length > 0) {
        byte[] keyCopy = newEntry.voiceRecorderKey = new byte[voiceRecorderKey.length];
        byte[] sourceKey = entry.voiceRecorderKey;
        System.arraycopy(sourceKey, 0, keyCopy, 0, sourceKey.length);
      }
      byte[] voiceRecorderNonce = entry.voiceRecorderNonce;
      if (voiceRecorderNonce != null && voiceRecorderNonce.length > 0) {
        byte[] nonceCopy = newEntry.voiceRecorderNonce = new byte[voiceRecorderNonce.length];
        byte[] sourceNonce = entry.voiceRecorderNonce;
        System.arraycopy(sourceNonce, 0, nonceCopy, 0, sourceNonce.length);
      }

      RecentCallsManager recentCallsManager = host.recentCallsManager;
      if (recentCallsManager != null) {
        RecentsDatabase database = recentCallsManager.database;
        // The database object's lock serialises the trim, insert and insert counter among callers
        // that take it.
        synchronized (database) {
          long startTime = System.currentTimeMillis();
          if (newEntry instanceof DefaultCallHistEntry || newEntry instanceof DefaultChannel) {
            // Drop the oldest rows (at most 5) once the history has reached its limit
            List<String> staleIds = new ArrayList<>();
            Cursor cursor = database.db.rawQuery("SELECT _id FROM recents ORDER BY _id", null);
            if (cursor != null) {
              // Trimming starts once the row count reaches recentsMax and removes enough of the
              // lowest _ids to make room for the new row, at most 5 per call. Example: max 100
              // with 100 rows deletes 1; 103 rows deletes 4; 110 rows would need 11 but deletes 5,
              // so an oversized table shrinks over several inserts.
              if (cursor.getCount() >= database.config.recentsMax) {
                int staleCount = cursor.getCount() + 1 - database.config.recentsMax;
                if (staleCount > 5) {
                  staleCount = 5;
                }
                for (int index = 0; index < staleCount; index++) {
                  // Rows come back in _id order, so the ids collected are the lowest ones.
                  cursor.moveToNext();
                  staleIds.add(Integer.toString(cursor.getInt(0)));
                }
              }
              try {
                cursor.close();
              } catch (Exception ignored) {
              }
            }
            // Deletes and inserts run in one transaction; participants rows tied to a deleted
            // recents row by rid are removed with it.
            database.db.beginTransaction();
            if (!staleIds.isEmpty()) {
              Debugger.i("RDA", "Delete old call ids count=" + staleIds.size());
              String[] ids = staleIds.toArray(new String[0]);
              for (String id : ids) {
                String[] idArgs = new String[] {id};
                database.db.delete("recents", "_id=?", idArgs);
                database.db.delete("participants", "rid=?", idArgs);
              }
              // historyTrimmed feeds the CALL_HISTORY_FULL auto-call condition below.
              historyTrimmed = true;
            }
            ContentValues values = new ContentValues();
            // Group rows use the group id as entryId and group name as callfrom with the
            // originator in its own columns; private rows use the originator's user id as entryId
            // and username as callfrom.
            if (newEntry instanceof DefaultChannel) {
              DefaultChannel groupEntry = (DefaultChannel) newEntry;
              values.put("callfrom", groupEntry.groupName);
              values.put("type", Integer.valueOf(1));
              values.put("duration", Integer.valueOf(newEntry.duration));
              values.put("endReason", Integer.valueOf(newEntry.endReason));
              values.put("missed", newEntry.missed ? "1" : "0");
              values.put("mobileOriginated", newEntry.mobileOriginated ? "1" : "0");
              values.put("timestamp", Long.valueOf(newEntry.timestamp));
              values.put("entryId", Integer.valueOf(groupEntry.groupId));
              CallHistEntry.Participant originator = groupEntry.originator;
              if (originator != null) {
                values.put("originatorUid", Integer.valueOf(originator.userId));
                values.put("originator", groupEntry.originator.username);
                values.put("firstname", groupEntry.originator.firstName);
                values.put("lastname", groupEntry.originator.lastName);
              }
              UUID voiceRecorderUuid = groupEntry.voiceRecorderUuid;
              // Recorder key and nonce are written only when a recorder UUID exists; either may
              // still be null if its source array was empty.
              if (voiceRecorderUuid != null) {
                values.put("voiceRecorderUuid", voiceRecorderUuid.toString());
                values.put("voiceRecorderKey", groupEntry.voiceRecorderKey);
                values.put("voiceRecorderNonce", groupEntry.voiceRecorderNonce);
              }
              values.put("participantCount", Integer.valueOf(groupEntry.status));
            } else {
              DefaultCallHistEntry privateEntry = (DefaultCallHistEntry) newEntry;
              values.put("type", Integer.valueOf(0));
              values.put("duration", Integer.valueOf(newEntry.duration));
              values.put("endReason", Integer.valueOf(newEntry.endReason));
              values.put("missed", newEntry.missed ? "1" : "0");
              values.put("mobileOriginated", newEntry.mobileOriginated ? "1" : "0");
              values.put("timestamp", Long.valueOf(newEntry.timestamp));
              CallHistEntry.Participant originator = privateEntry.originator;
              if (originator != null) {
                values.put("entryId", Integer.valueOf(originator.userId));
                values.put("callfrom", privateEntry.originator.username);
                values.put("firstname", privateEntry.originator.firstName);
                values.put("lastname", privateEntry.originator.lastName);
              }
              UUID voiceRecorderUuid = privateEntry.voiceRecorderUuid;
              if (voiceRecorderUuid != null) {
                values.put("voiceRecorderUuid", voiceRecorderUuid.toString());
                values.put("voiceRecorderKey", privateEntry.voiceRecorderKey);
                values.put("voiceRecorderNonce", privateEntry.voiceRecorderNonce);
              }
              values.put("participantCount", Integer.valueOf(privateEntry.status));
            }
            // The new row id is kept in startTime and reused as rid for each participant row.
            newEntry.startTime = database.db.insert("recents", null, values);
            if (newEntry.participants != null) {
              ContentValues participantValues = new ContentValues();
              for (int index = 0; index < newEntry.participants.size(); index++) {
                CallHistEntry.Participant participant = newEntry.participants.get(index);
                participantValues.clear();
                participantValues.put("rid", Long.valueOf(newEntry.startTime));
                participantValues.put("uid", Integer.valueOf(participant.userId));
                String username = participant.username;
                // Null names are stored as empty strings, and phonenumber is always empty.
                if (username == null) {
                  username = "";
                }
                participantValues.put("username", username);
                String firstName = participant.firstName;
                if (firstName == null) {
                  firstName = "";
                }
                participantValues.put("firstname", firstName);
                String lastName = participant.lastName;
                if (lastName == null) {
                  lastName = "";
                }
                participantValues.put("lastname", lastName);
                participantValues.put("phonenumber", "");
                database.db.insert("participants", null, participantValues);
              }
            }
            database.db.setTransactionSuccessful();
            database.db.endTransaction();
            // Vacuum the database in the background every 50 inserts
            if (++database.insertCount > 50) {
              database.insertCount = 0;
              Thread thread = new VacuumThread(2, database);
              thread.setName("RdbVacuum");
              thread.start();
            }
            Debugger.w("RDA", "addRecentCall, took " + (System.currentTimeMillis() - startTime));
          }
        }
        synchronized (recentCallsManager) {
          // Drops the manager's cached recents under its own lock after the database write.
          recentCallsManager.cache = null;
        }
      }

      CallRecordingPlayer configManager = host.configManager;
      // Storage counts as full when ensureStorageBudget(false) returns false; with no
      // configManager it is never full.
      boolean recordingStorageFull = configManager != null ? !configManager.talkBurstStore.ensureStorageBudget(false) : false;

      EmergencyCallManager callController = this.callController;
      CallManager coreManager = callController.callManager;
      // The auto-call tester counts finished calls while not DISABLED. CALL_HISTORY_FULL or
      // CALL_RECORDING_STORAGE_FULL email results and enqueue an AutoCallTask when this call
      // trimmed history or found storage full; SPECIFIED_CALL_NUMBER does so once sentCount
      // reaches lastSelectedIndex, and NONE enqueues the task at that count without email.
      // Example: lastSelectedIndex 3 with NONE triggers on the third call and resets the count to
      // 0.
      if (coreManager.callEvents.state != AutoCallState.DISABLED) {
        ++callController.sentCount;
        if ((callController.autoCallCondition == EmergencyCallManager.AutoCallTesterEmailCondition.CALL_HISTORY_FULL && historyTrimmed)
                || (callController.autoCallCondition == EmergencyCallManager.AutoCallTesterEmailCondition.CALL_RECORDING_STORAGE_FULL && recordingStorageFull)
                || (callController.autoCallCondition == EmergencyCallManager.AutoCallTesterEmailCondition.SPECIFIED_CALL_NUMBER
                && callController.sentCount >= callController.lastSelectedIndex)) {
          DebugReportBuilder logFileWriter = host.logFileWriter;
          logFileWriter.sendEmailSupport(logFileWriter.buildEmailSubject(false) + "Auto Call Test Results, condition=" + callController.autoCallCondition + ", count=" + callController.sentCount, null);
          callController.callManager.callTimerContext.enqueue(new AutoCallTask(callController.callManager, 0));
          callController.sentCount = 0;
        } else if (callController.autoCallCondition == EmergencyCallManager.AutoCallTesterEmailCondition.NONE && callController.sentCount >= callController.lastSelectedIndex) {
          coreManager.callTimerContext.enqueue(new AutoCallTask(coreManager, 0));
          callController.sentCount = 0;
        }
      }

      Object[] snapshot;
      synchronized (listeners) {
        snapshot = listeners.snapshotItems().toArray(new CallEndHandler[0]);
      }
      CallEndHandler[] res = (CallEndHandler[]) snapshot;

      for (CallEndHandler listener : res) {
        // Listeners get the original entry, not the copy written to the database.
        handler.post(new TaskRunnable(listener, 21, entry));
      }

      boolean playEndlessAlert = false;
      Configuration conf = host.getConfiguration();
      if (conf != null && conf.missedCallEndlessAlert.use) {
        playEndlessAlert = true;
      }

      Debugger.i(TAG, "addEntry: playEndlessAlert setting=" + playEndlessAlert);
      // The endless alert plays only for incoming (not mobile originated) missed calls and only
      // when configured.
      if (!entry.mobileOriginated && entry.missed && playEndlessAlert) {
        Debugger.i(TAG, "playEndlessAlert");
        boolean inWidget = false;
        host.serviceStateManager.startEndlessAlertIfNeeded(true, inWidget);
      }

      if (host.chatService != null) {
        // Runs one second later on the host timer, only when a chat service exists.
        host.timer.schedule(new ExpiryTimer(host, entry), 1000L);
      }

      host.postStateUpdate();
    }

  }

  /**
   * Mirrors call-manager state into the device PTT-in-progress flag, when that hook exists, and
   * forwards the state to every listener.
   */
  public final void stateChange(int state) {
    if (!released) {
      Debugger.i(TAG, "stateChange: " + CallManagerState.getName(state));
      Configuration conf;
      switch (state) {

        case 1:
          if (sonimPttCall != null) {
            conf = host.getConfiguration();
            int callPriority = 3;
            if (conf != null) {
              callPriority = conf.callPriority.use;
            }

            Debugger.i(TAG, "onPttCallStarted callPriority=" + callPriority);
            // Only priorities 1 and 3 mark the call in progress on state 1; other priorities leave
            // the flag unchanged there, while every other state clears it whatever the priority.
            switch (callPriority) {
              case 1:
              case 3:
                if (sonimPttCall != null) {
                  sonimPttCall.setPttCallInProgress(true);
                }
              default:
            }
          }
          break;
        default:
          if (sonimPttCall != null) {
            conf = host.getConfiguration();
            int callPriority = 3;
            if (conf != null) {
              callPriority = conf.callPriority.use;
            }

            Debugger.i(TAG, "onPttCallEnded callPriority=" + callPriority);
            if (sonimPttCall != null) {
              sonimPttCall.setPttCallInProgress(false);
            }
          }
      }

      Object[] snapshot;
      synchronized (listeners) {
        snapshot = listeners.snapshotItems().toArray(new CallEndHandler[0]);
      }
      CallEndHandler[] res = (CallEndHandler[]) snapshot;
      Debugger.i(TAG, "deliver to " + res.length);

      for (CallEndHandler listener : res) {
        handler.post(new IndexedSwitchRunnable(listener, state, 0));
      }

    }
  }

  /** Tells each listener of the auto-call tester's new state (the tester screen shows Start or Stop). */
  public final void autoCallStateChanged(AutoCallState state) {
    Object[] snapshot;
    synchronized (listeners) {
      snapshot = listeners.snapshotItems().toArray(new CallEndHandler[0]);
    }
    for (Object listener : snapshot) {
      handler.post(new TaskRunnable(listener, 23, state));
    }
  }

  /**
   * Brings up the call UI for a call that ended for the reason, as a group call cancel does: an
   * emergency (ear) end launches it only once until a non-ear end resets groupCallEarSent.
   */
  public final void notifyCallEvent(int endReason, boolean ear) {
    if (!released && (!ear || !groupCallEarSent)) {
      groupCallEarSent = ear;
      launchUi(endReason, ear);
    }
  }
}
