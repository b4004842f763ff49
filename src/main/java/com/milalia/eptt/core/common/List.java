package com.milalia.eptt.core.common;

import com.milalia.eptt.core.platform.DebugLog;

import java.io.Serializable;
import java.util.Iterator;

public abstract class List {

    public static final class NetworkType {
        public final static int ESCHAT = 0;
        public final static int POC = 1;
        public final static int AIS = 2;
        public final static int ISSI = 3;

        /**
         * Convert integer to string.  Inverse of {@link #parseString(String)}
         * @param typeId Address type to convert
         * @return Name of address type
         */
        public static String getName(int typeId) {
            // Results match the names accepted by parseString, which makes the two conversions
            // inverses for the known types.
            switch(typeId) {
                case ESCHAT: return "ESCHAT";
                case POC: return "POC";
                case AIS: return "AIS";
                case ISSI: return "ISSI";
            }
            return "UNKNOWN";
        }

        /**
         * Convert string to integer
         * @param value Value to convert
         * @return Corresponding integer or -1 for an invalid conversion
         */
        public static int parseString(String value) {
            // A null value throws NullPointerException from the string switch instead of returning
            // -1.
            switch(value) {
                case "ESCHAT": return ESCHAT;
                case "POC": return POC;
                case "AIS": return AIS;
                case "ISSI": return ISSI;
            }
            return -1;
        }
    }
    public int type;

    public static final class DirtyState {
        public static final int CLEAN = 0;
        public static final int DIRTY = 1;
        public static final int SYNC_FAIL = 2;

        public static String getName(int id) {
            switch(id) {
                case CLEAN: return "CLEAN";
                case DIRTY: return "DIRTY";
                case SYNC_FAIL: return "SYNC_FAIL";
            }
            return "UNKNOWN";
        }
    }

    public int version;

    public String name;

    /**
     * Because it is transient, an entry read back from serialization starts at 0, which is CLEAN.
     */
    public transient int dirtyState; // not persisted

    /**
     * List entry base class
     */
    public abstract static class Entry implements Serializable {
        private static final long serialVersionUID = -5172321584325483560L;

        public int id;
        public int dId;

        @SuppressWarnings("MethodDoesntCallSuperMethod")
        @Override
        public abstract Entry clone();

        public abstract int getPresence();
        public abstract String getFullyQualifiedName();
    }

    /**
     * Iterator over the non-null entries of a list
     */
    public static class ListIterator implements Iterator<Entry> {

        private int position = 0;

        private Entry[] entries;

        public ListIterator(Entry[] entriesA) {
            entries = entriesA;
        }

        @Override
        public boolean hasNext() {
            // find next
            for (int i = position; i < entries.length; i++) {
                if (entries[i] != null) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Entry next() {
            // skip empty slots
            Entry entry = null;
            // Null slots are skipped; once the array is exhausted null is returned rather than
            // NoSuchElementException.
            while (entry == null && (position < entries.length)) {
                entry = entries[position];
                position++;
            }
            return entry;
        }

        @Override
        public void remove() {
        }
    }

    public Entry[] entries;

    /**
     * Create an list and set all entries to null
     * @param maxListLen Length of the list
     */
    public List(int maxListLen) {
        super();
        type = NetworkType.ESCHAT;
        version = 0;
        name = null;
        dirtyState = DirtyState.DIRTY;
        // The capacity is fixed here; lookups scan every slot and treat null as empty.
        entries = new Entry[maxListLen];
        for (int i = 0; i < maxListLen; i++) {
            entries[i] = null;
        }
    }

    /**
     * Find index of entry with a name
     * @param name Name of entry
     * @return Entry index where entry with {@code name} lives or -1 if  {@code name} is null or entry not found
     */
    public synchronized int indexOfEntryByName(String name) {
        if (name != null) {
            for (int i = 0; i < entries.length; i++) {
                Entry entry = entries[i];
                // Names are compared through getFullyQualifiedName, so a name must be fully
                // qualified to match.
                if (entry != null && name.equals(getFullyQualifiedName(entry))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Get entry at an index
     * <p>
     * Null if entry not found at index
     * @param index 0-based index to retrieve
     * @return List entry at {@code index}
     */
    public synchronized Entry getEntry(final int index) {
        if (index < 0 || index >= entries.length) {
            return null;
        }
        return entries[index];
    }

    /**
     * Find entry with a given id
     * @param id Entry id
     * @return Returns the entry in the list with the specified id
     */
    public synchronized Entry getEntryById(int id) {
        int index = getIndexOfEntry(id);
        if (index >= 0) {
            return getEntry(index);
        }

        return null;
    }

    public synchronized int getEntryCount() {
        int entryCount = 0;
        for (Entry entry : entries) {
            if (entry != null) {
                entryCount++;
            }
        }
        return entryCount;
    }

    public String getFullyQualifiedName(Entry entry) {
        if (entry != null) {
            return entry.getFullyQualifiedName();
        }

        DebugLog.debug0(2, "LIST: getFullyQualifiedName: null");
        return null;
    }

    /**
     * Find index of entry with a given id
     *
     * @param id id of the entry to find
     * @return index of entry in the list, or -1 if not found
     */
    public synchronized int getIndexOfEntry(int id) {
        // Ids of 0 or below are never found, so such ids mark an entry that cannot be looked up by
        // id.
        if (id > 0) {
            for (int i = 0; i < entries.length; i++) {
                Entry entry = entries[i];
                if (entry != null && entry.id == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Find entry with a given name
     * @param name Entry name
     * @return Returns the entry with name if found, else null if not found
     */
    public synchronized Entry getEntry(String name) {
        int index = indexOfEntryByName(name);
        if (index >= 0) {
            return getEntry(index);
        }
        return null;
    }

    public abstract ListIterator iterator();

    /* Deep clone
     */
    public void copyFrom(List list) {

        this.type = list.type;
        this.version = list.version;
        this.name = list.name;
        this.dirtyState = list.dirtyState;

        // A new array is made so that changes to one list's slots never affect the other; entries
        // are cloned, while the name string is shared.
        entries = new Entry[list.entries.length];
        for (int i = 0; i < list.entries.length; i++) {
            final Entry t = list.entries[i];
            if (t == null) {
                entries[i] = null;
            } else {
                entries[i] = t.clone();
            }
        }
    }

    @Override
    public abstract List clone();
}
