/*
 * Shows group list rows of three kinds (divider, search result, group entry), each bound by its
 * own holder from a ChatGroupItem. setFilteredList drops filtered items, diffs what is left
 * against the current rows, replaces items and then takes the selector's attached state from the
 * fragment. selectGroup stores the list's entry with a matching channel number and marks the
 * selector attached. selectorAttachedState(false) notifies the GroupListCallback on
 * attachedStateRunner and clears the selection. Selection changes redraw every row with
 * notifyDataSetChanged.
 */
package com.milalia.eptt.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.ui.binding.ContainerBaseBinding
import com.milalia.eptt.android.R
import app.ui.binding.ImageButtonBaseBinding
import app.ui.binding.ImageCardBinding
import com.milalia.eptt.android.fragment.GroupListFragment
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.common.ListManagementResponse
import com.milalia.eptt.jcommon.Debugger
import app.diff.ChannelMemberDiffCallback
import app.events2.ActionDispatcher
import app.members.GroupMemberUtil
import app.chat.ChatGroupItem
import com.milalia.eptt.android.tunables.UiTunables
import ui.GroupItemDividerViewHolder
import app.menu2.GroupListListener
import app.network.ConfigurationUseCase

class GroupListAdapter(
    @JvmField
    val listener: GroupListFragment,
    @JvmField
    val entryRenderer: GroupMemberUtil,
    val filterRenderer: UiTunables,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Refreshed by selectorAttachedState and setFilteredList, the latter from the fragment.
     */
    @JvmField
    var attached = false
    /**
     * The JVM setter is renamed because setSelectedGroup below has the same JVM signature.
     */
    @set:JvmName("assignSelectedGroup")
    var selectedGroup: GroupList.Entry? = null
    /**
     * Targets are cast to GroupListCallback when an action runs.
     */
    @JvmField
    val attachedStateRunner: ActionDispatcher = ActionDispatcher()
    @JvmField
    val updateRunner: ActionDispatcher = ActionDispatcher()

    val items: ArrayList<ChatGroupItem> = ArrayList()
    val pendingItems: ArrayList<ChatGroupItem> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Dividers take precedence over search results; view types come from this adapter's and
     * ContactListAdapter's ViewType enums, and onCreateViewHolder compares against ContactListAdapter's.
     */
    override fun getItemViewType(position: Int): Int {
        // The divider check comes first, so an item flagged as both a divider and a search result
        // gets a divider row.
        return if (items[position].divider) {
            ViewType.DIVIDER.ordinal
        } else {
            if (items[position].searchResult) {
                ViewType.SEARCH_RESULT.ordinal
            } else {
                ContactViewType.CONTACT_ENTRY.ordinal
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any type other than these two ordinals, including unknown ones, falls through to a group
        // entry row.
        if (viewType == ContactViewType.DIVIDER.ordinal) {
            return GroupItemDividerViewHolder(
                this,
                DataBindingUtil.inflate<ContainerBaseBinding>(LayoutInflater.from(parent.context), R.layout.list_divider_item, parent, false)
            )
        } else {
            if (viewType == ContactViewType.SEARCH_RESULT.ordinal) {
                return GroupListViewHolderSearchResult(
                    this,
                    DataBindingUtil.inflate<ImageButtonBaseBinding>(LayoutInflater.from(parent.context), R.layout.list_search_item, parent, false)
                )
            } else {
                return GroupListViewHolderItem(
                    this,
                    DataBindingUtil.inflate<ImageCardBinding>(LayoutInflater.from(parent.context), R.layout.group_list_item, parent, false)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItemViewType(position)
        // The cast relies on every holder made in onCreateViewHolder being a
        // GroupListViewHolderBase.
        val vh = holder as GroupListViewHolderBase
        vh.bindGroup(items[position])
    }

    /**
     * Matching is by channel number, and the stored entry is the list's own object, not the
     * argument; when nothing matches, the selection stays unchanged but the selector is still
     * marked attached.
     */
    fun selectGroup(group: GroupList.Entry) {
        items.find { it.entry.channelNumber == group.channelNumber }?.let {
            Debugger.s("GLA", "select group " + it.entry.channelNumber)
            Debugger.s("GLA", "select group id=" + group.id + " name=" + group.name + " chanNum=" + group.channelNumber)
            setSelectedGroup(it.entry)
        }
        // Together with setSelectedGroup, a matched selection triggers two full redraws.
        selectorAttachedState(true)
    }

    fun selectorAttachedState(
        attached: Boolean
    ) {
        Debugger.s("GLA", "csmAttached $attached")
        this.attached = attached
        if (!attached) {
            // The callback runs while selectedGroup still holds the old entry, since it is cleared
            // on the next line.
            attachedStateRunner.dispatch { (it as GroupListCallback).onSelectorDetached() }
            setSelectedGroup(null)
        }
        notifyDataSetChanged()
    }

    suspend fun setFilteredList(
        list: ArrayList<ChatGroupItem>,
        configuration: ConfigurationUseCase
    ) {
        // The diff is computed against the non-hidden entries, which items then receives.
        // Hidden entries are not shown
        val visible = ArrayList(list.filter { !it.filtered })
        // The diff uses the previous rows, so it must be computed before items is emptied.
        val diff = DiffUtil.calculateDiff(ChannelMemberDiffCallback(items, visible, configuration))
        items.removeAll(items)
        items.addAll(visible)
        diff.dispatchUpdatesTo(this)
        // Unlike selectorAttachedState, this updates attached without a callback or a full redraw.
        attached = (listener as GroupListFragment).isSelectorAttached()
    }

    fun setSelectedGroup(
        group: GroupList.Entry?
    ) {
        // Passing null clears the selection; selectorAttachedState(false) does this.
        notifyDataSetChanged()
        selectedGroup = group
    }

    /** The ids of the groups the group list screen last loaded; a selection outside them is cleared. */
    val groupIdListLoadedPropertyHandler: ArrayList<Int> = ArrayList()

    /** View types of the rows, in the order of ContactListAdapter.ViewType's first two. */
    enum class ViewType {
        DIVIDER, SEARCH_RESULT, GROUP_ENTRY
    }

    /** Told about a group row's selection: its activated state, and the selector's detaching. */
    interface GroupListCallback {
        fun onGroupActivated(entry: GroupList.Entry, activated: Boolean)
        fun onActivatedChanged(activated: Boolean)
        fun onSelectorDetached()
    }

    /** Told when a search result is added to the list, the list is updated, or the search is dismissed. */
    interface ListManagementCallback {
        fun onAddEntry(entry: ListManagementResponse.LmEntry)
        fun onUpdate()
        fun onDismiss()
    }
}
