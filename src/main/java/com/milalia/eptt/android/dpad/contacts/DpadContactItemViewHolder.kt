/*
 * Binds one contact row of the list and handles clicks, focus and long-press menus on it. The
 * holder registers itself as all three listeners on the row root. A click toggles selection after
 * the adapter's listeners are consulted. A context menu request passes the row's contact and the
 * other selected contacts to the fragment's menu handler. bind draws the name, presence or blocked
 * icon, and star from the item.
 */
package com.milalia.eptt.android.dpad.contacts

import android.view.ContextMenu
import android.view.View
import com.milalia.eptt.android.adapter.ContactViewType
import com.milalia.eptt.android.common.ui.ParticipantNames
import com.milalia.eptt.jcommon.Debugger
import dpad.contacts.DpadContactListAdapter
import dpad.contacts.DpadFragmentHolder
import app.ui.binding.ConstraintImageTextBaseBinding
import app.chat.ChatContactItem
import app.snackbar.StatusIconMapper
import com.milalia.eptt.android.R
import util.hide
import util.show

class DpadContactItemViewHolder(
    private val adapter: DpadContactListAdapter,
    private val binding: ConstraintImageTextBaseBinding,
) : DpadContactViewHolder(adapter, binding),
    View.OnCreateContextMenuListener,
    View.OnClickListener,
    View.OnFocusChangeListener {
    companion object {
        val TAG = "DCLA"
    }

    init {
        with(binding.root) {
            setOnCreateContextMenuListener(this@DpadContactItemViewHolder)
            setOnClickListener(this@DpadContactItemViewHolder)
            onFocusChangeListener = this@DpadContactItemViewHolder
        }
    }

    /**
     * Does nothing but log when the base holder has no focused contact.
     */
    override fun onClick(v: View?) {
        focusedContact?.let {
            // The listener may refuse selecting one more contact
            var selectable = true
            adapter.pendingRequests.notify {
                // Only selecting a contact can be refused; a click on a contact that is already
                // selected goes to onContactClick and deselects it.
                if (!it.selected) {
                    selectable = canSelect(it)
                } else {
                    onContactClick(it)
                }
            }
            if (selectable) {
                it.selected = !it.selected
                v?.isSelected = it.selected
                // Rebinding the row makes bind set isSelected on the root from the new value.
                adapter.notifyItemChanged(adapterPosition)
            } else {
                Debugger.w(TAG, "onClick too many contacts. Don't select")
            }
        } ?: Debugger.i(TAG, "onClick contact entry is null")
    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?,
    ) {
        // The menu is built inside the notify callback, whose receiver is cast to
        // DpadContactFragment.
        focusedContact?.let { item ->
            adapter.pendingSelections.notify {
                val entry = item.entry
                val position = adapterPosition
                val isSearchResult = adapter.getItemViewType(position) == ContactViewType.SEARCH_RESULT.ordinal
                // Collects the other selected contacts, skipping this row's entry by id. With A
                // and B selected and the menu opened on B, the list is [A].
                val selections =
                    adapter.items
                        .filter { it.selected && it.entry.id != item.entry.id }
                        .map { it.entry }
                        .toCollection(ArrayList())
                val fragment = this as DpadContactFragment
                // When the menu is null, no menu is shown.
                menu?.let {
                    fragment.menuHandler.displayContextMenu(
                        it,
                        entry,
                        selections,
                        isSearchResult,
                        fragment.uiTunables.showActions,
                    )
                }
            }
        }
    }

    /**
     * Runs on both gaining and losing focus, because hasFocus is not checked.
     */
    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean,
    ) {
        Debugger.v(TAG, "onFocusChange contact item")
        updateFocusedContact()
    }

    override fun bind(item: ChatContactItem) {
        // Falls back to the contact_info_not_available string when the formatted name is empty.
        binding.labelView.text =
            ParticipantNames.formatContactEntry(item.entry, false).ifEmpty {
                binding.root.context.getString(R.string.contact_info_not_available)
            }

        val contact = item.entry
        binding.secondImage.apply {
            // Blocked status wins over presence. Otherwise the status icon is used when presence
            // is reported, and the default user icon when it is not.
            if (contact.blocked) {
                setBackgroundResource(R.drawable.user_blocked)
            } else if (contact.hasPresence || contact.presence == 2) {
                StatusIconMapper.setIconBackground(this, contact.presence)
            } else {
                setBackgroundResource(R.drawable.user_blue)
            }
        }

        binding.firstImage.apply {
            val callee = (adapter.fragmentHolder as DpadFragmentHolder)
                .fragment
                .domainService.defaultContactCallee
            // The default callee's star takes priority over the favorite star.
            when (contact.id) {
                callee?.id -> {
                    show()
                    setBackgroundResource(R.drawable.ic_star_default_callee)
                }

                else -> {
                    if (contact.favorite) {
                        show()
                        setBackgroundResource(R.drawable.ic_star_full)
                    } else {
                        // Hiding explicitly matters because a reused holder may still show the
                        // star of a previous contact.
                        hide()
                    }
                }
            }
        }

        with(binding.root) {
            isSelected = item.selected
        }
    }
}
