/*
 * Keeps the chosen TX group id in an AtomicInteger and mirrors it to the "TxChannel" key in the
 * default SharedPreferences, with -1 meaning no channel. The preference can only be read or
 * written after the user unlocks the device. While it is locked, the constructor registers a
 * USER_UNLOCKED receiver so the value can be synced later, and writes update only the in-memory
 * id. updateUnlockReceiver keeps that receiver registered only while feature key 23 is set.
 */
package com.milalia.eptt.android.domain.channels;

import app.injection.ServiceBindingManager;
import app.text.Checks;
import app.voice.LogHelper;
import app.support.SystemEventReceiver;
import app.messagedb.TimerScheduler;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;
import androidx.core.os.UserManagerCompat;
import androidx.preference.PreferenceManager;

import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.jcommon.Debugger;

import java.util.concurrent.atomic.AtomicInteger;

public final class CurrentTX {
    public final Context context;
    public final ESChatEventListener eventListener;
    /**
     * This holds the in-memory TX gid, starting at -1. It can differ from the stored preference
     * after writes made while locked, until syncTxGidWithPref runs.
     */
    public final AtomicInteger txChannelGid;
    /**
     * This flag guards against double registration and unregistration. It changes only after the
     * register or unregister call succeeds.
     */
    public boolean receiverRegistered;
    public final SystemEventReceiver unlockReceiver;

    public CurrentTX(Context context, ESChatEventListener eschatEventListener) {
        Checks.checkParameter("context", context);
        Checks.checkParameter("eschatEventListener", eschatEventListener);
        this.context = context;
        this.eventListener = eschatEventListener;
        this.txChannelGid = new AtomicInteger(-1);
        this.unlockReceiver = new SystemEventReceiver(5, this);
        TimerScheduler.logInfo("CHLTX", "setup unlock receiver");
        ServiceBindingManager.runWhenBound(hashCode(), 0, new CurrentTxUnlockCallback(this));
        if (UserManagerCompat.isUserUnlocked(context)) {
            TimerScheduler.logInfo("CHLTX", "read and assign TX from pref");
            // The device is already unlocked, so the stored gid can be loaded straight away, and
            // no receiver is needed unless config asks for one.
            syncTxGidWithPref();
        } else {
            TimerScheduler.logInfo("CHLTX", "unable to read TX gid pref because device is locked");
            registerUnlockReceiver();
        }
    }

    public final void updateUnlockReceiver(Configuration configuration) {
        CurrentTX currentTx = this;
        // This reads featureKeys[23] with no null or length check, so the configuration must carry
        // a key array of at least 24 entries.
        TimerScheduler.logInfo("CHLTX", "determine to register unlock receiver fk=" + configuration.featureKeys[23] + ",registered=" + currentTx.receiverRegistered);
        if (configuration.featureKeys[23]) {
            currentTx.registerUnlockReceiver();
            return;
        }
        if (currentTx.receiverRegistered) {
            TimerScheduler.logInfo("CHLTX", "unregister unlock receiver");
            try {
                // If unregistering throws IllegalStateException, the flag stays true, so a later
                // call will try again.
                currentTx.context.unregisterReceiver(currentTx.unlockReceiver);
                currentTx.receiverRegistered = false;
            } catch (IllegalStateException e11) {
                e11.printStackTrace();
                Debugger.e("CHLTX", "unable to unregister unlock receiver", e11);
            }
        }
    }

    public final int getTxChannelPref() {
        return PreferenceManager.getDefaultSharedPreferences(this.context).getInt("TxChannel", -1);
    }

    public final void registerUnlockReceiver() {
        if (this.receiverRegistered) {
            return;
        }
        TimerScheduler.logInfo("CHLTX", "register unlock receiver");
        try {
            Context context = this.context;
            SystemEventReceiver systemEventReceiver = this.unlockReceiver;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.USER_UNLOCKED");
            // The receiver is not exported, so only system and app-internal broadcasts reach it.
            ContextCompat.registerReceiver(context, systemEventReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            this.receiverRegistered = true;
        } catch (IllegalStateException e11) {
            e11.printStackTrace();
            Debugger.e("CHLTX", "unable to register unlock receiver", e11);
        }
    }

    public final void setTxChannel(int gid) {
        ServiceBinder serviceBinder;
        CoreServiceManager coreServiceManager;
        List groupList;
        LogHelper.logInfoInt("setTxPref ", gid, "CHLTX");
        // The in-memory gid changes even when the preference write below is skipped because the
        // device is locked.
        this.txChannelGid.set(gid);
        Context context = this.context;
        if (!UserManagerCompat.isUserUnlocked(context)) {
            Debugger.w("CHLTX", "unable to write TX gid to pref while device is locked");
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The previous stored value is read only to log it next to the new one.
        int i2 = preferences.getInt("TxChannel", -1);
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove("TxChannel");
        edit.putInt("TxChannel", gid);
        // apply commits asynchronously, so a read right after this may still see the old value for
        // a moment.
        edit.apply();
        String str = null;
        // The group entry is looked up only to log its fully qualified name. It logs null when the
        // service or group list is unavailable or the gid is unknown.
        List.Entry entryById = (ServiceBindingManager.bound && (serviceBinder = ServiceBindingManager.binder) != null
                && (coreServiceManager = serviceBinder.service.coreManager) != null
                && (groupList = coreServiceManager.groupList) != null) ? groupList.getEntryById(gid) : null;
        StringBuilder sb2 = new StringBuilder("storeTxChannelToPref ");
        if (entryById != null) {
            str = entryById.getFullyQualifiedName();
        }
        sb2.append(str);
        sb2.append(",pref=");
        sb2.append(i2);
        Debugger.s("CHLTX", sb2.toString());
    }

    /** Stores that the user chose no TX channel (-1). */
    public final void clearTxPref() {
        setTxChannel(-1);
    }

    public final void syncTxGidWithPref() {
        int i2 = getTxChannelPref();
        AtomicInteger gid = this.txChannelGid;
        // The log shows the stored value and the in-memory value before it is overwritten. For
        // example, "5 -> -1" means the stored gid 5 replaced -1.
        Debugger.v("CHLTX", "syncAtomicGidWithPref " + i2 + " -> " + gid.get());
        gid.set(getTxChannelPref());
    }
}
