/*
 * Writes the caller's channel order to the app preferences as a JSON object keyed by gid, the form
 * the retrieve block reads back and sorts by position.
 */
package com.milalia.eptt.android.viewmodel;

import android.content.Context;

import app.prefs.PreferenceHelper;

import com.milalia.eptt.jcommon.Debugger;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the channel order under "user-sort-" + account key as gid to position, e.g. [40, 12] as
 * {"40":"0","12":"1"}, replacing any order stored before.
 */
final class ChannelListViewModel$launchStoreUserSortList$2 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final Context context;
    private final String accountKey;
    private final List userSortList;

    ChannelListViewModel$launchStoreUserSortList$2(Context context, String accountKey, List userSortList, Continuation<?> completion) {
        this.context = context;
        this.accountKey = accountKey;
        this.userSortList = userSortList;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        JSONObject json = new JSONObject();
        // Each gid's position is its index in the list; a gid listed twice keeps its later index,
        // leaving a gap in the positions.
        int index = 0;
        try {
            for (Object gid : userSortList) {
                Debugger.v("USU", "storeUserSortList addToJsonObject gid=" + gid + " position=" + index);
                json.put(String.valueOf(gid), String.valueOf(index));
                index++;
            }
        } catch (JSONException e) {
            // A failed put returns before anything is written, so the previously stored order
            // stays.
            Debugger.w("USU", "storeUserSortList failed: " + e);
            return Unit.INSTANCE;
        }
        Debugger.i("USU", "storeUserSortList");
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read made right after already sees the new order.
        PreferenceHelper.getPreferences(context).edit().putString("user-sort-" + accountKey, json.toString()).apply();
        return Unit.INSTANCE;
    }
}
