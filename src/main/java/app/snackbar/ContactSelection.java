/*
 * Syncs each chat contact item's selected flag with an array of contact entries, matched by entry
 * id. One pass collects the matching items and marks them selected, a second collects the rest and
 * clears them, so every item ends with an explicit value.
 */
package app.snackbar;

import app.chat.ChatContactItem;
import app.text.Checks;

import com.milalia.eptt.core.common.ContactList;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ContactSelection {
    /**
     * Each list element is cast to ChatContactItem, and entryArr is read for every item, so it
     * must be non-null when the list is not empty. Example: item ids 1, 2, 3 with entry ids 2 and
     * 5 select item 2 and clear 1 and 3; an empty entryArr clears all.
     */
    public static final void setSelectedEntries(ArrayList arraylist, ContactList.Entry[] entryArr) {
        Checks.checkNotNullParam("entriesIn", arraylist);
        ArrayList arraylist1 = new ArrayList();
        Iterator iterator = arraylist.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            ChatContactItem chatcontactitem = (ChatContactItem) next;
            ArrayList arraylist2 = new ArrayList(entryArr.length);
            for (ContactList.Entry obj : entryArr)
                arraylist2.add(Integer.valueOf(obj.id));
            if (arraylist2.contains(chatcontactitem.entry.id)) {
                arraylist1.add(next);
            }
        }
        Iterator iterator1 = arraylist1.iterator();
        while (iterator1.hasNext()) {
            ((ChatContactItem) iterator1.next()).selected = true;
        }
        ArrayList arraylist3 = new ArrayList();
        Iterator iterator2 = arraylist.iterator();
        do {
            if (!iterator2.hasNext())
                break;
            Object next1 = iterator2.next();
            ChatContactItem chatcontactitem1 = (ChatContactItem) next1;
            ArrayList arraylist4 = new ArrayList(entryArr.length);
            for (ContactList.Entry obj1 : entryArr) arraylist4.add(Integer.valueOf(obj1.id));
            if (!arraylist4.contains(chatcontactitem1.entry.id))
                arraylist3.add(next1);
        } while (true);
        Iterator iterator3 = arraylist3.iterator();
        while (iterator3.hasNext()) {
            ((ChatContactItem) iterator3.next()).selected = false;
        }
    }
}
