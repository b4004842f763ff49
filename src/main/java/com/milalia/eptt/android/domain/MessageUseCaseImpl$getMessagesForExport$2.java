/*
 * Builds an export slice of one conversation. It fetches a page from the bound message cache in
 * the same way as getMessagesByContext, then keeps only the messages whose timestamp lies inside
 * the optional date window, in page order. The result is always an array, and it is empty when no
 * cache is bound or the page is null.
 */
package com.milalia.eptt.android.domain;

import app.messagedb.MessageThreadStore;
import com.milalia.eptt.android.common.MessageDetails;
import com.milalia.eptt.android.service.MessageCache;
import java.util.ArrayList;
import java.util.Date;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * getMessagesForExport's body: the page of the conversation from the export start position, less the messages sent before startDate or after endDate (a null date: no bound).
 */
final class MessageUseCaseImpl$getMessagesForExport$2 implements Function2<CoroutineScope, Continuation<? super MessageDetails[]>, Object> {
    private final long contextId;
    private final Date startDate;
    private final Date endDate;
    private final int batch;
    private final int start;
    private final boolean unOpened;

    MessageUseCaseImpl$getMessagesForExport$2(long contextId, Date startDate, Date endDate, int batch, int start,
            boolean unOpened, Continuation<?> completion) {
        this.contextId = contextId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.batch = batch;
        this.start = start;
        this.unOpened = unOpened;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super MessageDetails[]> continuation) {
        MessageCache messgCache = MessageThreadStore.boundCache();
        MessageDetails[] page = messgCache != null ? messgCache.getMessagesByContext2(contextId, start, batch, unOpened) : null;
        ArrayList<MessageDetails> inRange = new ArrayList<>();
        if (page != null) {
            for (MessageDetails mdm : page) {
                Date sent = mdm.timestamp;
                // Both bounds are inclusive, so a message sent exactly at startDate or endDate is
                // kept. A message with no timestamp is always dropped, even when both dates are
                // null. For example, with a start of 10:00 and an end of 11:00, messages at 10:00
                // and 11:00 stay and one at 11:01 goes.
                if (sent != null && (startDate == null || !sent.before(startDate))
                        && (endDate == null || !sent.after(endDate))) {
                    inRange.add(mdm);
                }
            }
        }
        return inRange.toArray(new MessageDetails[0]);
    }
}
