/*
 * Keeps the contact-list filter state and applies it to contact lists, scheduling delayed searches
 * and re-emitting contact-list updates. filterContacts turns a ContactList into EntryItems, marks
 * each by the filter terms, sorts them, and can append remote search results after a divider.
 * queryFilter resets the filter and clears those results, then either calls the callback at once
 * or schedules a ContactSearchTask that calls it later. onSearchResults refills the results that
 * the next filterContacts call appends. Calls that need the core service go through
 * ServiceBindingManager and do nothing, or return null, while it is unbound.
 */
package com.milalia.eptt.android.domain

import androidx.annotation.Keep
import app.injection.ServiceBindingManager
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.DepartmentList
import com.milalia.eptt.core.common.DndState
import com.milalia.eptt.core.common.ListManagementResponse
import com.milalia.eptt.jcommon.Debugger
import connection.ConnectionHolder
import contacts.ContactComparator
import contacts.ContactListApi
import favorites.SubmitEntriesTask
import items.EntryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import mb.b0_2
import support.ExpiringTimerTask
import kotlin.coroutines.CoroutineContext

class ContactListUseCase(private val eschatEventListener: ESChatEventListener) : CoroutineScope, ContactListApi {

    override val coroutineContext: CoroutineContext
        get() = b0_2.a

    /**
     * Placeholder row with id -1, added only between the sorted contacts and the appended search
     * results.
     */
    private val dividerEntry = EntryItem(
        ContactList.Entry().apply {
            username = "--DIVIDER"
            id = -1
        },
        isDivider = true
    )

    /**
     * Stays null until a setter runs, and null means filterContacts skips all matching. After
     * applyFilterString it is never null, only possibly empty.
     */
    private var filterString: String? = null
    private var allowLocalMatch: Boolean = false
    /**
     * Filled by onSearchResults and emptied whenever applyFilterString runs, including from
     * queryFilter.
     */
    private var searchResults = arrayListOf<EntryItem>()
    private var callback: ContactListApi.Callback? = null
    private var filterType: FilterType? = FilterType.ALL_CONTACTS
    /**
     * Holds the last scheduled task even after cancelSearchTask, so queryFilter cancels again on
     * every later call.
     */
    private var searchTask: ContactSearchTask? = null
    private var contactSearchEnabled = false

    // Contact lists delivered by the event listener are re-emitted to this flow's collectors
    private val contactListFlow = MutableSharedFlow<ContactList>().apply {
        // The launch runs in this use case's coroutine scope, not on the flow, and starts
        // collecting as soon as the instance is built.
        launch {
            eschatEventListener.events.collect { event ->
                when (event) {
                    is ESChatEvent.ListUpdated -> {
                        // Other list types end only this event's lambda, and collection goes on
                        // with the next event.
                        val contactList = event.list as? ContactList
                            ?: return@collect
                        Debugger.i(TAG, "new contact list size=${contactList.entryCount} count=${subscriptionCount.value}")
                        // A shared flow with no replay or buffer drops a list when nothing
                        // collects, and otherwise suspends until every collector takes it.
                        emit(contactList)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Holds the search string from when it was scheduled, so a later filter change does not alter
     * what expired reports.
     */
    inner class ContactSearchTask(var filterString: String?) : ExpiringTimerTask() {
        override fun expired() {
            Debugger.s(TAG, "ContactSearchTimerTask expired. filterString=$filterString")
            // If no callback is set yet, the expiry is lost.
            filterString?.let { callback?.onFilterString(it) }
        }
    }

    @Keep
    enum class FilterType {
        ALL_CONTACTS,
        RADIO_CONTACTS,
        STANDARD_CONTACTS
    }

    override fun setAllowLocalMatch(allowLocal: Boolean) {
        allowLocalMatch = allowLocal
    }

    override fun getFilterString(): String? {
        return filterString
    }

    override fun isAllowLocalMatch(): Boolean {
        return allowLocalMatch
    }

    override fun getFilterType(): FilterType? {
        return filterType
    }

    override fun setFilterType(type: FilterType?) {
        filterType = type
    }

    /**
     * Unlike applyFilterString, this leaves existing search results in place.
     */
    override fun setFilterString(s: String?) {
        val useString = if (s.isNullOrEmpty()) "" else s.trim()
        Debugger.s(TAG, "setting filterString=$filterString")
        filterString = useString
    }

    fun applyFilterString(s: String?) {
        // Only the ends are trimmed, so inner repeated spaces survive and later split into empty
        // terms.
        val useString = if (s.isNullOrEmpty()) null else s.trim()
        Debugger.s(TAG, "setting filterString=$filterString")
        filterString = useString ?: ""

        searchResults.clear()
    }

    /**
     * A null filter type accepts every entry, like ALL_CONTACTS.
     */
    fun matchesFilter(entry: ContactList.Entry): Boolean {
        return when (filterType) {
            FilterType.RADIO_CONTACTS -> isRadioContact(entry)
            FilterType.STANDARD_CONTACTS -> !isRadioContact(entry)
            else -> true
        }
    }

    override fun filterContacts(list: ContactList): ArrayList<EntryItem> {
        Debugger.v(TAG, "filter")
        val clone = list.clone()
        val entries = ArrayList<EntryItem>().apply {
            if (clone.entryCount > 0) {
                clone.entries.forEach { add(EntryItem(it as ContactList.Entry)) }
            }
        }

        // With no filter string set, every entry is returned sorted and none of the selected flags
        // are touched.
        val filterString = filterString ?: run {
            sortEntries(entries)
            return entries
        }

        Debugger.s(TAG, "filterContactForString filterStringIn=$filterString entries.size=${entries.size}")
        // This set never shrinks, so every entry is returned. The filter only sets selected flags.
        val latestEntries = HashSet(entries)

        // Terms come from splitting on single spaces, so an empty term is possible, and it matches
        // any entry with a non-null label field and every department.
        for ((termIndex, theString) in filterString.split(" ").withIndex()) {
            Debugger.v(TAG, "filterOnConstraint filterType=$filterType")
            val newSelectedUsers = HashSet<EntryItem>()

            // Keep only the entries allowed by the current filter type
            val filteredEntries = latestEntries.filter { entry -> matchesFilter(entry.entry) }

            // Match the term against names, phone number, e-mail address and customer
            val filteredLabelEntries = filteredEntries.filter { entryItem ->
                val entry = entryItem.entry
                listOf(entry.firstName, entry.username, entry.lastName, entry.phoneNumber, entry.emailAddress,
                       entry.customer).any { it?.contains(theString, ignoreCase = true) == true }
            }

            newSelectedUsers.addAll(filteredLabelEntries)

            // Get all users that might be under the department names that match this string
            val contactList = if (ServiceBindingManager.bound) {
                // When the service is unbound, no department matching is done and only the label
                // matches count.
                ServiceBindingManager.binder?.service?.coreManager?.contactList
            } else {
                null
            }
            val deptList = contactList?.departmentList?.departments ?: emptyArray<DepartmentList.Department>()
            val filteredDepartments = deptList.filter { it.name.contains(theString, ignoreCase = true) }

            filteredDepartments.forEach { department ->
                getContactList()?.getEntriesUnderDepartment(department.dId)?.let { entriesUnder ->
                    val ids = entriesUnder.filter { matchesFilter(it) }.map { it2 -> it2.id }
                    // Only entries already in this list are added, so department members missing
                    // from the list given to this method are ignored.
                    newSelectedUsers.addAll(latestEntries.filter { it.entry.id in ids })
                }
            }

            // The first term sets every flag by whether the entry matched it
            if (termIndex == 0) {
                // Example for "ann smi": Ann Smith matches both terms and stays false, Ann Lee
                // misses "smi" and ends true, and Bob misses "ann" and is true from the first
                // term.
                latestEntries.filter { it in newSelectedUsers }.forEach { it.selected = false }
            }
            // Later terms only add flags, so the final selected state is true for entries that
            // did not match at least one term.
            latestEntries.filter { it !in newSelectedUsers }.forEach { it.selected = true }
        }

        entries.clear()
        entries.addAll(latestEntries)
        sortEntries(entries)

        // Search results are appended unsorted after the divider, and only for a non-empty filter.
        if (filterString.isNotEmpty() && searchResults.isNotEmpty() && allowLocalMatch) {
            entries.add(dividerEntry)
            entries.addAll(searchResults)
        }

        return entries
    }

    /**
     * Returns Unit when the request reached the core service, and null when unbound or without a
     * core manager, so callers can tell whether it was sent.
     */
    fun setDndState(contactEntry: ContactList.Entry, state: Boolean): Unit? {
        return if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.let { service ->
                service.setDnd(DndState(contactEntry, state))
                Unit
            }
        } else {
            null
        }
    }

    fun sortEntries(list: ArrayList<EntryItem>) {
        // Sorts in place, in the order ContactComparator gives when built with this use case.
        list.sortWith(ContactComparator(this))
    }

    override fun queryFilter(
        filter: String?,
        searchDelayInMs: Long,
        allowLocalMatch: Boolean,
    ) {
        Debugger.s(TAG, "queryFilter filter=$filter allowLM=$allowLocalMatch")
        applyFilterString(filter)

        // cancelSearchTask leaves the field set, so this cancels the stored task on each call.
        searchTask?.let {
            cancelSearchTask()
        }

        Debugger.s(TAG, "search searchString=$filterString allowLM=$allowLocalMatch")
        // applyFilterString has just made filterString non-null, so this block always runs.
        filterString?.let { searchString ->
            if (searchString.isNotEmpty() && (searchString.length > 2 || searchDelayInMs == 0L) && allowLocalMatch) {
                searchTask = ContactSearchTask(searchString)
                // When unbound the task is created but never scheduled, so no callback arrives for
                // this query.
                if (ServiceBindingManager.bound) {
                    ServiceBindingManager.binder?.service?.coreManager?.let { service ->
                        service.util.timer.schedule(searchTask, searchDelayInMs)
                    }
                }
            } else {
                callback?.onFilterString(searchString)
            }
        }
        // The field is updated only after the search decision, and filterContacts reads it when
        // deciding to append results.
        this.allowLocalMatch = allowLocalMatch
    }

    override fun setContactSearchEnabled(enabled: Boolean) {
        contactSearchEnabled = enabled
    }

    override fun isContactSearchEnabled(): Boolean {
        return contactSearchEnabled
    }

    override fun onSearchResults(list: ArrayList<ListManagementResponse.LmEntry>) {
        Debugger.i(TAG, "observeContactSearchResults searchResults.size=${list.size}")

        // Reset the search results
        applyFilterString(getFilterString())

        list.forEach {
            val entry = ContactList.Entry()
            entry.firstName = it.first
            entry.lastName = it.last
            entry.username = it.name
            entry.id = it.id
            // Results are only stored here. They show up on the next filterContacts call.
            searchResults.add(EntryItem(entry, isSearchResult = true))
        }
    }

    override fun removeSearchResult(entry: ContactList.Entry) {
        // Every result sharing the entry's id is dropped, and the list is replaced by a new one.
        searchResults = ArrayList(searchResults.filter { theEntry -> theEntry.entry.id != entry.id })
    }

    override fun setFavoriteContact(entry: ContactList.Entry, state: Boolean) {
        if (ServiceBindingManager.bound) {
            val cs = ServiceBindingManager.binder?.service?.coreManager ?: return
            Debugger.s(TAG, "setFavoriteContact name=${entry.username}, state=$state")
            cs.favoriteManager?.setFavorite(entry, state)
        }
    }

    override fun submitEntries(entries: Array<ContactList.Entry>) {
        if (!ServiceBindingManager.bound) return
        val cs = ServiceBindingManager.binder?.service?.coreManager ?: return

        val favManager = cs.favoriteManager ?: return
        // The favorites client's connection is cast to ConnectionHolder to get its submitter.
        val submitter = (favManager.client.connection as ConnectionHolder).submitter
        if (submitter != null) {
            // Submission is posted to the submitter's queue, so this returns before the entries
            // are sent.
            submitter.queue.post(SubmitEntriesTask(submitter, entries))
        } else {
            // Without a submitter, the favorites listener is given result 17 with no data instead.
            favManager.listener.onResult(17, null)
        }
    }

    override fun cancelSearchTask() {
        if (ServiceBindingManager.bound) {
            // Does nothing while unbound, so a task scheduled earlier keeps running.
            ServiceBindingManager.binder?.service?.coreManager?.let { service ->
                service.util.cancelTimer(searchTask)
            }
        }
    }

    override fun getEntryByUid(uid: Int): ContactList.Entry? {
        if (ServiceBindingManager.bound) {
            val cs = ServiceBindingManager.binder?.service?.coreManager ?: return null
            // Null when unbound, when there is no core manager, or when it has no contact list
            // yet.
            return cs.contactList?.getEntryByUid(uid)
        }

        return null
    }

    override fun getContactList(): ContactList? {
        var contactList: ContactList? = null
        if (ServiceBindingManager.bound) {
            contactList = ServiceBindingManager.binder?.service?.coreManager?.contactList
        }

        return contactList
    }

    override fun setCallback(callback: ContactListApi.Callback) {
        this.callback = callback
    }

    override fun getContactListFlow(): SharedFlow<ContactList> {
        return contactListFlow
    }

    companion object {
        private const val TAG = "CLUC"

        /**
         * Returns false only when the contactEntry has presence enabled and its presence value is 0 or 8.
         *
         * @param contactEntry the contactEntry to consider.
         */
        @JvmStatic
        fun isPresenceVisible(contactEntry: ContactList.Entry): Boolean {
            val presence = contactEntry.presence
            // && binds before ||, so an entry without presence is always visible. Presence 8 with
            // hasPresence true gives false, and presence 3 gives true.
            return presence != 8 && presence != 0 || !contactEntry.hasPresence
        }
    }
}
