/*
 * Imports a batch of message metadata in one transaction, skipping any mid already listed in
 * knownMids. For each new message it collects the member uids and builds a group or context key
 * from them, then finds or creates that context. It refreshes the participant rows, telling the
 * listener when a participant status comes back as 1 or 2, makes sure the sender is a participant,
 * and inserts a metadata row. Each inserted message gets a bucket in the caller's contextBuckets
 * map, and status-0 messages are added to that bucket's list and count. At the end it publishes
 * the number of inserted rows as its result and wakes waiting threads.
 */
package app.messagedb;

import android.content.ContentValues;
import android.util.LongSparseArray;

import com.milalia.eptt.android.service.MessageListener;
import com.milalia.eptt.core.common.MessageMetaData;
import com.milalia.eptt.core.common.MessageParticipant;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import taskqueue.DbOperation;

public final class MessageImportTask extends DbOperation {
    public final MessageDatabase owner;
    public final ArrayList<MessageMetaData> messages;
    public final ArrayList<Long> knownMids;
    public final LongSparseArray<ContextBucket> contextBuckets;
    public final long startTime;

    public MessageImportTask(MessageDatabase owner, ArrayList<MessageMetaData> messages, ArrayList<Long> knownMids, LongSparseArray<ContextBucket> contextBuckets, long startTime) {
        super("doNextPass");
        this.owner = owner;
        this.messages = messages;
        this.knownMids = knownMids;
        this.contextBuckets = contextBuckets;
        this.startTime = startTime;
    }

    @Override
    public void execute() {
        // Counts inserted metadata rows only; messages skipped as already known are not counted.
        int count = 0;
        owner.db.beginTransaction();
        Iterator iterator = messages.iterator();

        while(true) {
            while(true) {
                try {
                while(iterator.hasNext()) {
                    MessageMetaData md = (MessageMetaData)iterator.next();
                    // Membership is a linear scan of knownMids for each message.
                    if (!knownMids.contains(md.mid)) {
                        boolean exists = false;
                        long cid = -1L;
                        // The sender counts as a member for gid 0 or when senderNotReceiver is
                        // set. For example, gid 0 with a sender and receivers 5 and 9 gives total
                        // 3.
                        int total = (md.gid == 0 || md.senderNotReceiver) && md.sender != null ? 1 : 0;
                        if (md.receivers != null) {
                            MessageParticipant[] receivers = md.receivers;
                            int length = receivers.length;

                            for(int index = 0; index < length; ++index) {
                                MessageParticipant receiver = receivers[index];
                                // In a group, a receiver whose uid equals owner.importStatus is
                                // left out; with gid 0 every receiver is counted.
                                if (md.gid == 0 || receiver.uid != owner.importStatus) {
                                    ++total;
                                }
                            }
                        }

                        int[] members = null;
                        if (total > 0) {
                            // The second pass fills the array with the same tests as the counting
                            // pass, so i ends at exactly total.
                            members = new int[total];
                            int i = 0;
                            if ((md.gid == 0 || md.senderNotReceiver) && md.sender != null) {
                                members[i++] = md.sender.uid;
                            }

                            if (md.receivers != null) {
                                MessageParticipant[] receivers = md.receivers;
                                int length = receivers.length;

                                for(int index = 0; index < length; ++index) {
                                    MessageParticipant receiver = receivers[index];
                                    if (md.gid == 0 || receiver.uid != owner.importStatus) {
                                        members[i++] = receiver.uid;
                                    }
                                }
                            }

                            // Sorting makes the key independent of arrival order: receivers 9 then
                            // 5, or 5 then 9, both give the array [5, 9] before the key is built.
                            Arrays.sort(members);
                        }

                        // With total 0, members stays null and is passed to the key builders as
                        // null.
                        String key = null;
                        if (md.gid > 0) {
                            key = MessageDatabase.groupKey(members, md.gid);
                        } else {
                            key = MessageDatabase.contextKey(members);
                        }

                        cid = owner.getContextIdFor(key);
                        // For an existing context, the reader's result over the mesgrxers rows
                        // that have a username decides: a value above 1 sets exists and skips the
                        // participant refresh below.
                        if (cid >= 0L) {
                            String[] columns = new String[]{"cid", "username"};
                            String whereClause = "username IS NOT NULL AND cid = ?";
                            String[] whereArgs = new String[]{Long.toString(cid)};
                            int cidResult = ((Integer)owner.db.query("mesgrxers", columns, whereClause, whereArgs, (String)null, (String)null, (String)null, new ContextCursorReader(owner, 9))).intValue();
                            if (cidResult > 1) {
                                exists = true;
                            }
                        }

                        if (!exists) {
                            // A context is created only when the key lookup found none (a negative
                            // id); groups pass md.group as the extra value, other messages pass
                            // null.
                            if (cid < 0L) {
                                cid = owner.createContext(key, md.gid > 0 ? md.group : null);
                            }

                            // The current participants are read once before any update, so each
                            // status is decided against the state before this message.
                            MessageParticipant[] curParts = owner.getParticipants(cid);
                            boolean shouldNotify = false;
                            if (md.sender != null) {
                                int status = MessageDatabase.participantStatusFor(curParts, md.sender.uid);
                                owner.updateParticipant(cid, status, md.sender);
                                // Statuses 1 and 2 ask for a listener notification; any other
                                // status still updates the participant but asks for none.
                                if (status == 2 || status == 1) {
                                    shouldNotify |= true;
                                }
                            }

                            if (md.receivers != null) {
                                for(int i = 0; i < md.receivers.length; ++i) {
                                    int status = MessageDatabase.participantStatusFor(curParts, md.receivers[i].uid);
                                    owner.updateParticipant(cid, status, md.receivers[i]);
                                    if (status == 2 || status == 1) {
                                        shouldNotify |= true;
                                    }
                                }
                            }

                            Debugger.v("MDB", "update UI on missing textual info for message receivers refreshUi " + shouldNotify);
                            MessageListener listener = owner.listener;
                            // At most one event per message, sent after all its participants are
                            // updated.
                            if (listener != null && shouldNotify) {
                                Debugger.i("MMO", "upDatedMissingMetaDataForReceivers cid=" + cid);
                                listener.onEvent(cid);
                            }
                        }

                        if (md.sender != null) {
                            String selection = "cid=? AND uid=?";
                            // The sender is looked up among the context's participants and added
                            // when missing.
                            String[] selectionArgs = new String[]{Long.toString(cid), Integer.toString(md.sender.uid)};
                            // Any reader result other than a MessageParticipant, null included,
                            // counts as not found. This check runs even when the refresh above was
                            // skipped.
                            Object found = owner.db.query("mesgrxers", null, selection, selectionArgs, null, null, null, new ParticipantReader(owner, cid, md.sender.uid));
                            MessageParticipant participant = null;
                            if (found instanceof MessageParticipant) {
                                participant = (MessageParticipant) found;
                            }
                            if (participant == null) {
                                owner.addParticipant(cid, md.sender);
                            }
                        }

                        long time = md.timestamp.getTime();
                        Debugger.v("MDB", "add cid " + cid + " / mid " + md.mid + " to metadata in db, ts=" + time + ",r=" + md.received);
                        ContentValues values = new ContentValues();
                        // _id and mid both take the message id, so the row's primary key equals
                        // mid and a repeated mid collides on both keys.
                        values.put("_id", Long.valueOf(md.mid));
                        values.put("mid", Long.valueOf(md.mid));
                        values.put("cid", Long.valueOf(cid));
                        // msgfromid and summary are left unset, so NULL, when the sender or
                        // summary is missing.
                        if (md.sender != null) {
                            values.put("msgfromid", Integer.valueOf(md.sender.uid));
                        }
                        values.put("timestamp", Long.valueOf(time));
                        values.put("type", Integer.valueOf(md.type));
                        values.put("status", Integer.valueOf(md.status));
                        if (md.summary != null) {
                            values.put("summary", md.summary);
                        }
                        values.put("total", Integer.valueOf(md.total));
                        values.put("received", Integer.valueOf(md.received));
                        values.put("opened", Integer.valueOf(md.opened));
                        owner.db.insert("metadata", values);
                        ++count;
                        // The caller supplies this map, so the buckets stay visible to it
                        // afterwards. A new bucket starts with count 0 and a null list.
                        ContextBucket bucket = contextBuckets.get(cid);
                        if (bucket == null) {
                            bucket = new ContextBucket();
                            bucket.contextId = cid;
                            contextBuckets.append(cid, bucket);
                        }

                        // Only status-0 messages go into the bucket's list and count; other
                        // statuses still leave an empty bucket for their context.
                        if (md.status == 0) {
                            if (bucket.messages == null) {
                                bucket.messages = new ArrayList<>();
                            }

                            bucket.messages.add(md);
                            ++bucket.count;
                        }
                    } else {
                        Debugger.v("MDB", "Already have mid=" + md.mid);
                    }
                }

                // Reached only if every message went through without an exception. Otherwise the
                // transaction ends without success, its writes roll back, and no result is
                // published.
                owner.db.setTransactionSuccessful();
                } finally {
                    owner.db.endTransaction();
                }
                Debugger.i("MDB", "Completed import pass, added=" + count + ", took(ms)=" + (System.currentTimeMillis() - startTime));
                // The count is stored and waiters are woken under the task's monitor, so a caller
                // waiting on the task sees the final value.
                synchronized(this) {
                    result = count;
                    notifyAll();
                }

                return;
            }
        }
    }
}
