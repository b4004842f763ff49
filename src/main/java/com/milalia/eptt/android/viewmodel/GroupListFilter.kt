/*
 * Turns each posted GroupList into display rows and dims the rows that do not match the view
 * model's filter text. switchMap starts a fresh liveData block for every posted list. That block
 * clones the list, wraps every entry in a row and, when filter text is set, collects matches word
 * by word. A row matches on its name, owner or customer, or by sitting under a department whose
 * name matches, looked up through the bound service. Unmatched rows, and rows whose entry cannot
 * initiate, are dimmed. Matching-group rows can be appended, and the row list is emitted once per
 * posted list.
 */
package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.LiveDataScope
import app.injection.ServiceBindingManager
import com.milalia.eptt.core.common.GroupList
import app.chat.ChatGroupItem as GroupListItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

/** The rows of each posted group list, filtered by the view model's name filter. */
fun filteredGroups(vm: GroupListViewModel, groupLists: LiveData<GroupList>): LiveData<ArrayList<GroupListItem>?> =
    groupLists.switchMap { gl -> liveData { emitFilteredGroups(vm, gl) } }

/**
 * Filter state is read only when this block runs, so changing the filter text alone does not
 * re-filter until a new GroupList is posted.
 */
internal suspend fun LiveDataScope<ArrayList<GroupListItem>?>.emitFilteredGroups(vm: GroupListViewModel, gl: GroupList) {
    val nameFilter = vm.groupFilterUseCase
    val filteredGroups = gl.clone()
    val allGroups = arrayListOf<GroupListItem>()
    // With no entries, allGroups stays empty, but the matching-group rows below can still be
    // appended.
    if (filteredGroups.entryCount > 0) {
        filteredGroups.entries.forEach {
            allGroups.add(GroupListItem(it as GroupList.Entry, false, false, false, false))
        }
    }
    when {
        nameFilter.filterText.isNullOrEmpty() -> {
            /* noop */
        }
        else -> {
            val filterResults = arrayListOf<GroupListItem>()
            val nameFilterText = nameFilter.filterText!!
            // Matches accumulate across words, so "north east" keeps any row matching "north" or
            // "east"; doubled spaces give an empty word, which every contains check accepts.
            val filterWords = nameFilterText.split(" ")
            for (w in filterWords) {
                filterResults.addAll(allGroups.filter { item -> item.matches(w) })
                // The service is looked up again for each word; when it is not bound, only name,
                // owner and customer matching applies.
                val chatService = if (ServiceBindingManager.bound) {
                    ServiceBindingManager.binder?.service?.coreManager
                } else {
                    null
                }
                chatService?.groupList?.departmentList?.departments?.let { departments ->
                    val deptResults =
                        departments.filter { department -> department.name.contains(w, true) }
                    // Each department whose name contains the word contributes every row whose
                    // entry id is listed under it.
                    deptResults.forEach { department ->
                        chatService?.groupList?.getEntriesUnderDepartment(department.dId)?.map { entry ->
                            entry.id
                        }?.also { ids ->
                            filterResults.addAll(allGroups.filter { allInd -> allInd.groupEntry.id in ids })
                        }
                    }
                }
            }
            // filterResults may hold the same row more than once; it is only used for membership,
            // so duplicates do not change the outcome.
            allGroups.filter { filterResults.contains(it) }.forEach { it.dimmed = false }
            // dim the groups that did not match
            allGroups.filter { !filterResults.contains(it) }.forEach { it.dimmed = true }
            // These rows are appended after the match pass, so that pass never dims them, though
            // the canInitiate pass below still can.
            if (nameFilter.matchingGroups.isNotEmpty() && nameFilter.hasAllGroupsEntry) {
                allGroups.add(GroupListItem(nameFilter.allGroupsEntry, false, false, false, true))
                nameFilter.matchingGroups.forEach {
                    allGroups.add(GroupListItem(it, false, false, true, false))
                }
            }
        }
    }
    //disable groups which return false for canInitiate (cannot make this group)
    allGroups.filter { !it.groupEntry.canInitiate }.forEach { it.dimmed = true }
    emit(allGroups)
}

/**
 * Case-insensitive; a null customer counts as no match.
 */
private fun GroupListItem.matches(w: String): Boolean {
    groupEntry.name.contains(w, true)
    return (
            groupEntry.getName().contains(w, true) ||
                    groupEntry.owner.contains(w, true) ||
                    groupEntry.customer?.contains(w, true) == true
            )
}
