/*
 * Holds list entries in order, keeps a set of their ids for membership checks, and tells
 * GroupMembersFragment observers about changes. The add and remove overrides change the list,
 * dispatch a callback to observers, then rebuild the id set from the current contents.
 */
package com.milalia.eptt.android.util.datastructures

import app.events2.ActionDispatcher
import listeners.ListenerNotifier
import app.util2.ContactMapper
import com.milalia.eptt.android.fragment.GroupMembersFragment
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.GroupMemberList
import com.milalia.eptt.core.common.List
import com.milalia.eptt.jcommon.Debugger
import java.util.ArrayList
import java.util.HashSet

class ArrayListObservable<T : List.Entry> : ArrayList<List.Entry>() {
    val observers: ListenerNotifier<GroupMembersFragment> = ListenerNotifier()
    /**
     * Ids of the entries currently held; contains reads only this set, so it must be rebuilt after
     * each change to the list.
     */
    private var entryIds = HashSet<Int>()

    override fun add(element: List.Entry): Boolean {
        // adding a special contact clears the list first
        if (element is ContactList.Entry && ContactMapper.isSpecialContact(element)) {
            clear()
        }

        // contains runs first, so an entry whose id is already present is rejected and no observer
        // is told; with ids {3, 7}, adding another entry with id 7 returns false.
        val added = !contains(element) && super.add(element)
        if (added) {
            observers.dispatch { addMemberEntry(element) }
            // Rebuilds the id set with one pass over the list.
            entryIds = ArrayList<Int>(size).apply {
                for (e in this@ArrayListObservable) add(e.id)
            }.toHashSet()
        }
        return added
    }

    override fun add(index: Int, element: List.Entry) {
        if (!contains(element)) {
            super.add(index, element)
            observers.dispatch { addMemberEntry(element) }
            entryIds = ArrayList<Int>(size).apply {
                for (e in this@ArrayListObservable) add(e.id)
            }.toHashSet()
        }
    }

    override fun addAll(elements: Collection<List.Entry>): Boolean {
        // No id check here: each given element is appended and announced, even if its id is
        // already present.
        val ret = super.addAll(elements)
        for (element in elements) {
            observers.dispatch { addMemberEntry(element) }
        }
        entryIds = ArrayList<Int>(size).apply {
            for (e in this@ArrayListObservable) add(e.id)
        }.toHashSet()
        return ret
    }

    override fun clear() {
        super.clear()
        entryIds.clear()
        if (size == 0) {
            Debugger.i("ALO", "red leader all clear")
            observers.dispatch { }
        }
    }

    override fun contains(element: List.Entry): Boolean {
        // Membership is by id only, so two different entry objects with the same id count as the
        // same.
        return element.id in entryIds
    }

    override fun indexOf(element: List.Entry): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: List.Entry): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: List.Entry): Boolean {
        // Finds the stored entry with the same id, so a different object carrying that id still
        // removes the stored one.
        val found = this.find { g ->
            g.id == element.id
        }

        // remove by Entry id
        val ret = found != null && super.remove(found)
        if (found != null) {
            // The callback drops the entry from pendingMemberList, refreshes the adapter once that
            // list is empty, and tells the view model to remove it.
            observers.dispatch {
                val entry = found as GroupMemberList.Entry
                if (pendingMemberList.contains(entry)) {
                    pendingMemberList.remove(entry)
                }

                // setMembers runs only when pendingMemberList becomes empty.
                if (pendingMemberList.isEmpty()) {
                    membersAdapter.setMembers(
                        memberList,
                        commonUsc
                    )
                }

                mainViewModel.removeEntry(entry)
            }
        }

        // Rebuilt even when nothing was removed.
        entryIds = ArrayList<Int>(size).apply {
            for (e in this@ArrayListObservable) add(e.id)
        }.toHashSet()

        return ret
    }

    override fun addAll(index: Int, elements: Collection<List.Entry>): Boolean {
        val ret = super.addAll(index, elements)
        for (element in elements) {
            observers.dispatch { addMemberEntry(element) }
        }
        entryIds = ArrayList<Int>(size).apply {
            for (e in this@ArrayListObservable) add(e.id)
        }.toHashSet()
        return ret
    }
}
