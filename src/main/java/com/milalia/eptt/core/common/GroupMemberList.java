/*
 * Holds the members of one group in a slot array, where an entry's id is its slot index. addRow
 * fills a slot from a colon-separated user string, which parseUsername splits into username, first
 * name, last name and phone number. Lookups return members by slot, by name through the base
 * search, or by userId. clone copies the entries, the list id and a cloned department list.
 */
package com.milalia.eptt.core.common;

import java.io.Serializable;

public class GroupMemberList extends List {

    /**
     * One member record. After addRow, getFullyQualifiedName returns only the part before the
     * first colon.
     */
    public static class Entry extends List.Entry implements Serializable {
        private static final long serialVersionUID = 2932248912974022194L;

        // convention is user is fully qualified as <username>:<first-name>:<last-name>:<phone-no>
        // phone_no is optional
        public String username = null;
        public int userId = 0;
        public String firstName = null;
        public String lastName = null;
        public String countryCode = null;
        public String phoneNumber = null;
        public String emailAddress = null;
        public String customer = null;

        public boolean isReceiver = true;
        public boolean canInitiate = true;
        public int talkerPrioirty = 0;
        public boolean listenOnly = false;

        // this is user presence value
        public transient int presence = 0;
   
        public Entry() {
            super();
        }

        @Override
        public Entry clone() {
            // Copies the base id and dId plus each member field, giving each string a new
            // instance; presence is copied even though it is not serialized.
            Entry e = new Entry();
            e.id = this.id;
            e.dId = this.dId;
            e.userId = this.userId;
            e.username = (this.username == null) ? null : new String(this.username);

            e.firstName = (this.firstName == null) ? null : new String(this.firstName);
            e.lastName = (this.lastName == null) ? null : new String(this.lastName);
            e.countryCode = (this.countryCode == null) ? null : new String(this.countryCode);
            e.phoneNumber = (this.phoneNumber == null) ? null : new String(this.phoneNumber);
            e.emailAddress = (this.emailAddress == null) ? null : new String(this.emailAddress);
            e.customer = (this.customer == null) ? null : new String(this.customer); 
            
            e.isReceiver = this.isReceiver;
            e.canInitiate = this.canInitiate;
            e.talkerPrioirty = this.talkerPrioirty;
            e.listenOnly = this.listenOnly;
            e.presence = this.presence;
            return e;
        }

        @Override
        public String getFullyQualifiedName() {
            return username; 
        }

        // status of this group member
        @Override
        public int getPresence() {
            return presence;
        }
   } // end of GroupMemberList.Entry class

    public static final class GroupMemberListIterator extends ListIterator {
        public GroupMemberListIterator(List.Entry[] entries) {
            super(entries);
        }

        @Override
        public GroupMemberList.Entry next() {
            return (GroupMemberList.Entry) super.next();
        }
    }


    public int id = 0;
    public DepartmentList departmentList = null;


    /**
     * Default capacity of 255 entries. type is 3 here, where GroupList uses 1.
     */
    public GroupMemberList() {
        super(255);
        type = 3;
        name = "Group Member List";
    }

    public GroupMemberList(final int maxEntries) {
        super(maxEntries);
        type = 3;
        name = "Group Member List";
    }

    private static void parseUsername(final Entry entry, String username) {
        // Null or empty input sets username to "" and leaves the other name fields as they were.
        if (username == null || username.length() == 0) {
            entry.username = "";
        } else {
            // Example: "u1:Ann:Lee:555" gives username u1, firstName Ann, lastName Lee and
            // phoneNumber 555. A colon at index 0 is not treated as a separator, so ":x" becomes
            // the whole username.
            int separatorIndex = username.indexOf(':'); // username: first_name: last_name: phone_no
            if (separatorIndex > 0) {
                entry.username = username.substring(0, separatorIndex);
                username = username.substring(separatorIndex + 1);
                separatorIndex = username.indexOf(':'); // first_name: last_name: phone_no
                // With two parts, such as "u1:Ann", this test fails and firstName stays null.
                // Three parts, "u1:Ann:Lee", set first and last name and leave phoneNumber null.
                if (separatorIndex >= 0) {
                    if (separatorIndex == 0) {
                        entry.firstName = "";
                    } else {
                        entry.firstName = username.substring(0, separatorIndex);
                    }
                    username = username.substring(separatorIndex + 1);
                    separatorIndex = username.indexOf(':'); // last_name: phone_no
                    if (separatorIndex >= 0) {
                        if (separatorIndex == 0) {
                            entry.lastName = "";
                        } else {
                            entry.lastName = username.substring(0, separatorIndex);
                        }
                        // Everything after the third colon, including any further colons, becomes
                        // the phone number.
                        entry.phoneNumber = username.substring(separatorIndex + 1);
                    } // last_name, phone_no
                    else {
                        entry.lastName = username;
                    } // just last_name
                } // first_name, last_name, phone_no
            } // username, first_name, last_name, phone_no
            else {
                entry.username = username;
            } // just username

        } // username not null
   }

    public void addRow(final int id, final String username, final int userId) {
        Entry entry = null;
        // Both branches build a fresh Entry, so a member already in slot id is replaced outright,
        // and fields such as emailAddress are not carried over. id must be a valid index into
        // entries, or the store throws ArrayIndexOutOfBoundsException.
        if (getEntry(id) == null) {
            entry = new Entry();
            entries[id] = entry;
        } else {
            entry = new Entry();
            entries[id] = entry;
        }
        entry.id = id;
        entry.userId = userId;
        parseUsername(entry, username);
        // dirtyState is set to 1 on every call, including replacements.
        dirtyState = 1;
    }

    
    public Entry getEntryByUserId(int userId) {
        // Returns the first non-null entry with this userId. Because userId defaults to 0, a
        // search for 0 can match an entry whose userId was never set.
        for (int i = 0; i < entries.length; ++i) {
            if (entries[i] != null) {
                Entry entry = (Entry) entries[i];
                if (entry.userId == userId) {
                    return entry;
                }
            }
        }
        return null;
    }

    @Override
    public GroupMemberListIterator iterator() {
        return new GroupMemberListIterator(entries);
    }

    @Override
    public GroupMemberList clone() {
        // Keeps the same capacity and runs the base copyFrom, then clones the department list
        // rather than sharing it and copies the list id.
        GroupMemberList groupMemberList = new GroupMemberList(entries.length);
        groupMemberList.copyFrom(this);
        if (this.departmentList != null) {
            groupMemberList.departmentList = this.departmentList.clone();
        }
        groupMemberList.id = this.id;
        return groupMemberList;
    }

    @Override
    public Entry getEntry(int index) {
        return (Entry) super.getEntry(index);
    }

    @Override
    public Entry getEntry(String username) {
        // Passes the base name-search index to getEntry(int). Entries built by addRow hold only
        // the part before the first colon as username.
        return getEntry(indexOfEntryByName(username));
    }

}
