/*
 * Fills the caller's list in place with channel gids in their stored order. The order is read from
 * the app preferences as a JSON object mapping gid to position strings, the same form the store
 * block writes, so both blocks must agree on the key and the layout.
 */
package com.milalia.eptt.android.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.PreferenceHelper;

import com.milalia.eptt.jcommon.Debugger;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the account's stored channel order ("user-sort-" + account key: gid to position) into the
 * list, ordered by position; without a stored order the list is left as it is.
 */
final class ChannelListViewModel$launchRetrieveUserSortList$2 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final Context context;
    private final String accountKey;
    private final List userSortList;

    ChannelListViewModel$launchRetrieveUserSortList$2(Context context, String accountKey, List userSortList, Continuation<?> completion) {
        this.context = context;
        this.accountKey = accountKey;
        this.userSortList = userSortList;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Debugger.i("USU", "retrieveUserSortList");
        SharedPreferences prefs = PreferenceHelper.getPreferences(context);
        String prefKey = "user-sort-" + accountKey;
        // A missing preferences object or key returns before the clear, so the list keeps whatever
        // it already held.
        if (prefs == null || !prefs.contains(prefKey)) {
            Debugger.w("USU", "retrieveUserSortList prefs is null or key does not exist");
            return Unit.INSTANCE;
        }
        userSortList.clear();
        // Keyed by position, so the values come out in ascending order: {"12":"1","40":"0"} gives
        // {0=40, 1=12} and the list [40, 12]. If two gids share one position, only the one read
        // later is kept.
        TreeMap<Integer, Integer> ordered = new TreeMap<>();
        try {
            JSONObject json = new JSONObject(prefs.getString(prefKey, ""));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String gid = keys.next();
                String position = json.getString(gid);
                ordered.put(Integer.parseInt(position), Integer.parseInt(gid));
                Debugger.v("USU", "retrieveUserSortList gid=" + gid + " position=" + position);
            }
        } catch (JSONException | NumberFormatException e) {
            Debugger.w("USU", "retrieveUserSortList unreadable order: " + e);
        }
        userSortList.addAll(ordered.values());
        return Unit.INSTANCE;
    }
}
