/*
 * Keeps the user's contacts in the fixed-size entry array inherited from List, with an optional
 * DepartmentList for grouping them by dId. Lookups scan the array linearly and skip null slots.
 * Results are cast to ContactList.Entry, so every non-null slot is expected to hold that type.
 * clone copies the list and any department list, and Entry.clone copies a single contact.
 */
package com.milalia.eptt.core.common;

import java.io.Serializable;

public class ContactList extends List {

        /**
         * Serializable contact record; presence is transient, so it is left out of the serialized
         * form and reads back as 0.
         */
        public static class Entry extends List.Entry implements Serializable {

            private static final long serialVersionUID = 5639016565243174563L;
            public String username = null;
            public String firstName = null;
            public String lastName = null;
            public String countryCode = null;
            public String phoneNumber = null;
            public String emailAddress = null;
            public String customer = null;
            public int networkType = 0;
            public String networkDisplayName = null;
            public String externalAlias = null;  // identity for an external network
            public boolean rxMessages     = true;
            @Deprecated(since = "3.4.0")
            public boolean hasLocation     = true;
            public boolean hasLocationIdle = true;
            public boolean hasLocationCall = true;
            public boolean hasPresence    = true;
            public boolean rxAlertCalls   = true;
            public boolean rxBargeCalls   = true;
            public boolean rxMultiAdhocCalls = true;
            public boolean blocked = false;
            public boolean favorite = false;
            public transient int presence = 0;

            /**
             * Uses the username alone as the qualified name, giving null if no username is set.
             */
            @Override
            public String getFullyQualifiedName() {
                return username;
            }

            @Override
            public int getPresence() {
                return presence;
            }

            /**
             * Builds a fresh Entry, copying id and dId from the base entry and every field
             * declared in this class; strings are copied into new String objects, and a null
             * string stays null.
             */
            @Override
            public Entry clone() {
                Entry entry = new Entry();

                entry.id = id;
                entry.dId = dId;
                entry.networkType = networkType;
                entry.networkDisplayName = networkDisplayName;
                entry.externalAlias = externalAlias;

                entry.blocked = blocked;
                entry.favorite = favorite;

                entry.rxMessages    = rxMessages;
                entry.hasLocation     = hasLocation;
                entry.hasLocationIdle = hasLocationIdle;
                entry.hasLocationCall = hasLocationCall;
                entry.hasPresence   = hasPresence;

                entry.username = username == null ? null : new String(username);
                entry.firstName = firstName == null ? null : new String(firstName);
                entry.lastName = lastName == null ? null : new String(lastName);
                entry.countryCode = countryCode == null ? null : new String(countryCode);
                entry.phoneNumber = phoneNumber == null ? null : new String(phoneNumber);
                entry.emailAddress = emailAddress == null ? null : new String(emailAddress);
                entry.customer = customer == null ? null : new String(customer);
                entry.presence = presence;
                entry.rxAlertCalls = rxAlertCalls;
                entry.rxBargeCalls = rxBargeCalls;
                entry.rxMultiAdhocCalls = rxMultiAdhocCalls;
                return entry;
            }
        }

        //departments - can be null
        public DepartmentList departmentList = null;

        /**
         * Asks the List constructor for 895 slots and labels the list as type 0, named "Contacts".
         */
        public ContactList() {
            super(895);
            this.type = 0;
            this.name = "Contacts";
        }

        //initialize with a specific contact list size
        public ContactList(int size) {
            super(size);
            this.type = 0;
            this.name = "Contacts";
        }

        /**
         * Counts matches in a first pass to size the array exactly, then fills it in a second pass
         * in array order; returns null, not an empty array, when no entry has this dId.
         */
        public ContactList.Entry[] getEntriesUnderDepartment(int dId) {
            int count = 0;

            for (List.Entry entry : this.entries) {
                if ((entry != null) && (entry.dId == dId)) {
                    count++;
                }
            }

            if (0 == count) {
                return null;
            }

            final ContactList.Entry[] retList = new ContactList.Entry[count];

            int i = 0;
            for (List.Entry entry : this.entries) {
                if ((entry != null) && (entry.dId == dId)) {
                    retList[i++] = (ContactList.Entry) entry;
                }
            }

            return retList;
        }

        public ContactList.Entry getEntryByUid(final int uid) {
            return (ContactList.Entry) getEntryById(uid);
        }

        //find the index of an entry by its id
        public int getIndex(int id) {
            // Returns the index of the first matching slot, or -1 when no entry has this id.
            for (int i = 0; i < this.entries.length; i++) {
                if ((this.entries[i] != null) && (this.entries[i].id == id)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Skips ce itself by reference, so a distinct entry with the same username still counts.
         * The match is case-sensitive. Every other entry needs a non-null username, because equals
         * is called on it.
         */
        public boolean hasDuplicateUsername(ContactList.Entry ce) {
            for (List.Entry entry : this.entries) {
                if ((entry != null) && (entry != ce) && (((ContactList.Entry) entry).username.equals(ce.username))) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Returns an iterator whose next() is typed as ContactList.Entry, saving callers a cast.
         */
        @Override
        public ContactListIterator iterator() {
            return new ContactListIterator(this.entries);
        }

        public static final class ContactListIterator extends ListIterator {

            public ContactListIterator(List.Entry[] entries) {
                super(entries);
            }

            @Override
            public ContactList.Entry next() {
                return (ContactList.Entry) super.next();
            }
        }

    /**
     * Sizes the copy to this list's array length before copyFrom, then clones the department list
     * only when there is one, leaving it null otherwise.
     */
    @Override
    public ContactList clone() {
        ContactList contactList = new ContactList(this.entries.length);
        contactList.copyFrom(this);

        if (departmentList != null) {
            contactList.departmentList = departmentList.clone();
        }

        return contactList;
    }

    @Override
    public ContactList.Entry getEntry(int index) {
        return (ContactList.Entry) super.getEntry(index);
    }

    /**
     * Resolves the name to an index with indexOfEntryByName and reads that slot through
     * getEntry(int).
     */
    @Override
    public ContactList.Entry getEntry(final String name) {
        return getEntry(indexOfEntryByName(name));
    }
}
