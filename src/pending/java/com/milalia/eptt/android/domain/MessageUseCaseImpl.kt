/*
 * Implements the messaging use case over the chat service's message store, which is reached
 * through the ServiceBindingManager binding on every call. Sends, read marks and deletions go to
 * the message manager and are then mirrored into the local database and the message, group-message
 * and list caches. Lookups turn a set of user ids or a group or user id into a key and resolve it
 * to a conversation context id, and some of them create the context on a miss. Unread checks
 * combine those context lookups with unread counts from the store or from ConvThreadUseCase. The
 * messaging destination is the only state the class holds itself.
 */
package com.milalia.eptt.android.domain

import android.content.ContentValues
import app.injection.ServiceBindingManager
import com.milalia.eptt.android.util.messaging.MessagingDestination
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.common.OutgoingMessage
import com.milalia.eptt.core.common.Participant
import com.milalia.eptt.jcommon.Debugger
import com.milalia.eptt.android.domain.CommonUseCase
import j7.ConvThreadUseCase
import j7.MessUseCase
import dispatch.CoroutineDispatchers
import t8.MessageTextHelper
import x6.MessageData
import x6.MessageDraft
import c8.MessageItem
import c8.MessageRow
import kotlinx.coroutines.withContext

/**
 * Every store operation first checks that ServiceBindingManager is bound and that its binder,
 * chat service and message store are present. When any of them is missing, the method returns -1,
 * false, null or an empty result, or does nothing.
 */
class MessageUseCaseImpl(private val dispatchers: CoroutineDispatchers,
                         private val commonUseCase: CommonUseCase,
                         private val convThreadUseCase: ConvThreadUseCase) : MessUseCase {

    /**
     * Starts at CONTACT_LIST and is only reassigned by selectDestination, so destination() reports
     * that default until the first selection.
     */
    private var currentDestination = MessagingDestination.CONTACT_LIST

    /**
     * Returns whatever selectDestination stored last; it is not affected by calls to
     * setDestination.
     */
    override fun destination(): MessagingDestination {
        return currentDestination
    }

    override fun setDestination(destination: MessagingDestination) {
        // the value is ignored; the destination only changes through selectDestination
    }

    override fun selectDestination(d: MessagingDestination) {
        currentDestination = d
    }

    /**
     * Returns the mid of the locally stored pending message, or -1 when the service is
     * unavailable, the manager is missing or the message has no recipient.
     */
    override fun sendMessage(outgoingMessage: MessageDraft): Long {
        var result: Long? = null
        if (ServiceBindingManager.bound) {
            val binder = ServiceBindingManager.binder;
            if (binder != null) {
                val chatServiceslot = binder.service.coreManager
                chatServiceslot?.let {
                    Debugger.i("MESSUSECASE", "sendMessage: contextId=${outgoingMessage.contextId},text=${outgoingMessage.text}")
                    val storeslot = it.messageStore
                    storeslot?.let{
                        val contextId = outgoingMessage.contextId
                        Debugger.i("ESCMM", "sendMessage, contextId=$contextId")

                        val messageManagerslot = it.messageManager
                        // The manager is checked before anything is built, so a missing manager is
                        // logged and yields -1 without touching the database or the pending list.
                        val returnPayload: Long = if (messageManagerslot != null) {
                            val payload: OutgoingMessage = OutgoingMessage(
                                outgoingMessage.text,
                                outgoingMessage.image,
                                0)
                            // The recipients come from the draft's context: a group context
                            // supplies toGid, and the participant list supplies individual uids.
                            val contextInfo = it.db.getContextInfo(contextId)
                            val participants = it.db.getParticipants(contextId)
                            if (contextInfo != null) {
                                payload.toGid = contextInfo.gid
                            }
                            if (participants != null) {
                                // This loop only learns whether the current user is among the
                                // participants, so that the array below can be sized without that
                                // user.
                                var index = 0;
                                var foundMatch = 0;
                                while (index < participants.size && foundMatch == 0) {
                                    foundMatch = if (participants[index].uid == it.db.currentUid) 1 else 0
                                    index += 1;
                                }
                                // Example: participants with uids 5, 7 and 9 and current uid 7
                                // give foundMatch 1 and count 2, and the loop below fills the
                                // array with 5 and 9. A context whose only participant is the
                                // current user gives count 0, so toUids stays unset.
                                val count = participants.size - foundMatch
                                if (count > 0) {
                                    val array = IntArray(count)
                                    index = 0
                                    for (i in participants) {
                                        val uid = i.uid
                                        if (uid != it.db.currentUid) {
                                            array[index++] = uid
                                        }
                                    }
                                    payload.toUids = array
                                }
                            }

                            // A message with neither a group nor any other participant is not
                            // stored or sent, and the method returns -1.
                            if (payload.toGid > 0 || payload.toUids != null) {
                                // store the message locally under a temporary id before it is handed on
                                val pending = it.db.addOutgoingMessage(outgoingMessage, it.currentUser.uid)
                                // The pending list is guarded by its own monitor, so the entry is
                                // added under that lock before the manager is asked to send.
                                synchronized(it.pendingMessages) {
                                    it.pendingMessages.add(pending)
                                }
                                messageManagerslot.sendMessage(payload)
                                // Listeners are notified with the context of the stored copy, so
                                // the conversation can show the pending message right away.
                                it.events.notifyListeners(pending.contextId)
                                pending.mid
                            } else {
                                -1L
                            }
                        } else {
                            Debugger.e("ESCMM", "mm null")
                            -1L
                        }
                        result = returnPayload
                    }
                }
            }
        }

        return result ?: -1L
    }

    override fun markAsRead(messageId: Long) {
        Debugger.i("MESSUSECASE", "markAsRead : marking message as read")

        if (ServiceBindingManager.bound) {
            val binder = ServiceBindingManager.binder;
            if (binder != null) {
                val chatServiceslot = binder.service.coreManager
                chatServiceslot?.let {
                    val storeslot = it.messageStore

                    storeslot?.let {
                    // The manager takes mids only in the range 0 to Int.MAX_VALUE. A mid outside
                    // that range is reported with code 60, and no cache or database entry is
                    // changed.
                    if (messageId >= 0 && messageId <= Int.MAX_VALUE) {
                        val messageManagerslot = it.messageManager

                        if (messageManagerslot != null) {
                            Debugger.i("ESCMM", "statusMessage mid=$messageId, status=1")
                            // The status goes to the manager first, and then to whichever cache
                            // holds the message, the one-to-one cache or the group cache, and last
                            // to the database row. All three are set to 1.
                            messageManagerslot.statusMessage(messageId, 1)
                            var m = it.messageCache[messageId]
                            if (m == null) {
                                m = it.groupMessageCache[messageId]
                            }
                            if (m != null) {
                                Debugger.i("ESCMM", "update mid cache for mid=$messageId, status=1")
                                m.status = 1
                            }
                            it.db.statusMessage(messageId, 1)
                        } else {
                            Debugger.e("ESCMM", "mm null")
                            // Code 49 is reported when the manager is missing, the same code that
                            // the other manager-based methods in this class use.
                            it.events.report(49, null as String?)
                        }
                    } else {
                        storeslot.events.report(60, "Invalid mid")
                    }
                }
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher because it reads every message id of the context from the
     * database.
     */
    override suspend fun markContextAsRead(contextId: Long) = withContext(dispatchers.io()) {

                if (ServiceBindingManager.bound) {
                    val binder = ServiceBindingManager.binder;
                    if (binder != null) {

                        val chatServiceslot = binder.service.coreManager
                        chatServiceslot?.let {
                            val storeslot = it.messageStore
                            storeslot?.let {
                                val messageManagerslot = it.messageManager
                                if (messageManagerslot != null) {
                                    val ids = it.db.getMessageIds(contextId)
                                    for (mid in ids) {
                                        // Only ids from 1 to Int.MAX_VALUE are sent to the
                                        // manager, but the cached copy of every id is still set to
                                        // status 1.
                                        if (mid > 0 && mid <= Int.MAX_VALUE) {
                                            messageManagerslot.setStatus(mid, 1)
                                        }
                                        var m = it.messageCache[mid]
                                        if (m == null) {
                                            m = it.groupMessageCache[mid]
                                        }
                                        if (m != null) {
                                            m.status = 1
                                        }
                                    }
                                    // After the per-message updates, the whole context is marked
                                    // read in the database in one call.
                                    it.db.markAllAsRead(contextId)
                                } else {
                                    Debugger.e("ESCMM", "mm null")
                                    it.events.report(49, null as String?)
                                }
                            }
                        }
                    }
                }
    }

    override suspend fun markAllMessagesAsRead() = withContext(dispatchers.io()) {

                if (ServiceBindingManager.bound) {
                    val binder = ServiceBindingManager.binder;
                    if (binder != null) {
                        val chatServiceslot = binder.service.coreManager

                        chatServiceslot?.let {
                            val storeslot = it.messageStore

                            storeslot?.let {
                                val messageManagerslot = it.messageManager
                                if (messageManagerslot != null) {
                                    // The manager and the database are updated first. All three
                                    // caches are then evicted rather than patched, so later reads
                                    // reload status 1 from the database.
                                    messageManagerslot.markAllAsRead()
                                    it.db.markAllAsRead()
                                    it.messageCache.evictAll()
                                    it.groupMessageCache.evictAll()
                                    it.listCache.evictAll()
                                } else {
                                    Debugger.e("ESCMM", "mm null")
                                    it.events.report(49, null as String?)
                                }
                            }
                        }
                    }
                }
    }

    /**
     * Returns -1 when the store cannot be reached, which keeps that case apart from a real count
     * of 0.
     */
    override fun getMessageCount(): Int {
        Debugger.i("MESSUSECASE", "getMessageCountFor : getting the total message count")
        var result: Int? = null

        if (ServiceBindingManager.bound) {
            val binder = ServiceBindingManager.binder;
            if (binder != null) {
                val chatServiceslot = binder.service.coreManager
                chatServiceslot?.let {
                    val storeslot = it.messageStore

                    storeslot?.let {
                        result = it.count()
                    }
                }
            }
        }

        return result ?: -1
    }

    /**
     * Copies the participants' user ids in order and appends the current user's id only if it is
     * not already there. It then drops every 0. Example: participants 4, 0 and 4 with own id 9
     * give 4, 4, 9. Duplicates among the participants are kept.
     */
    override fun uniqueUserIds(participants: Array<Participant>) : ArrayList<Int> {

        val ids: ArrayList<Int> = ArrayList<Int>()
        if (participants.isNotEmpty()) {
            for (p in participants) {
                ids.add(p.userId)
            }
        }

        // always refer to self
        if (!ids.contains(commonUseCase.userId())) {
            ids.add(commonUseCase.userId())
        }

        val uids = mutableListOf<Int>()
        for (uid in ids) {
            // skip unset ids
            if (uid != 0) {
                uids.add(uid)
            }
        }

        val unique = arrayListOf<Int>()
        uids.toCollection(unique)
        return unique
    }

    /**
     * Looks up the ad hoc context for the participants plus self. It is true only if that context
     * exists and ConvThreadUseCase reports more than 0 unread messages for it. A null array
     * returns false without any lookup or log.
     */
    override fun hasActiveAdhocMessages(participants: Array<Participant>?) : Boolean {
        var activeAdhocChannelHasMessage = false
        if (participants != null) {
            val uids =  uniqueUserIds(participants)
            val contextId = getContextIdForContacts(uids)
            // -1 is the value getContextIdForContacts returns when the store is unreachable, and
            // in that case no unread count is requested.
            if (contextId != -1L) {
                val unread = convThreadUseCase.unreadCount(contextId)
                activeAdhocChannelHasMessage = (unread > 0)
            }
            val logs = StringBuilder()
            logs.append(" activeAdhocChannelHasMessage $activeAdhocChannelHasMessage")
                .append( " context=").append(contextId)
                .append( " uids=").append(uids.map { uid -> uid })
            Debugger.s("MESSUSECASE", logs.toString())
        }

        return activeAdhocChannelHasMessage
    }

    /**
     * Returns the id of the context for the current user plus the given contacts, creating it on a
     * miss, or -1 when the store is unavailable.
     */
    override fun createContextForContacts(list: Array<ContactList.Entry>): Long {
        var result: Long? = null

        if (ServiceBindingManager.bound) {
            val binder = ServiceBindingManager.binder;
            binder?.let {
                val chatServiceslot = binder.service.coreManager
                chatServiceslot?.let {
                    val storeslot = it.messageStore

                    storeslot?.let {
                        val db = storeslot.db
                        val slist = storeslot.currentUser

                        // The current user always takes slot 0, and the contacts follow in list
                        // order. Example: own uid 3 and contacts 11 and 12 give [3, 11, 12].
                        val n = list.size + 1
                        val uids = IntArray(n)
                        uids[0] = slist.uid
                        var uid = 1
                        for (line in list) {
                            uids[uid++] = line.id
                        }
                        val key = db.uidsToKey(uids)
                        var contextId = db.findContextKey(key)
                        // A negative result from findContextKey means no context has this key yet.
                        // An existing context is returned as it is, and its stored members are not
                        // updated.
                        if (contextId < 0) {
                            // The context row, the own member and every contact row are written in
                            // one transaction. setTransactionSuccessful is reached only if all
                            // inserts run, so an exception ends the transaction without it.
                            db.database.beginTransaction()
                            try {

                            contextId = db.createContext(key, null)
                            db.addMember(contextId, slist)

                            for (line in list) {
                                // A missing first name, last name or customer is stored as an
                                // empty string rather than null.
                                val content = ContentValues()
                                content.put("cid", contextId)
                                content.put("uid", line.id)
                                content.put("username", line.username)
                                content.put("firstname", line.firstName ?: "")
                                content.put("lastname", line.lastName ?: "")
                                content.put("customer", line.customer ?: "")
                                Debugger.i("MDB", "add contact to cid=$contextId, " + line.id + ":" + line.username)
                                db.database.insert("mesgrxers", null as String?, content)
                            }
                            db.database.setTransactionSuccessful()
                            } finally {
                                db.database.endTransaction()
                            }
                        }

                        result = contextId
                    }
                }
            }
        }

        return result ?: -1L
    }

    /**
     * True only when a context for the entry exists and the store's unread count for it is above
     * 0. A missing service, context or configuration gives false.
     */
    override fun hasUnreadMessages(entry: GroupList.Entry) : Boolean {
        var result: Boolean? = null

        if (ServiceBindingManager.bound) {
            val binder = ServiceBindingManager.binder;
            binder?.let {
                val chatServiceslot = binder.service.coreManager
                chatServiceslot?.let {
                    val storeslot = it.messageStore
                    storeslot?.let {
                        // Group type 6 is looked up like a one-to-one chat, keyed by the
                        // configured user id and the entry's uid. Every other type is keyed by the
                        // group id through contactKeyForEntry.
                        if (entry.groupType != 6) {
                            val groupId = entry.id
                            val db = storeslot.db
                            val key = db.contactKeyForEntry(groupId, null)
                            val theID: Long = db.findContextKey(key)
                            // -1     -> channel doesn't exist
                            // -1 < x -> channel exists
                            if (theID != -1L) {
                                val unread = storeslot.unreadCount(theID)
                                result = (unread > 0)
                            }
                        } else {
                            val config = commonUseCase.configuration()
                            config?.let {
                                val uids = IntArray(2)
                                uids[0] = config.userId
                                uids[1] = entry.uid
                                val db = storeslot.db
                                val key = db.uidsToKey(uids)
                                val theIndex: Long = db.findContextKey(key)
                                val theID: Long? = if (theIndex != -1L) theIndex else null
                                // On a hit this returns straight out of hasUnreadMessages. The
                                // inner result is a separate local, so the outer result is not
                                // involved. A miss falls through to false.
                                theID?.let {
                                    val result = (storeslot.unreadCount(theID) > 0)
                                    return result
                                }
                            }
                            result = false
                        }
                    }
                }
            }
        }

        return result ?: false
    }

    /**
     * Builds the key from the contact's id and the current user's id. The unread count comes from
     * ConvThreadUseCase, not from the store. When the store cannot be reached, contextId stays -1
     * and the answer is false.
     */
    override fun contactHasUnreadMessages(contact: ContactList.Entry): Boolean {
        val ids = intArrayOf(contact.id, commonUseCase.userId())

        var contextId: Long = -1
        var result: Boolean? = false

        if (ServiceBindingManager.bound) {
            val binder = ServiceBindingManager.binder;
            binder?.let {
                val chatServiceslot = binder.service.coreManager
                chatServiceslot?.let {
                    val storeslot = it.messageStore
                    storeslot?.let {
                        val db = storeslot.db
                        val key = db.uidsToKey(ids)
                        contextId = db.findContextKey(key)
                    }
                }
            }
        }
        if (contextId != -1L) {
            result = convThreadUseCase.unreadCount(contextId) > 0
        }
        Debugger.i("MESSUSECASE", "contactHasMessage : unread mess $result contextId $contextId")
        return result ?: false
    }

    /**
     * Resolves a group's context and creates it on a miss. The context is named with the group's
     * fully qualified name and has only the current user as a member. The result is -1 when the
     * store is unavailable.
     */
    override fun getContextIdForGroup(group: GroupList.Entry): Long {
        var result: Long? = null


        if (ServiceBindingManager.bound) {
            val binder = ServiceBindingManager.binder;
            binder?.let {
                val chatServiceslot = binder.service.coreManager
                chatServiceslot?.let {
                    val storeslot = it.messageStore
                    storeslot?.let {
                        val user = storeslot.currentUser
                        val db = it.db

                        val key = db.contactKeyForEntry(group.id, null)
                        var contextId = db.findContextKey(key)
                        // Creation and the own-member insert share one transaction, as in
                        // createContextForContacts.
                        if (contextId < 0) {
                            it.db.database.beginTransaction()
                            try {

                            contextId = db.createContext(key, group.getFullyQualifiedName())
                            db.addMember(contextId, user)

                            it.db.database.setTransactionSuccessful()
                            } finally {
                                it.db.database.endTransaction()
                            }
                        }
                        result = contextId
                    }
                }
            }
        }

        return result ?: -1L
    }

    /**
     * Only looks up and never creates. The raw findContextKey result is returned, so a missing
     * context comes back as whatever negative value that call uses.
     */
    override fun getContextIdForContacts(list: ArrayList<Int>): Long {
        var result: Long? = null

        if (ServiceBindingManager.bound) {
            val binder = ServiceBindingManager.binder;
            binder?.let {
                val chatServiceslot = binder.service.coreManager
                chatServiceslot?.let {
                    val storeslot = it.messageStore
                    storeslot?.let {
                        //Contact matching

                        val db = storeslot.db
                        // The list is converted in its given order. Callers such as
                        // hasActiveAdhocMessages pass the output of uniqueUserIds, which ends with
                        // the current user unless that id was already present.
                        val uids = list.toIntArray()

                        val theKey = db.uidsToKey(uids)
                        val contextId = db.findContextKey(theKey)
                        result = contextId
                    }
                }
            }
        }

        return result ?: -1L

    }

    /**
     * Keys the user id with contactKeyForEntry, the same call used for group ids, and only looks
     * up the context. The result is -1 when the store is unavailable.
     */
    override fun contextIdForUser(userId: Int): Long {
        var result: Long? = null

        if (ServiceBindingManager.bound) {
            val binder = ServiceBindingManager.binder;
            binder?.let {
                val chatServiceslot = binder.service.coreManager
                chatServiceslot?.let {
                    val storeslot = it.messageStore
                    storeslot?.let {
                        val db = storeslot.db

                        val key = db.contactKeyForEntry(userId, null)
                        val contextId = db.findContextKey(key)

                        result = contextId
                    }
                }
            }
        }

        return result ?: -1L
    }

    override fun clearCurrentThread() {
        if (ServiceBindingManager.bound) {
            val binder = ServiceBindingManager.binder;
            binder?.let {
                val chatServiceslot = binder.service.coreManager
                chatServiceslot?.let {
                    val storeslot = it.messageStore
                    // Clears the store's current thread by passing null. When no store is
                    // available, this does nothing.
                    storeslot?.setCurrentThread(null)
                }
            }
        }
    }

    /**
     * Returns null when the store is unavailable and also whenever loadMessage itself yields null.
     * The force flag is passed through unchanged.
     */
    override fun getMessageMetaData(messageId: Long, force: Boolean): MessageData? {
        var result: MessageData? = null

        if (ServiceBindingManager.bound) {
            val binder = ServiceBindingManager.binder;
            binder?.let {
                val chatServiceslot = binder.service.coreManager
                chatServiceslot?.let {
                    val storeslot = it.messageStore
                    storeslot?.let {
                        result = storeslot.loadMessage(messageId, force)
                    }
                }
            }
        }

        return result
    }

    /**
     * Returns one page of a context's messages from the store, or an empty array when the service
     * or store is unavailable.
     */
    override fun getMessagesByContext(
        contextId: Long,
        startPosition: Int,
        count: Int,
        force: Boolean
    ): Array<MessageData> {
        var result: Array<MessageData>? = null

        if (ServiceBindingManager.bound) {
            val binder = ServiceBindingManager.binder;
            binder?.let {
                val chatServiceslot = binder.service.coreManager
                chatServiceslot?.let {
                    val logs = StringBuilder()
                    logs.append("getMessagesByContext : values for querying db :")
                        .append( " contextId = ").append(contextId)
                        .append( "  startPos = ").append(startPosition)
                        .append( " count = ").append(count)
                    Debugger.i("MESSUSECASE", logs.toString())

                    val storeslot = it.messageStore

                    // return array
                    storeslot?.let {
                        // startPosition, count and force go to the store unchanged, and this
                        // method does no paging of its own.
                        result = storeslot.getMessages(contextId, startPosition, count, force)
                    }
                }
            }
        }

        return result ?: return emptyArray()
    }

    /**
     * Loads the most recent message metadata on the IO dispatcher and warms the caches with it.
     * When the manager is missing, it reports code 49 and returns an empty array.
     */
    override suspend fun emitMessageMetaData(): Array<MessageData> = withContext(dispatchers.io()) {

            Debugger.i("MESSUSECASE", "emitMessageMetaData getMostRecentMessageMetaData")

            var result: Array<MessageData>? = null

            if (ServiceBindingManager.bound) {
                val binder = ServiceBindingManager.binder;
                binder?.let {
                    val chatServiceslot = binder.service.coreManager
                    chatServiceslot?.let {
                        val storeslot = it.messageStore
                        storeslot?.apply {
                            if (messageManager == null) {
                                Debugger.e("ESCMM", "mm null")
                                events.report(49, null as String?)
                            } else {
                                result = db.getMostRecentMessageMetaData()

                                result?.let {

                                    for (e in result!!) {
                                        // Bit 2 of the type picks the cache. Type 3 (binary 11)
                                        // goes to the group cache, and type 1 goes to the
                                        // one-to-one cache. Both caches are keyed by mid.
                                        if (e.type and 2 == 2) {
                                            groupMessageCache.put(e.mid, e)
                                        } else {
                                            messageCache.put(e.mid, e)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            result ?: arrayOf()
    }

    /**
     * Reloads an item from the store with force set to true when its content is missing: empty
     * text for kind 1 or no payload for kind 2. Hidden items and items of any other kind are never
     * reloaded.
     */
    override fun handleMessageItem(item: MessageItem) {
        if (ServiceBindingManager.bound) {
            val binder = ServiceBindingManager.binder;
            binder?.let {
                val chatServiceslot = binder.service.coreManager
                chatServiceslot?.let {
                    val isEmpty = when (item.kind) {
                        1 -> item.text.isEmpty()
                        2 -> item.payload == null
                        else -> false
                    }

                    if (isEmpty && !item.hidden) {
                        val storeslot = it.messageStore
                        storeslot?.loadMessage(item.mid, true)
                    }
                }
            }
        }
    }

    /**
     * Maps store metadata to a row for display. Null input gives null. The timestamp is reduced to
     * its time value, and the summary and title pass through MessageTextHelper.format.
     */
    override fun toMessageRow(z: MessageData?): MessageRow? {
        return z?.run {
            MessageRow(mid,
                       opened,
                       received,
                       total,
                       timestamp.time,
                       status,
                       type,
                       MessageTextHelper.format(summary),
                       MessageTextHelper.format(title),
                       sender.uid,
                       contextInfo,
                       receivers)
        }
    }

    /**
     * The argument is passed to getMessageIds and deleteAllMessages, the same calls that take a
     * context id elsewhere in this class, so one whole thread is removed.
     */
    override suspend fun deleteMessageThread(messageId: Long) = withContext(dispatchers.io()) {
                Debugger.i("MESSUSECASE", "deleteMessage : deleting  message ")

                if (ServiceBindingManager.bound) {
                    val binder = ServiceBindingManager.binder;
                    binder?.let {
                        val chatServiceslot = binder.service.coreManager
                        chatServiceslot?.let {
                            val storeslot = it.messageStore
                            storeslot?.let { messageStore ->
                                val mmslot = messageStore.messageManager
                                mmslot?.let { mm ->
                                    // evict any existing cache entries for the messaging ids in this context that will be purged
                                    for (mid in messageStore.db.getMessageIds(messageId)) {
                                        messageStore.messageCache.remove(mid)
                                        messageStore.groupMessageCache.remove(mid)
                                        mm.setStatus(mid, 2)
                                    }
                                    messageStore.db.deleteAllMessages(messageId)
                                    messageStore.listCache.evictAll()
                                } ?: run {
                                    Debugger.e("ESCMM", "mm null")
                                    messageStore.events.report(49, null as String?)
                                }
                            }
                        }
                    }
                }
    }

    /**
     * Clears every thread on the IO dispatcher. When the manager is missing, nothing is cleared
     * and code 49 is reported.
     */
    override suspend fun deleteAllMessageThreads() = withContext(dispatchers.io()) {

                if (ServiceBindingManager.bound) {
                    val binder = ServiceBindingManager.binder;
                    binder?.let {
                        val chatServiceslot = binder.service.coreManager
                        chatServiceslot?.let {
                            Debugger.i("MESSUSECASE", "deleteAllMessageThreads : nuking  all messages ")

                            val storeslot = it.messageStore
                            storeslot?.let { messageStore ->
                                val mmslot = messageStore.messageManager
                                mmslot?.let { mm ->
                                    // evict all cached entries before the database is cleared
                                    messageStore.messageCache.evictAll()
                                    messageStore.groupMessageCache.evictAll()
                                    messageStore.listCache.evictAll()
                                    // The local caches and database are cleared before the manager
                                    // is asked to delete everything.
                                    messageStore.db.clearAll(true)
                                    mm.deleteAll()
                                } ?: run {
                                    Debugger.e("ESCMM", "mm null")
                                    messageStore.events.report(49, null as String?)
                                }
                            }
                        }
                    }
                }
    }
}
