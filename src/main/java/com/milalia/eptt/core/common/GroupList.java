/*
 * Holds a fixed-capacity array of group entries and answers lookups on it by gid, uid, channel
 * number, server index and department. Each Entry carries one group's settings, splits its
 * qualified name into a group part and an owner part, and deep-copies itself. sort() fills in
 * derived numbering. If the first entry's serverIndex is unset, it records each slot's pre-sort
 * position as serverIndex, then orders the entries with ChannelComparator and gives a channel
 * number to each entry that has none. The channel count and the highest channel number are
 * computed on first read and cached; only sort() clears them. updateGroupTypes() turns broad group
 * types into finer ones based on other flags.
 */
package com.milalia.eptt.core.common;

import com.milalia.eptt.core.platform.DebugLog;
import java.io.Serializable;
import java.util.Arrays;

public class GroupList extends List {

    /**
     * One group's record, with public mutable fields. The defaults describe an enterprise group
     * that members may initiate, with floor-taken and idle values of 30.
     */
    public static class Entry extends List.Entry implements Serializable {

        /**
         * getName and getOwner look for index 1 first and fall back to index 0. So a name
         * containing both splits at the first "%", even when an "@" comes earlier.
         */
        static final String[] separators = new String[] { "@", "%", "" };

        private static final long serialVersionUID = -8952336162770109013L;

        public int version = 0;

        public String name = null;
        public int groupType = GroupType.ENTERPRISE;
        public String description = null;
        public String customer = null;
        public int priority = 0;
        public int initiateType = InitiateType.MEMBER;
        public boolean canInitiate = true;
        public boolean isReceiver = true;
        public boolean editorOption = true;
        public boolean visibilityOption = true;
        public boolean alertGroupMembers = true;
        public int cleanupCallCondition = CleanupCallCondition.WITH_ONE_OR_LESS_MEMBERS;
        public int floorTakenDuration = 30;
        public int callIdleTimeout = 30;
        public int networkType = 0;
        public String networkDisplayName = null;
        public String externalAlias = null;
        public boolean rxMessages = true;
        public boolean hasLocation = true;
        public boolean viewGroupAllowed = true;
        public boolean listenOnly = false;
        public boolean blockable = true;
        public boolean blocked = false;
        public boolean favorite = false;

        public int channelNumber = 0;
        public boolean largeGroup = false;
        /**
         * -1 means unset, so getEntryByUid(-1) returns the first entry whose uid was never
         * assigned.
         */
        public int uid = -1;

        public MessageTemplate[] messageTemplates = null;

        /**
         * Transient, so default deserialization leaves it at 0; clone still copies it.
         */
        public transient int presence = 0;

        /**
         * -1 means not yet assigned. sort() fills it from the slot position when the first entry
         * still holds a negative value.
         */
        public int serverIndex = -1;

        public Entry() {
            super();
        }

        @Override
        public Entry clone() {
            Entry e = new Entry();
            e.id = this.id;
            e.dId = this.dId;
            e.version = this.version;
            e.largeGroup = largeGroup;
            e.networkType = networkType;
            e.networkDisplayName = (this.networkDisplayName == null) ? null : new String(this.networkDisplayName);
            e.externalAlias = (this.externalAlias == null) ? null : new String(this.externalAlias);
            e.rxMessages = rxMessages;
            e.hasLocation = hasLocation;
            e.blockable = blockable;
            e.blocked = blocked;
            e.favorite = favorite;
            e.channelNumber = channelNumber;
            e.name = (this.name == null) ? null : new String(this.name);
            e.groupType = this.groupType;
            e.description = (this.description == null) ? null : new String(this.description);
            e.customer = (this.customer == null) ? null : new String(this.customer);
            e.priority = this.priority;
            e.initiateType = this.initiateType;
            e.canInitiate = this.canInitiate;
            e.isReceiver = this.isReceiver;
            e.editorOption = this.editorOption;
            e.visibilityOption = this.visibilityOption;
            e.alertGroupMembers = this.alertGroupMembers;
            e.cleanupCallCondition = this.cleanupCallCondition;
            e.floorTakenDuration = this.floorTakenDuration;
            e.callIdleTimeout = this.callIdleTimeout;
            e.viewGroupAllowed = this.viewGroupAllowed;
            e.listenOnly = this.listenOnly;
            e.presence = this.presence;
            e.serverIndex = this.serverIndex;
            e.uid = this.uid;
            if (this.messageTemplates == null) {
                e.messageTemplates = null;
            } else {
                e.messageTemplates = new MessageTemplate[this.messageTemplates.length];
                int i = 0;
                for (MessageTemplate messageTemplate : this.messageTemplates) {
                    e.messageTemplates[i++] = messageTemplate.clone();
                }
            }
            return e;
        }

        @Override
        public String getFullyQualifiedName() {
            // Returns the full name, including any owner part; getName() strips that part.
            return name;
        }

        public String getName() {
            // Splits at the first "%", or the first "@" when there is no "%". For example
            // "ops%alice" and "ops@site" both give "ops". A separator at index 0, no separator at
            // all, or a null name returns the name unchanged.
            if (name != null) {
                int separatorIndex = name.indexOf(separators[1]);
                if (separatorIndex < 0) {
                    separatorIndex = name.indexOf(separators[0]);
                }
                if (separatorIndex > 0) {
                    return name.substring(0, separatorIndex);
                }
            }
            return name;
        }

        public String getOwner() {
            // Uses the same separator choice as getName and returns the text after it, so
            // "ops%alice" gives "alice". With no usable separator, or a null name, it returns an
            // empty string rather than null.
            if (name != null) {
                int separatorIndex = name.indexOf(separators[1]);
                if (separatorIndex < 0) {
                    separatorIndex = name.indexOf(separators[0]);
                }
                if (separatorIndex > 0) {
                    return name.substring(separatorIndex + 1);
                }
            }
            return "";
        }

        public String getFormattedGroupTypeStr() {
            String groupTypeStr;
            // A nonzero networkType takes priority over groupType. DISPATCH, SURVEILLANCE and
            // CONTACT_ON_CHANNEL_LIST fall through to "Enterprise Group".
            if (networkType == 0){
                if(groupType == GroupType.PERSONAL) {
                    groupTypeStr = "Personal Group";
                } else if(groupType == GroupType.MEMBER) {
                    groupTypeStr = "Member Group (owner: " + getOwner() +")";
                } else if (groupType == GroupType.BROADCAST) {
                    groupTypeStr = "Broadcast Group";
                } else {
                    groupTypeStr = "Enterprise Group";
                }
            } else {
                groupTypeStr = "Remote Group";
            }
            return groupTypeStr;
        }

        @Override
        public int getPresence() {
            return presence;
        }

    }

    /**
     * Integer codes stored in Entry.groupType. getName and parseString map between a code and its
     * constant name, so parseString(getName(t)) returns t for each of the seven codes.
     */
    static public final class GroupType {
        public static final int PERSONAL = 0;
        public static final int MEMBER = 1;
        public static final int ENTERPRISE = 2;
        public static final int BROADCAST = 3;
        public static final int DISPATCH = 4;
        public static final int SURVEILLANCE = 5;
        public static final int CONTACT_ON_CHANNEL_LIST = 6;

        /**
         * Any code outside 0..6 gives "UNKNOWN".
         */
        public static String getName(int type) {
            switch (type) {
                case PERSONAL:
                    return "PERSONAL";
                case MEMBER:
                    return "MEMBER";
                case ENTERPRISE:
                    return "ENTERPRISE";
                case BROADCAST:
                    return "BROADCAST";
                case DISPATCH:
                    return "DISPATCH";
                case SURVEILLANCE:
                    return "SURVEILLANCE";
                case CONTACT_ON_CHANNEL_LIST:
                    return "CONTACT_ON_CHANNEL_LIST";
                default:
                    break;
            }
            return "UNKNOWN";
        }

        /**
         * Matching is case-sensitive and unmatched text gives -1. A null value throws
         * NullPointerException, because a switch on a String dereferences it.
         */
        public static int parseString(String value) {
            switch (value) {
                case "PERSONAL":
                    return PERSONAL;
                case "MEMBER":
                    return MEMBER;
                case "ENTERPRISE":
                    return ENTERPRISE;
                case "BROADCAST":
                    return BROADCAST;
                case "DISPATCH":
                    return DISPATCH;
                case "SURVEILLANCE":
                    return SURVEILLANCE;
                case "CONTACT_ON_CHANNEL_LIST":
                    return CONTACT_ON_CHANNEL_LIST;
                default:
                    break;
            }
            return -1;
        }
    }

    /**
     * Codes stored in Entry.initiateType; updateGroupTypes reads ANYONE and BROADCAST when
     * refining enterprise groups. Unmatched codes give "UNKNOWN", unmatched text gives -1, and
     * null text throws.
     */
    static public final class InitiateType {
        public static final int OWNER = 0;
        public static final int MEMBER = 1;
        public static final int ANYONE = 2;
        public static final int BROADCAST = 3;

        public static String getName(int type) {
            switch (type) {
                case OWNER:
                    return "OWNER";
                case MEMBER:
                    return "MEMBER";
                case ANYONE:
                    return "ANYONE";
                case BROADCAST:
                    return "BROADCAST";
                default:
                    break;
            }
            return "UNKNOWN";
        }

        public static int parseString(String value) {
            switch (value) {
                case "OWNER":
                    return OWNER;
                case "MEMBER":
                    return MEMBER;
                case "ANYONE":
                    return ANYONE;
                case "BROADCAST":
                    return BROADCAST;
                default:
                    break;
            }
            return -1;
        }
    }

    /**
     * Codes for Entry.cleanupCallCondition, whose default is WITH_ONE_OR_LESS_MEMBERS. The lookups
     * return "UNKNOWN" and -1 on no match, as GroupType's do.
     */
    static public final class CleanupCallCondition {
        public static final int WITHOUT_INITIATOR = 0;
        public static final int WITH_ONE_OR_LESS_MEMBERS = 1;
        public static final int WITH_ZERO_MEMBERS = 2;

        public static String getName(int type) {
            switch (type) {
                case WITHOUT_INITIATOR:
                    return "WITHOUT_INITIATOR";
                case WITH_ONE_OR_LESS_MEMBERS:
                    return "WITH_ONE_OR_LESS_MEMBERS";
                case WITH_ZERO_MEMBERS:
                    return "WITH_ZERO_MEMBERS";
                default:
                    break;
            }
            return "UNKNOWN";
        }

        public static int parseString(String value) {
            switch (value) {
                case "WITHOUT_INITIATOR":
                    return WITHOUT_INITIATOR;
                case "WITH_ONE_OR_LESS_MEMBERS":
                    return WITH_ONE_OR_LESS_MEMBERS;
                case "WITH_ZERO_MEMBERS":
                    return WITH_ZERO_MEMBERS;
                default:
                    break;
            }
            return -1;
        }
    }

    /**
     * Walks the given array and narrows each element to GroupList.Entry. An element of another
     * List.Entry subtype throws ClassCastException.
     */
    public static final class GroupListIterator extends ListIterator {
        public GroupListIterator(List.Entry[] entries) {
            super(entries);
        }

        @Override
        public Entry next() {
            return (Entry) super.next();
        }

    }

    /**
     * Name prefix that updateGroupTypes uses to turn a PERSONAL entry into
     * CONTACT_ON_CHANNEL_LIST.
     */
    public static final String CONTACT_ON_CHANNEL_LIST_PREFIX = "COCL";

    /**
     * -1 marks a cache as not computed. The getters fill the caches on first call, sort() resets
     * them, and clone copies them.
     */
    private transient int channelCount = -1;
    private transient int maxChannelNumber = -1;

    /**
     * When present, clone() gives the copy its own cloned department list instead of sharing this
     * one.
     */
    public DepartmentList departmentList = null;

    /**
     * Default capacity of 511 entries; clone() uses the other constructor to keep the source's
     * capacity.
     */
    public GroupList() {
        super(511);
        type = 1;
        name = "Groups";
    }

    public GroupList(int maxEntries) {
        super(maxEntries);
        type = 1;
        name = "Groups";
    }

    /**
     * Counts non-null slots once and caches the result, so later changes to the array are not seen
     * until sort() resets the cache.
     */
    public int getChannelCount() {
        if (channelCount < 0) {
            channelCount = 0;
            for (List.Entry entry : entries) {
                if (entry != null) {
                    ++channelCount;
                }
            }
        }
        return channelCount;
    }

    /**
     * Makes two passes: the first counts entries matching dId, the second fills an array of
     * exactly that size. Returns null, not an empty array, when no entry has that department.
     */
    public Entry[] getEntriesUnderDepartment(int dId) {
        int entryCount = 0;
        for (List.Entry entry : entries) {
            if (entry != null && entry.dId == dId) {
                entryCount++;
            }
        }
        if (entryCount == 0) {
            return null;
        }
        Entry[] dEntries = new Entry[entryCount];
        entryCount = 0;
        for (List.Entry entry : entries) {
            if (entry != null && entry.dId == dId) {
                dEntries[entryCount++] = (Entry) entry;
            }
        }
        return dEntries;
    }

    /**
     * @param channel - the channel to get the entry for
     * @return the Entry for the given channel
     */
    public Entry getEntryByChannel(int channel) {
        // Returns the first match. Entries get channel numbers in sort(), so before that
        // getEntryByChannel(0) returns the first entry that still has the default 0.
        for (List.Entry entry : entries) {
            if (entry != null && ((Entry) entry).channelNumber == channel) {
                return (Entry) entry;
            }
        }
        return null;
    }

    /**
     * @param id - the GID to get the GroupList Entry for
     * @return the GroupList Entry
     */
    public Entry getEntryByGid(int id) {
        // Linear scan comparing the base id to the gid; returns the first match, or null.
        for (List.Entry entry : entries) {
            if (entry != null && entry.id == id) {
                return (Entry) entry;
            }
        }
        return null;
    }

    public synchronized Entry getEntryByServerIndex(final int serverIndex) {
        // Synchronized, like getServerIndexOfEntry; the other lookups in this class take no lock.
        DebugLog.debug1(64, "LIST: getEntryByServerIndex ", serverIndex);
        for (List.Entry listEntry : entries) {
            // The cast comes before the null check, which works because casting null yields null.
            Entry entry = (Entry) listEntry;
            if (entry != null && entry.serverIndex == serverIndex) {
                return entry;
            }
        }
        return null;
    }

    public Entry getEntryByUid(int uid) {
        for (List.Entry entry : entries) {
            // instanceof also rejects null slots, so no separate null check is needed.
            if ( entry instanceof Entry ) {
                Entry e2 = (Entry) entry;
                if (e2.uid == uid) {
                    return e2;
                }
            }
        }
        return null;
    }

    public int getMaxChannelNumber() {
        // Highest positive channel number; 0 when the list is empty or no entry has a positive
        // channel. Cached in the same way as getChannelCount.
        if (maxChannelNumber < 0) {
            maxChannelNumber = 0;
            for (List.Entry entry : entries) {
                if (entry != null && ((Entry) entry).channelNumber > maxChannelNumber) {
                    maxChannelNumber = ((Entry) entry).channelNumber;
                }
            }
        }
        return maxChannelNumber;
    }

    public synchronized int getServerIndexOfEntry(final int gid) {
        DebugLog.debug1(64, "LIST: getServerIndexOfEntry ", gid);

        // Returns -1 both when no entry has this gid and when the matching entry's serverIndex was
        // never assigned.
        Entry entry = getEntryByGid(gid);
        if (entry != null) {
            return entry.serverIndex;
        }

        return -1;
    }

    public void sort() {
        // Both caches are cleared because the renumbering below can change channel numbers.
        channelCount = -1;
        maxChannelNumber = -1;

        // Only the first entry is tested. If its serverIndex is negative, every slot gets its
        // current array position, so serverIndex records the order before sorting. This step and
        // the loop below dereference every slot without a null check, so sort expects the array to
        // be fully populated.
        boolean updateServerIndicies = entries.length > 0 && ((Entry) entries[0]).serverIndex < 0;
        DebugLog.debug1(2, "LIST: sort, updateServerIndicies?", updateServerIndicies);

        if (updateServerIndicies) {
            for (int i = 0; i < entries.length; ++i) {
                ((Entry) entries[i]).serverIndex = i;
            }
        }

        // ChannelComparator sets the order in which the loop below hands out missing channel
        // numbers.
        Arrays.sort(entries, new ChannelComparator());

        // entries without a channel get the next number after the previous entry's channel
        int channel = 1;
        // Example: sorted channels 0, 3, 0 become 1, 3, 4. The first entry takes 1, the explicit 3
        // moves the counter to 4, and the last entry takes 4.
        for (List.Entry listEntry : entries) {
            Entry entry = (Entry) listEntry;
            if (entry.channelNumber <= 0) {
                entry.channelNumber = channel++;
            } else {
                channel = entry.channelNumber + 1;
            }
        }
    }

    public void updateGroupTypes() {
        // Refines types in place. For ENTERPRISE the checks run in order, so alertGroupMembers
        // false gives SURVEILLANCE even when initiateType is ANYONE or BROADCAST. An entry that
        // has been converted no longer matches either branch, so repeated calls leave the result
        // unchanged.
        for (List.Entry e : entries) {
            if (e instanceof Entry ) {
                Entry ge = (Entry) e;
                if (ge.groupType == GroupType.ENTERPRISE) {
                    if (!ge.alertGroupMembers) {
                        ge.groupType = GroupType.SURVEILLANCE;
                    } else if (ge.initiateType == InitiateType.ANYONE) {
                        ge.groupType = GroupType.DISPATCH;
                    } else if (ge.initiateType == InitiateType.BROADCAST) {
                        ge.groupType = GroupType.BROADCAST;
                        // Entries turned into BROADCAST groups also stop receiving messages.
                        ge.rxMessages = false;
                    }
                } else if (ge.groupType == GroupType.PERSONAL) {
                    // PERSONAL entries need a non-null name here, or startsWith throws
                    // NullPointerException; PERSONAL entries without the prefix become
                    // non-blockable.
                    if (ge.name.startsWith(CONTACT_ON_CHANNEL_LIST_PREFIX)) {
                        ge.groupType = GroupType.CONTACT_ON_CHANNEL_LIST;

                    } else {
                        ge.blockable = false;
                    }
                }
            }
        }
    }

    @Override
    public GroupListIterator iterator() {
        return new GroupListIterator(entries);
    }

    @Override
    public GroupList clone() {
        // Keeps the same capacity and runs the base copyFrom. The cached channel values are then
        // carried over, and departmentList, when present, is cloned rather than shared.
        GroupList groupList = new GroupList(entries.length);
        groupList.copyFrom(this);
        groupList.channelCount = channelCount;
        groupList.maxChannelNumber = maxChannelNumber;
        if (departmentList != null) {
            groupList.departmentList = departmentList.clone();
        }
        return groupList;
    }

    @Override
    public Entry getEntry(int index) {
        return (Entry) super.getEntry(index);
    }

    @Override
    public Entry getEntry(String name) {
        // Passes the index from the base name search to getEntry(int), which narrows the result to
        // GroupList.Entry.
        return getEntry(indexOfEntryByName(name));
    }

}
