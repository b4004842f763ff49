package com.milalia.eptt.android.domain;

import app.chat.RecentListItem;
import app.recents.RecentCallsManager;

import com.milalia.eptt.android.common.BaseCallHistEntry;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The recent-call rows in the store's order (newest first), the row whose start time is the
 * selected id marked selected; empty while the service or its recents are not there.
 */
final class RecentListUseCaseImpl$getRecentCalls$2 implements Function2<CoroutineScope, Continuation<? super ArrayList<RecentListItem>>, Object> {
    private final long selectedId;

    RecentListUseCaseImpl$getRecentCalls$2(long selectedId, Continuation<?> completion) {
        this.selectedId = selectedId;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super ArrayList<RecentListItem>> continuation) {
        ArrayList<RecentListItem> rows = new ArrayList<>();
        RecentCallsManager recents = RecentCallsStore.recents();
        BaseCallHistEntry[] calls = recents != null ? recents.getRecentCalls() : null;
        if (calls != null) {
            for (BaseCallHistEntry call : calls) {
                if (call != null) {
                    rows.add(new RecentListItem(call.startTime == selectedId, call, rows.size()));
                }
            }
        }
        return rows;
    }
}
