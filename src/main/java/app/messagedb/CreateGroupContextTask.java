/*
 * Queued database operation that creates a context for a group, adds the creator to it as a
 * participant inside one transaction, and then publishes the new context id as its result.
 */
package app.messagedb;

import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.MessageParticipant;

import taskqueue.DbOperation;

public final class CreateGroupContextTask extends DbOperation {

    public final MessageDatabase owner;
    public final String groupName;
    public final GroupList.Entry group;
    public final MessageParticipant creator;

    public CreateGroupContextTask(MessageDatabase owner, String groupName, GroupList.Entry group, MessageParticipant creator) {
        super("createContextForGroup");
        this.owner = owner;
        this.groupName = groupName;
        this.group = group;
        this.creator = creator;
    }

    @Override
    public void execute() {
        // Both writes share one transaction: if either throws, it ends without being marked
        // successful, so both roll back together and no result is published.
        owner.db.beginTransaction();
        long cid;
        try {
            cid = owner.createContext(groupName, group.getFullyQualifiedName());
            owner.addParticipant(cid, creator);
            owner.db.setTransactionSuccessful();
        } finally {
            owner.db.endTransaction();
        }
        // The result is set under this task's own monitor, and notifyAll wakes any thread waiting
        // on the task for the id.
        synchronized (this) {
            result = cid;
            notifyAll();
        }
    }

}
