/*
 * Feeds a RecyclerView with contact rows built from a private list of ContactItem copies, picking
 * one of three row layouts per item from its divider and search-result flags. The list changes
 * only through updateEntries, which clones the incoming items, diffs them against the current list
 * with DiffCallback, swaps the contents and then dispatches the diff so RecyclerView sees old and
 * new lists in step. View holders index entries with f() after a bounds check. Clicks, favorite
 * toggles, search selection and context menus are not handled here: they go out to
 * ContactActionListener, itemListener, searchListeners and contextMenuListeners.
 */
package com.milalia.eptt.android.adapter

import android.content.Context
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.milalia.eptt.android.R
import com.milalia.eptt.core.common.ContactList
import databinding.ContactListDividerBinding
import databinding.ContactListItemBinding
import databinding.ContactListSearchItemBinding
import diff.DiffCallback
import format.DisplayNameFormatter
import icons.PresenceIcons
import listeners.ListenerNotifier
import app.chat.ChatContactItem as ContactItem
import com.milalia.eptt.android.domain.CommonUseCase
import views.LayoutBinding

/**
 * displayMode is only compared against 3, in the contact row binding: at 3 or above the favorite
 * star shows its real state, and below that it is drawn transparent.
 */
class ContactListAdapter(
    private val actionListener: ContactActionListener,
    private val displayMode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @Keep
    enum class ViewType {
        DIVIDER, SEARCH_RESULT, CONTACT_ENTRY, UNKNOWN
    }

    /**
     * The adapter's own copy of the displayed items: updateEntries replaces it wholesale, and
     * every holder reads it through bounds-checked indexing.
     */
    private val entries = ArrayList<ContactItem>()
    private var selectedPositions = ArrayList<Int>()

    /**
     * Clicking a search row reports onSearchCompleted, and a search row's select button reports
     * onEntrySelected and then onSearchStarted.
     */
    val searchListeners = ListenerNotifier<SearchListener>()
    /**
     * Each registered listener adds to the same context menu in turn.
     */
    val contextMenuListeners = ListenerNotifier<ContextMenuListener>()
    interface ContactItemListener {
        fun onEntryClicked(item: ContactItem)
        fun onEntryLongClicked(item: ContactItem)
        fun onListEmptied()
    }

    interface SearchListener {
        fun onSearchStarted()
        fun onSearchCompleted()
        fun onEntrySelected(item: ContactList.Entry)
    }

    interface ContactActionListener {
        fun setFavorite(item: ContactList.Entry, favorite: Boolean)
        fun showMessage(message: Int)
        fun isFavoriteLocked(item: ContactList.Entry?): Boolean
        fun setSearching(searching: Boolean)
    }

    interface ContextMenuListener {
        fun populateContextMenu(menu: ContextMenu?, highlightedContact: ContactList.Entry?, selectedContacts: ArrayList<ContactList.Entry>, isSearch: Boolean)
    }

    /**
     * May stay null, and every call goes through ?., so clicks are then dropped.
     */
    var itemListener: ContactItemListener? = null

    /**
     * Uses the contact entry's id as the stable id, or -1 for an out-of-range position; for
     * example, position 5 in a 5-item list gives -1.
     */
    override fun getItemId(position: Int): Long {
        var id = -1L
        if (position in 0 until entries.size) {
            id = entries[position].contactEntry.id
        }
        return id
    }

    /**
     * A divider wins over a search result, so an item with both flags set becomes DIVIDER.
     * Out-of-range positions get UNKNOWN.
     */
    override fun getItemViewType(position: Int): Int {
        if (position in 0 until entries.size)
            return if (entries[position].isDivider) { ViewType.DIVIDER.ordinal } else {
                if (entries[position].isSearchResult) {
                    ViewType.SEARCH_RESULT.ordinal
                } else {
                    ViewType.CONTACT_ENTRY.ordinal
                }
            }
        return ViewType.UNKNOWN.ordinal
    }

    /**
     * Every holder created below extends ContactListViewHolderBase, so the cast holds; divider
     * holders keep the empty bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItemViewType(position)
        (holder as ContactListViewHolderBase).bind(entries[position])
    }

    /**
     * UNKNOWN and CONTACT_ENTRY both land in the else branch and get the full contact row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.DIVIDER.ordinal -> {
                val binding = ContactListDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ContactListViewHolderDivider(binding)
            }
            ViewType.SEARCH_RESULT.ordinal -> {
                val binding = ContactListSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ContactListViewHolderSearchItem(binding)
            }
            else -> {
                val binding = ContactListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ContactListViewHolderContactListItem(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return entries.size
    }

    /**
     * Click and context-menu wiring shared by all three row kinds; it is an inner class so holders
     * can reach the adapter's entries and listeners.
     */
    open inner class ContactListViewHolderBase(binding: LayoutBinding
    ) : RecyclerView.ViewHolder((binding as ViewDataBinding).root), View.OnCreateContextMenuListener {

        /**
         * A tap on a search row reports the click and ends the search. A tap on any other row
         * reports the click only while at least one entry is selected, so with no selection it
         * does nothing.
         */
        init {
            (binding as ViewDataBinding).root.setOnClickListener { view ->
                if (f() >= 0 && f() < entries.size) {
                    if (getItemViewType(f()) == ViewType.SEARCH_RESULT.ordinal) {
                        itemListener?.onEntryClicked(entries[f()])
                        searchListeners.notify { onSearchCompleted() }
                    } else if (hasSelection()) {
                        itemListener?.onEntryClicked(entries[f()])
                    }
                }
            }

            // Registering this holder makes a long press build the menu through
            // onCreateContextMenu.
            binding.root.setOnCreateContextMenuListener(this)
        }

        /**
         * Gives every context menu listener the pressed entry, all selected entries in list order,
         * and whether the row is a search result; an out-of-range index adds nothing to the menu.
         */
        override fun onCreateContextMenu(
                menu: ContextMenu?,
                v: View?,
                menuInfo: ContextMenu.ContextMenuInfo?
        ) {
            if (f() < 0 || f() >= entries.size) {
                return
            }
            val currentItem = entries[f()]

            contextMenuListeners.notify {
                populateContextMenu(menu, currentItem.contactEntry, ArrayList(entries.filter { it.selected }.map { it.contactEntry }), getItemViewType(f()) == ViewType.SEARCH_RESULT.ordinal)
            }
        }

        open fun bind(item: ContactItem) { }
    }

    private inner class ContactListViewHolderContactListItem(
            private val layout: ContactListItemBinding
    ) : ContactListViewHolderBase(layout) {

        /**
         * Looked up again on each access, so click handlers act on the entry at this row when
         * clicked rather than the one captured at bind time; null when the index is out of range.
         */
        private val currentItem: ContactItem? get() {
            var item: ContactItem? = null
            if (f() >= 0 && f() < entries.size) {
                item = entries[f()]
            }
            return item
        }

        fun setTagLabel(target: ImageView?, label: String) {
            target?.tag = label
        }

        /**
         * Reads the entry through currentItem; when that is null, each listener's block returns
         * early and the menu stays empty.
         */
        override fun onCreateContextMenu(
                menu: ContextMenu?,
                v: View?,
                menuInfo: ContextMenu.ContextMenuInfo?
        ) {
            val highlightedContact = currentItem?.contactEntry
            contextMenuListeners.notify {
                val highlightedContactL = highlightedContact ?: return@notify

                val selectedContacts = ArrayList(entries.filter { it.selected }.map { it.contactEntry })

                populateContextMenu(menu, highlightedContactL, selectedContacts, getItemViewType(f()) == ViewType.SEARCH_RESULT.ordinal)
            }
        }

        /**
         * If the formatted name is empty, the unknown string is shown instead.
         */
        override fun bind(item: ContactItem) {
            layout.contactName.text = DisplayNameFormatter.format(item.contactEntry, false).takeIf { it.isNotEmpty() } ?: layout.root.context.getString(R.string.unknown)

            // The lock check uses the item captured at bind, while the toggle uses currentItem. A
            // favorite gets the removing message and setFavorite false; a non-favorite gets the
            // adding message and true.
            layout.favoriteStar.setOnClickListener {
                if (!actionListener.isFavoriteLocked(item.contactEntry)) {
                    currentItem?.let {
                        if (it.contactEntry.favorite) {
                            actionListener.showMessage(R.string.removing_favorite)
                            actionListener.setFavorite(it.contactEntry, false)
                        } else {
                            actionListener.showMessage(R.string.adding_favorite)
                            actionListener.setFavorite(it.contactEntry, true)
                        }
                    }
                }
            }

            layout.root.isActivated = item.selected
            // Icon precedence: blocked comes first, then the radio icon for entries without
            // presence unless presence is 2, and otherwise the icon mapped from the presence
            // value.
            if (item.contactEntry.blocked) {
                layout.presenceIcon.setBackgroundResource(R.drawable.user_blocked)
                setTagLabel(layout.presenceIcon, layout.root.context.resources.getString(R.string.tag_presence_Blocked))
            } else if (!item.contactEntry.hasPresence && item.contactEntry.presence != 2) { // 2 is the in-call presence code
                layout.presenceIcon.setBackgroundResource(R.drawable.user_blue)
                setTagLabel(layout.presenceIcon, layout.root.context.resources.getString(R.string.tag_presence_Radio))
            } else {
                // If no icon is mapped for the presence value, the background from an earlier bind
                // of this recycled view stays, and the label set below replaces the tag either
                // way.
                val resourceId = PresenceIcons.iconsByPresence[item.contactEntry.presence]
                if (resourceId != null) {
                    layout.presenceIcon.setBackgroundResource(resourceId)
                    layout.presenceIcon.tag = resourceId
                }
                setTagLabel(layout.presenceIcon, getPresenceLabel(layout.root.context, item.contactEntry.presence))

            }

            // A locked default callee outranks a favorite, which outranks an empty star. Below
            // mode 3 the star is transparent and tagged empty, but its click listener stays set.
            if (displayMode >= 3) {
                if (layout.favoriteStar.visibility == View.INVISIBLE) {
                    layout.favoriteStar.visibility = View.VISIBLE
                }

                var imageResource: Int
                if (currentItem?.let { actionListener.isFavoriteLocked(it.contactEntry) } ?: false) { // Initialized and locked
                    imageResource = R.drawable.ic_star_default_callee
                    layout.favoriteStar.setTag(layout.root.context.resources.getString(R.string.tag_favStar_DefaultCallee))
                } else if (currentItem?.contactEntry?.favorite == true) { // Initialized and favorite
                    imageResource = R.drawable.ic_star_full
                    layout.favoriteStar.setTag(layout.root.context.resources.getString(R.string.tag_favStar_Full))
                } else { // Not null and not a favorite, or null
                    imageResource = R.drawable.ic_star_empty
                    layout.favoriteStar.setTag(layout.root.context.resources.getString(R.string.tag_favStar_Empty))
                }
                layout.favoriteStar.setImageResource(imageResource)
            } else {
                layout.favoriteStar.setTag(layout.root.context.resources.getString(R.string.tag_favStar_Empty))
                layout.favoriteStar.setImageResource(R.drawable.ic_star_transparent)
            }
        }
    }

    private inner class ContactListViewHolderSearchItem(
            private val layout: ContactListSearchItemBinding
    ) : ContactListViewHolderBase(layout) {
        override fun bind(item: ContactItem) {

            layout.itemLayout.isActivated = item.selected
            layout.contactName.text = DisplayNameFormatter.format(item.contactEntry, false).takeIf { it.isNotEmpty() } ?: layout.root.context.getString(R.string.unknown)
            // Each listener receives onEntrySelected and then onSearchStarted, in that order.
            layout.selectButton.setOnClickListener {
                searchListeners.notify {
                    onEntrySelected(item.contactEntry)
                    onSearchStarted()
                }
            }
        }
    }

    private inner class ContactListViewHolderDivider(binding: ContactListDividerBinding) : ContactListViewHolderBase(binding)

    /**
     * Linear scan by contact id that returns the first match's index, or -1 if no entry matches.
     */
    fun indexOfEntry(contactEntry: ContactList.Entry): Int {
        if (entries.isNotEmpty()) {
            for ((index, item) in entries.withIndex()) {
                if (item.contactEntry.id == contactEntry.id) {
                    return index
                }
            }
            return -1
        } else {
            return 0
        }
    }

    /**
     * The base click handler uses this to decide whether taps on rows other than search results
     * are forwarded.
     */
    fun hasSelection(): Boolean {
        return entries.any { it.selected }
    }

    /**
     * Items are rebuilt around contactEntry.clone() instead of keeping the caller's ContactItem
     * objects, with their flags carried over unchanged.
     */
    fun updateEntries(incoming: ArrayList<ContactItem>, presence: CommonUseCase) {
        val new = incoming.map {
            ContactItem(
                    it.contactEntry.clone(),
                    it.selected,
                    it.highlighted,
                    it.isSearchResult,
                    it.isDivider)
        }
        // The diff must be computed before entries is cleared, because DiffCallback receives that
        // same list. The dispatch comes after the swap so RecyclerView rebinds against the new
        // contents.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(entries, new, presence))
        entries.clear()
        entries.addAll(new)
        diffResult.dispatchUpdatesTo(this)
    }

    companion object {
        @JvmStatic
        fun getPresenceLabel(ctx: Context, presence: Int): String {
            return when (presence) {
                0 ->
                    ctx.resources.getString(R.string.tag_presence_Unavailable)
                1 ->
                    ctx.resources.getString(R.string.tag_presence_Available)
                2 ->
                    ctx.resources.getString(R.string.tag_presence_InCall)
                3 ->
                    ctx.resources.getString(R.string.tag_presence_DnD)
                4 ->
                    ctx.resources.getString(R.string.tag_presence_NotResponding)
                5 ->
                    ctx.resources.getString(R.string.tag_presence_Silent)
                6 ->
                    ctx.resources.getString(R.string.tag_presence_UrgentCommOnly)
                7 ->
                    ctx.resources.getString(R.string.tag_presence_CircuitCall)
                8 ->
                    ctx.resources.getString(R.string.tag_presence_SignedOut)
                else ->
                    ctx.resources.getString(R.string.tag_presence_Unknown)
            }
        }
    }
}
