/*
 * Displays a list of chat channels in a RecyclerView, and each row takes one of three layouts
 * chosen from the channel's flags. setChannels copies the incoming list, optionally dropping
 * auto-selected channels, and diffs it against the current list with ChannelDiffCallback. It then
 * replaces the stored list, rebuilds the id-to-position index and dispatches the changes.
 * onChannelChanged uses that index to rebind a single row. Row taps and context-menu requests are
 * passed to ChannelActionListener instances through a ListenerNotifier, and touchListenerProvider
 * supplies the duplex button's touch handling while a call is active.
 */
package com.milalia.eptt.android.adapter

import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.milalia.eptt.android.R
import com.milalia.eptt.android.model.ESChatChannel
import com.milalia.eptt.core.common.ListManagementResponse
import com.milalia.eptt.jcommon.Debugger
import contextmenu.ContextMenuTarget
import databinding.ChannelListItemBinding
import databinding.DividerItemBinding
import databinding.SearchResultItemBinding
import app.diff.ChannelDiffCallback
import format.DisplayNameFormatter
import listeners.ListenerNotifier
import touch.ChannelTouchListener
import com.milalia.eptt.android.domain.CommonUseCase
import java.util.HashMap

/**
 * filterHidden makes setChannels drop channels whose autoSelect is true; highlightBackground
 * paints each group-entry row's container black when it is bound.
 */
class ChannelListAdapter(

    private val filterHidden: Boolean,
    private val highlightBackground: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks raised by row views; they are delivered through the listeners notifier, never
     * called directly by holders.
     */
    interface ChannelActionListener {
        fun onChannelSelected(channel: ESChatChannel)

        fun onChannelInfoRequested(channel: ESChatChannel)

        fun onChannelActionRequested(channel: ESChatChannel)

        fun onChannelLongPressed(channel: ESChatChannel)

        fun onSearchResultSelected(channel: ESChatChannel)

        /**
         * isSearch is true when the row's view type is SEARCH_RESULT, so receivers can build a
         * different menu for search rows.
         */
        fun onContextMenuRequested(
            menu: ContextMenu,
            channel: ESChatChannel,
            isSearch: Boolean,
        )
    }

    /**
     * Consulted only when a group entry's channel has an active call; a null result means no touch
     * listener is installed by that bind.
     */
    fun interface TouchListenerProvider {
        fun getTouchListener(channel: ESChatChannel): ChannelTouchListener?
    }

    interface ListManagementCallback {
        fun onListRefreshed()

        fun onListCleared()

        fun onEntryChanged(entry: ListManagementResponse.LmEntry)
    }

    /**
     * The enum's ordinals serve as the integer view types, and both getItemViewType and
     * onCreateViewHolder compare by ordinal, so the two stay consistent if entries are reordered.
     */
    @Keep
    enum class ViewType {
        DIVIDER,
        SEARCH_RESULT,
        GROUP_ENTRY,
    }

    /**
     * Holds the copies made in setChannels, and it is the list the next diff treats as old.
     */
    private val channels = mutableListOf<ESChatChannel>()
    /**
     * Maps a channel's entry id to its index in channels, and it is rebuilt in full on every
     * setChannels call.
     */
    private val positionByChannelId = HashMap<Int, Int>()
    private val listeners = ListenerNotifier<ChannelActionListener>()
    /**
     * Records the channel and adapter position of the row whose context menu was most recently
     * opened.
     */
    private var contextMenuTarget = ContextMenuTarget<ESChatChannel>(null)

    var listManagementCallback: ListManagementCallback? = null
    var touchListenerProvider: TouchListenerProvider? = null

    /**
     * Base ViewHolder: handles binding to channel object,
     * configuring context menus
     */
    open inner class ChannelListViewHolderBase(
        val binding: ViewBinding,
    ) : RecyclerView.ViewHolder((binding as ViewDataBinding).root),
        View.OnCreateContextMenuListener {
        /**
         * Subclasses call super to register the context-menu listener; the divider holder does
         * not, so divider rows get no context menu.
         */
        open fun bind(channel: ESChatChannel) {
            binding.root.setOnCreateContextMenuListener(this)
        }

        override fun onCreateContextMenu(
            menu: ContextMenu,
            view: View,
            menuInfo: ContextMenu.ContextMenuInfo?,
        ) {
            // adapterPosition can be outside channels (for example -1 while the holder is being
            // detached); getChannel then returns null and no menu callback fires.
            val channel = getChannel(adapterPosition)
            if (channel != null) {
                listeners.notify {
                    onContextMenuRequested(
                        menu,
                        channel,
                        getItemViewType(adapterPosition) == ViewType.SEARCH_RESULT.ordinal,
                    )
                }
                // Set after listeners are notified, and only when a channel was found for the
                // position.
                contextMenuTarget = ContextMenuTarget(channel, adapterPosition)
            }
        }
    }

    inner class DividerViewHolder(
        binding: DividerItemBinding,
    ) : ChannelListViewHolderBase(binding) {
        override fun bind(channel: ESChatChannel) {
            // Nothing to bind
        }
    }

    inner class ChannelListViewHolderSearchResult(
        val layout: SearchResultItemBinding,
    ) : ChannelListViewHolderBase(layout) {
        /**
         * For an entry named "Ops" with alias "North", the label becomes "Ops", then
         * DisplayNameFormatter.name, then "North"; with no alias it is just "Ops".
         */
        override fun bind(channel: ESChatChannel) {
            super.bind(channel)
            val entry = channel.entry
            // Group name, followed by the external alias when there is one
            val alias =
                if (entry?.externalAlias.isNullOrEmpty()) "" else DisplayNameFormatter.name + entry?.externalAlias
            // A null entry or an empty name yields an empty string, which falls back to the
            // localized unknown label.
            layout.name.text =
                (if (entry != null) entry.getName() + alias else "").ifEmpty {
                    layout.root.context.getString(R.string.unknown)
                }
            // Tapping the row selects the channel, while the drop button reports the separate
            // search-result action.
            layout.container.setOnClickListener { listeners.notify { onChannelSelected(channel) } }
            layout.dropButton.setOnClickListener { listeners.notify { onSearchResultSelected(channel) } }
        }
    }

    inner class ChannelListViewHolderGroupEntry(
        val layout: ChannelListItemBinding,
    ) : ChannelListViewHolderBase(layout) {

        override fun bind(channel: ESChatChannel) {
            super.bind(channel)

            val entry = channel.entry

            layout.container.let { container ->

                if (highlightBackground) {
                    // The color is only ever set here, never reset, when the flag is on.
                    container.setBackgroundColor(container.context.getColor(R.color.black))
                }

                container.setOnClickListener { listeners.notify { onChannelSelected(channel) } }
            }

            // Group name, followed by the external alias when there is one
            val alias =
                if (entry?.externalAlias.isNullOrEmpty()) "" else DisplayNameFormatter.name + entry?.externalAlias
            layout.name.apply {
                setText(
                    (if (entry != null) entry.getName() + alias else "").ifEmpty {
                        layout.root.context.getString(R.string.unknown)
                    },
                )
            }

            // Group Icon
            layout.icon.let { icon ->
                icon.setImageResource(channel.typeIcon)
                // The tag keeps the drawable resource id readable from the view, since an
                // ImageView does not expose which resource it shows.
                icon.tag = channel.typeIcon
            }

            // Mail Icon
            layout.mail.let { mail ->
                if (channel.active) {
                    // Active channels show their mail icon, and tapping it requests channel info.
                    mail.setImageResource(channel.mailIcon)
                    mail.visibility = View.VISIBLE
                    mail.tag = channel.mailIcon
                    mail.setOnClickListener { listeners.notify { onChannelInfoRequested(channel) } }
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so the row layout does
                    // not shift between active and inactive channels.
                    mail.setImageResource(0)
                    mail.visibility = View.INVISIBLE
                }
            }

            // Status text
            layout.state.let { state ->
                state.text = layout.container.context.getString(channel.statusText)
                // statusText and statusColor are resource ids, resolved here through the
                // container's context.
                state.setTextColor(layout.container.context.getColor(channel.statusColor))
            }

            // DECORATOR ICON
            layout.decorator.let { icon ->
                icon.background = ContextCompat.getDrawable(icon.context, channel.indicatorDrawable)
                icon.tag = channel.indicatorDrawable
            }

            layout.highlight.let { highlight ->
                highlight.isEnabled = !channel.highlighted
                // The highlight view appears only for highlighted channels and is disabled while
                // shown.
                highlight.visibility = if (channel.highlighted) View.VISIBLE else View.GONE
            }

            val duplexButton = layout.duplex
            Debugger.s("CHLA", entry.name + " rx=" + channel.rxState)
            // SINGLE_CHANNEL_MODE hides the duplex button entirely; every other receive state
            // shows it.
            when (channel.rxState) {
                ESChatChannel.RxState.SINGLE_CHANNEL_MODE -> {
                    duplexButton.visibility = View.GONE
                }
                else -> {
                    duplexButton.visibility = View.VISIBLE
                    // INITIATE_ONLY enables the button only while the channel has a call; all
                    // other shown states enable it unconditionally.
                    val enabled =
                        if (channel.rxState == ESChatChannel.RxState.INITIATE_ONLY) channel.hasCall() else true
                    duplexButton.isEnabled = enabled
                    duplexButton.isFocusable = enabled
                    duplexButton.background = AppCompatResources.getDrawable(duplexButton.context, channel.rxIcon)
                    duplexButton.tag = channel.rxIcon
                    // The alert icon gets the emergency description string; otherwise the receive
                    // state's enum name is used.
                    duplexButton.contentDescription =
                        if (channel.rxIcon == R.drawable.alert) {
                            layout.root.context.getString(R.string.appium_rx_emergency)
                        } else {
                            channel.rxState.name
                        }

                    // The touch listener is cleared when no call is active, so a recycled view
                    // does not keep a previous channel's handler.
                    if (channel.call?.isActive() == true) {
                        touchListenerProvider?.getTouchListener(channel)?.let {
                            duplexButton.setOnTouchListener(it)
                        }
                    } else {
                        duplexButton.setOnTouchListener(null)
                    }

                    duplexButton.setOnClickListener { listeners.notify { onChannelActionRequested(channel) } }
                }
            }
            // TX blocked indicator
            layout.txBlocked.let { view ->
                view.isEnabled = !channel.txBlocked
                // Mirrors the highlight view: the indicator shows only when transmit is blocked
                // and is disabled while visible.
                view.visibility = if (channel.txBlocked) View.VISIBLE else View.GONE
            }

            // Transmit button
            layout.tx.let { tx ->
                tx.isEnabled = channel.canTransmit()
                tx.isFocusable = channel.canTransmit()
                Debugger.s("CHLA", "bind name=" + entry.name + ",isEnabled=(" + tx.isEnabled + ")")
                tx.background = AppCompatResources.getDrawable(tx.context, channel.txIcon)
                tx.tag = channel.txIcon
                tx.contentDescription =
                    if (tx.tag == R.drawable.tx_disabled_grey) {
                        layout.root.context.getString(R.string.appium_tx_disabled)
                    } else {
                        channel.txState.name
                    }
                // The click listener is attached only when canTransmit() allows it, and a tap
                // reports a long-press action to listeners.
                if (tx.isEnabled) {
                    tx.setOnClickListener { listeners.notify { onChannelLongPressed(channel) } }
                }
            }
        }
    }

    /**
     * Determines type of view to inflate based on item view type (divider, search result or group entry)
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Any type other than DIVIDER or SEARCH_RESULT gets the group-entry layout. Inflation
        // passes false because RecyclerView attaches the view itself.
        return if (viewType == ViewType.DIVIDER.ordinal) {
            val binding =
                DividerItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            DividerViewHolder(binding)
        } else if (viewType == ViewType.SEARCH_RESULT.ordinal) {
            val binding =
                SearchResultItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            ChannelListViewHolderSearchResult(binding)
        } else {
            val binding =
                ChannelListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            ChannelListViewHolderGroupEntry(binding)
        }
    }

    /**
     * Binds a `ChannelListViewHolderBase` to the channel data at the given position
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Every holder from onCreateViewHolder extends ChannelListViewHolderBase, so this cast
        // matches them all.
        val viewHolder = holder as ChannelListViewHolderBase
        val viewType = getItemViewType(position)
        val channel = channels[position]
        viewHolder.bind(channel)
    }

    /**
     * @return null if index is invalid
     */
    fun getChannel(position: Int): ESChatChannel? = if (position in channels.indices) channels[position] else null

    override fun getItemCount(): Int = channels.size

    /**
     * sub type of item view, inflated in the onCreateViewHolder,
     * using the given integer alias values.
     * Default View type is the GROUP_ENTRY.
     */
    override fun getItemViewType(position: Int): Int =
        when {
            // muted is checked first, so a channel that is both muted and pressable is shown as a
            // divider.
            channels[position].muted -> ViewType.DIVIDER.ordinal
            channels[position].pressable -> ViewType.SEARCH_RESULT.ordinal
            else -> ViewType.GROUP_ENTRY.ordinal
        }

    /**
     * Updates an existing channel in `channels`. This is a fast-pathed item update when external data
     * may have changed.
     *
     * @param  channelId Identifies the channel component that may have changed
     */
    fun onChannelChanged(channelId: Int) {
        Debugger.v("CHLA", "Update channel $channelId")
        // Ids absent from the index, such as filtered-out or removed channels, are ignored without
        // any rebind.
        val pos = positionByChannelId[channelId] ?: return
        // Re-bind the item at its known position
        notifyItemChanged(pos)
    }

    /**
     * Sets list content. The new data is compared via DiffUtil to perform fine-grained updates.
     */
    fun setChannels(
        data: List<ESChatChannel>,
        commonUseCase: CommonUseCase,
    ) {
        Debugger.v("CHLA", "setListData")

        val newChannels =
            if (filterHidden) {
                // Copy the channels that are not filtered out
                val res = mutableListOf<ESChatChannel>()
                // With filterHidden set, any channel whose autoSelect is true is dropped before
                // copying.
                val filtered = data.filterNot { it.autoSelect }
                for (ch in filtered) {
                    // Each kept channel is stored through copy(), and these stored items are what
                    // the next diff treats as the old list.
                    res.add(ch.copy())
                }
                res
            } else {
                // Copy all channels
                val res = mutableListOf<ESChatChannel>()
                for (ch in data) {
                    res.add(ch.copy())
                }
                res
            }

        // The diff must be computed before channels is cleared, because the callback is given this
        // same list as the old data.
        val diff =
            DiffUtil.calculateDiff(
                ChannelDiffCallback(channels, newChannels, commonUseCase),
            )
        channels.clear()
        channels.addAll(newChannels)
        // Rebuild id->position index
        rebuildPositionIndex()
        // Updates are dispatched only after the list and index hold the new data, so any rebinds
        // they trigger read new items.
        diff.dispatchUpdatesTo(this)
    }

    /**
     * If two channels share an entry id, the later index overwrites the earlier one.
     */
    private fun rebuildPositionIndex() {
        positionByChannelId.clear()
        channels.forEachIndexed { idx, ch ->
            positionByChannelId[ch.entry.id] = idx
        }
    }
}
