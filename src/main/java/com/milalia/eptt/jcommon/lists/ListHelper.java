/*
 * Static helpers for contact and group list entries. They validate numbers and users, match two
 * users by id or by username, look contacts up in a List, and collect the ids of contacts that
 * take messages. parseName splits a group name on '%', '@' or ':' into an EntryInfo, and
 * EntryInfo, getHumanizedGroupName and getHumanizedGroupNameEx turn those parts back into text.
 * The print methods write list headers and single entries to DebugLog.
 */
package com.milalia.eptt.jcommon.lists;

import app.voice.LogHelper;

import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.platform.DebugLog;

public class ListHelper {

    public static final int INVALID_UID = 0xFFFF;

    /**
     * True only for text of three or more characters that does not start with "000", so "12" and
     * "0001" fail while "1000" passes.
     */
    public static final boolean isValidNumber(String n) {
        return n != null && n.length() > 2 && !n.substring(0,3).equals("000");
    }

    // Looks the contact up by id when one is set, otherwise by username.
    public static final ContactList.Entry getContact(final List contacts, final int id, final String username) {
        ContactList.Entry result = null;
        if (contacts != null) {
            // Ids of zero or less count as unset, so the username is used instead, and a null list
            // yields null. Both lookups are cast, so the list must hold ContactList.Entry objects.
            if (id > 0) {
                result = (ContactList.Entry) contacts.getEntryById(id);
            } else {
                result = (ContactList.Entry) contacts.getEntry(username);
            }
        }
        return result;
    }

    /**
     * Id 0 with a null or empty username is the only kind of input that fails.
     */
    public static final boolean isValidUser(final int id, final String username) {
        return id > 0 || (username != null && username.length() > 0);
    }

    public static final boolean isSameUser(final int id1, final String user1,
                                           final int id2, final String user2) {
        boolean result = false;
        // Ids decide only when both are positive; otherwise the usernames are compared and a null
        // user1 gives false. Example: (5, "ops", 0, "ops") matches by name, while (5, "ops", 6,
        // "ops") does not because both ids are set.
        if (id1 > 0 && id2 > 0) {
            result = id1 == id2;
        } else if (user1 != null) {
            result = user1.equals(user2);
        }
        return result;
    }

    public static final boolean isSameUser(final CallHistEntry.Participant p, final int id, final String user) {
        return p != null ? isSameUser(p.userId, p.username, id, user) : false;
    }

    public static final boolean isValidUser(final CallHistEntry.Participant p) {
        return p != null ? isValidUser(p.userId, p.username) : false;
    }

    /**
     * A fresh instance has networkType 0, groupType 2 and a null owner until parseNameInto fills
     * it.
     */
    public static class EntryInfo {
        // Separators between name and owner, indexed by group type (personal, member, other).
        private static final String[] suffixes = {"@", "%", ""};

        public String name;
        public int networkType = 0;
        // 0: personal, 1: member, 2: enterprise, 6: COCL
        public int groupType = 2;
        public String owner = null;

        /**
         * Any nonzero networkType gives "Remote Group" before groupType is checked; groupType
         * values other than 0 and 1, such as 6, fall to "Enterprise Group".
         */
        public String getFormattedGroupTypeStr() {
            String type;
            if (networkType == 0) {
                if (groupType == 0) {
                    type = "Personal Group";
                } else if (groupType == 1) {
                    type = LogHelper.appendTwoStrings(new StringBuilder("Member Group (owner: "), owner, ")");
                } else {
                    type = "Enterprise Group";
                }
            } else {
                type = "Remote Group";
            }
            return type;
        }

        public String getFullName() {
            // Types above 2 share the empty separator; groupType 1 uses "%", the same character
            // parseNameInto splits on, and a null owner is replaced by an empty string.
            final String suffix = groupType > 2 ? suffixes[2] : suffixes[groupType];
            final String str1 = name;
            final String str2 = owner == null ? "" : owner;
            final String result = LogHelper.appendTwoStrings(new StringBuilder(), str1, suffix);
            return LogHelper.appendTwoStrings(new StringBuilder(), result, str2);
        }
    }

    private static void parseNameInto(EntryInfo dest, String name, int networkType) {
        // Returns before networkType is assigned, so only name changes.
        if (name == null || name.length() == 0) {
            dest.name = "";
            return;
        }
        // "name%owner" is a member group
        final int _e = name.indexOf('%');
        dest.networkType = networkType;
        // '%' is tested before '@', and a separator at index 0 is ignored, so "a@b%c" becomes
        // member group "a@b" owned by "c", while "%x" falls through and stays whole.
        if (_e > 0) {
            dest.groupType = 1;
            dest.name = name.substring(0, _e);
            dest.owner = name.substring(_e + 1);
        } else {
            // "name@owner" is a personal group, or a COCL group when prefixed so
            final int _at = name.indexOf('@');
            if (_at > 0) {
                // Example: "COCLteam@bob" gives groupType 6 and name "COCLteam", while "ops@bob"
                // gives groupType 0.
                dest.groupType = name.startsWith("COCL") ? 6 : 0;
                dest.name = name.substring(0, _at);
                dest.owner = name.substring(_at + 1);
            } else {
                // Text after ':' is dropped and groupType keeps its default 2, so "ops:7" yields
                // name "ops" with no owner.
                final int _c = name.indexOf(':');
                if (_c > 0) {
                    dest.name = name.substring(0, _c);
                } else {
                    dest.name = name;
                }
            }
        }
    }

    public static EntryInfo parseName(String name, int networkType) {
        EntryInfo result = new EntryInfo();
        parseNameInto(result, name, networkType);
        return result;
    }

    /**
     * The first pass counts contacts with rxMessages so the array gets its exact size, and the
     * second copies their ids in order. Example: ids 4, 7, 9 where only 4 and 9 take messages give
     * [4, 9]. Null input or no receivers gives null, not an empty array.
     */
    public static int[] contactsToMessageReceivers(List.Entry[] contacts) {
        int[] messageReceivers = null;
        if (contacts != null) {
            int count = 0;
            for (List.Entry c : contacts) {
                if (((ContactList.Entry) c).rxMessages) {
                    count ++;
                }
            }
            if (count > 0) {
                messageReceivers = new int[count];
                count = 0;
                for (List.Entry x : contacts) {
                    if (((ContactList.Entry) x).rxMessages) {
                        messageReceivers[count++] = x.id;
                    }
                }
            }
        }
        return messageReceivers;
    }

    public static boolean isRadio(final ContactList.Entry c) {
        // A radio takes alert calls but not barge calls.
        return c != null && !c.rxBargeCalls && c.rxAlertCalls;
    }

    public static String getHumanizedGroupName(String groupName) {
        // Keeps only the parsed name, so "team%bob" becomes "team". Null input returns "" because
        // parseNameInto sets name to "".
        EntryInfo info = ListHelper.parseName(groupName, 0);
        if (info != null && info.name != null) {
            groupName = info.name;
        }
        return groupName;
    }

    public static String getHumanizedGroupNameEx(String groupName, String owner) {
        // The parsed owner is added in parentheses only for member groups, and the owner argument
        // in square brackets only when non-empty.
        EntryInfo info = ListHelper.parseName(groupName, 0);
        String _owner = info != null && info.owner != null && info.groupType == 1 ?
                LogHelper.appendTwoStrings(new StringBuilder(" ("), info.owner, ")") : "";
        String _initials = owner != null && owner.length() > 0 ? LogHelper.concatThree(" [", owner, "]") : "";
        return LogHelper.appendTwoStrings(new StringBuilder(),
                info != null && info.name != null ? LogHelper.appendTwoStrings(new StringBuilder(), info.name, _owner) : groupName,
                _initials);
    }

    public static void printList(List list) {
        if (list != null) {
            // The logged id is a GroupMemberList's own id, or the list type for other lists.
            int listId = list.type;
            if (list instanceof GroupMemberList) {
                listId = ((GroupMemberList) list).id;
            }
            DebugLog.debug6(32, "LIH List ", list.name, " (", list.type, ":", listId, ")");
            List.ListIterator iterator = list.iterator();
            while (iterator.hasNext()) {
                iterator.next();
            }
        }
    }

    public static void printListEntry(final List.Entry e) {
        if (e != null) {
            DebugLog.debug5(32, "LIH Entry: ", e.getFullyQualifiedName(), ": ", e.id + ": " + e.dId, ": ", e.getPresence());
        }
    }
}
