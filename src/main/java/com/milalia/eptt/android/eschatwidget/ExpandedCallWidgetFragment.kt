/*
 * Shows the active channels inside an expanded call widget and turns taps, push-to-talk presses
 * and long presses on those rows into view-model calls and widget state changes. onCreateView
 * inflates the binding. onViewCreated builds the adapter, feeds it the active-channel map and
 * per-channel update events, and registers the fragment as the adapter's view-state listener and
 * touch-listener factory. onDestroyView reverses those registrations. The four view models are
 * scoped to the host activity, and the lateinit use cases and config manager must be assigned
 * before the view is created.
 */
package com.milalia.eptt.android.eschatwidget

import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.SimpleItemAnimator
import app.channel.list.ChannelActionListener
import app.channel.control.ChannelUpdatedEvent
import app.channel.list.ChannelListAdapter
import app.channel.list.TouchListenerFactory
import app.chat.ChatChannelItem
import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BaseWidgetFragment
import com.milalia.eptt.android.domain.emergency.EmergencyUseCase
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt.isCurrentFragmentTag
import com.milalia.eptt.android.util.messaging.MessagingDestination
import com.milalia.eptt.android.util.view.LinearLayoutManagerWithSmoothScroller
import com.milalia.eptt.android.viewmodel.CallViewModel
import com.milalia.eptt.android.viewmodel.ChannelListViewModel
import com.milalia.eptt.android.viewmodel.MessagingViewModel
import com.milalia.eptt.android.viewmodel.PttActivityViewModel
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.jcommon.Debugger
import app.config.ConfigManager
import app.util.DividerDecoration
import app.messaging.model.DefaultMessagingEvent
import app.messaging.model.MessagingEvent
import emergency.touch.EmergencyRxLongPressListener
import app.network.ConfigurationUseCase
import app.ui.binding.ConstraintRecyclerBinding
import androidx.databinding.DataBindingUtil
import app.view.state.CallWidgetViewState
import app.view.state.ComposeViewState

class ExpandedCallWidgetFragment : BaseWidgetFragment(), ChannelActionListener,
    TouchListenerFactory {

    /**
     * Passed to the adapter in onViewCreated, so it must be assigned before then; reading an
     * unassigned lateinit throws.
     */
    lateinit var commonUseCase: ConfigurationUseCase
    lateinit var configurationManager: ConfigManager

    /**
     * Obtained at activity scope through eschatViewModelFactory, so other fragments of the same
     * activity that ask for this type get this same instance.
     */
    private val messageViewModel: MessagingViewModel by activityViewModels { eschatViewModelFactory }
    private val callViewModel: CallViewModel by activityViewModels { eschatViewModelFactory }
    private val channelListViewModel: ChannelListViewModel by activityViewModels { eschatViewModelFactory }
    private val pttActivityViewModel: PttActivityViewModel by activityViewModels { eschatViewModelFactory }

    /**
     * Set in onCreateView; onViewCreated, onConfigurationChanged and onDestroyView all read it, so
     * none of them may run before inflation.
     */
    lateinit var binding: ConstraintRecyclerBinding
    lateinit var viewAdapter: ChannelListAdapter

    lateinit var emergencyUseCase: EmergencyUseCase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent and attachToParent false; the fragment manager attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.call_widget_frag, null, false)
        return binding.root
    }

    override fun onCreateItemMenu(
        menu: ContextMenu?,
        channel: ChatChannelItem,
        selected: Boolean
    ) {
        // do nothing...
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.list) {
            Debugger.i(LOG_TAG, "setup rv")
            viewAdapter = ChannelListAdapter(commonUseCase)
            layoutManager = LinearLayoutManagerWithSmoothScroller()
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            DividerDecoration(this)
            adapter = viewAdapter
        }

        // Each emission replaces the whole list with the map's values in the map's iteration
        // order; a null map is ignored and the previous list stays shown.
        channelListViewModel.activeChannels().observe(viewLifecycleOwner) { map ->
            map?.let {
                Debugger.v("CHLA", "setListData map")
                viewAdapter.setListData(it.values.toList())
            }
        }

        // Only ChannelUpdatedEvent is handled, refreshing the single row for its channelId; any
        // other event type is dropped.
        channelListViewModel.eventFlow.asLiveData().observe(viewLifecycleOwner) {
            (it as? ChannelUpdatedEvent)?.let { update -> viewAdapter.refreshItem(update.channelId) }
        }

        // onDestroyView removes this listener and clears the factory, so the adapter does not call
        // back into a fragment whose view is gone.
        viewAdapter.also {
            it.viewStateCache.addListener(this)
            it.touchListenerFactory = this
        }

        // Emits Unit on resetSignal each time the view is created; only the emission matters,
        // since the value carries no data.
        pttActivityViewModel.resetSignal.value = Unit
    }

    override fun onDestroyView() {
        viewAdapter.viewStateCache.removeListener(this)
        viewAdapter.touchListenerFactory = null
        messageViewModel.let { vm ->
            vm.keyBoardEvent.removeObserver { viewLifecycleOwner }
            vm.messagingEvent.removeObserver { viewLifecycleOwner }
        }
        binding.unbind()
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Sets the top margin of the list_320 constraint from the portrait margin dimension on
        // every configuration change, whatever the new orientation.
        binding.container.modifyConstraints(null) {
            getConstraint(R.id.list_320).layout.apply {
                with(R.dimen.call_widget_button_frame_margin_portrait) {
                    topMargin = resources.getDimension(this).toInt()
                }
            }
        }
    }

    // region ChannelActionListener
    /* Called when an item is click(ed) */
    override fun onItemClick(channel: ChatChannelItem) {
        channel.entry.let { entry ->
            fun logActivity(context: String) {
                Debugger.i(
                    LOG_TAG,
                    "onChannelClick ${entry.id} viewState=${appViewState.state.name},nested=${appViewState.state.nested}"
                )
            }
            logActivity("onChannelClick")
            Debugger.i(LOG_TAG, "collapseWidget")
            // Setting Unit on rawEventLive is the step logged as collapseWidget; long click raises
            // the same signal.
            pttActivityViewModel.rawEventLive.value = Unit
            // The widget is collapsed when the state is nested or is not a tab state; when both
            // hold, setCollapsed(true) runs twice before navigation.
            appViewState.takeIf { it.state.nested }?.also { orientationManager.setCollapsed(true) }
            if (!appViewState.state.tabState) {
                orientationManager.setCollapsed(true)
            }
            channelListViewModel.navigateToChannel(entry)
        }
    }

    /* Called whe nthe item's ptt button is pressed */
    override fun onItemFocus(channel: ChatChannelItem) {
        channelListViewModel.onTxButtonClick(channel.entry)
        // Marks the call widget as the recent view state after the transmit request is issued for
        // the channel.
        callViewModel.setRecent(CallWidgetViewState.instance)
    }

    override fun onItemSelect(channel: ChatChannelItem) {
        // Passes the entry's blocked flag to setRx along with the channel.
        channelListViewModel.setRx(channel, channel.entry.blocked)
    }

    override fun onItemMenu(channel: ChatChannelItem) {
    }

    /* Called when an item is long clicked */
    override fun onItemLongClick(channel: ChatChannelItem) {
        Debugger.i(LOG_TAG, "collapseWidget")
        pttActivityViewModel.rawEventLive.value = Unit
        /* If this is the active call, send a message to all other participants */
        if (channel.isSystemEntry && channel.isCurrentCall) {
            channel.call?.participants?.let {
                Debugger.i(LOG_TAG, "messageInCallAdhocParticipant")
                orientationManager.showState(
                    ComposeViewState.instance, true, messageViewModel.buildParticipantData(it)
                )
            }
        } else {
            fun FragmentActivity?.isCurrentFragment(name: String) = this?.let { isCurrentFragmentTag(it, name) }
            fun GroupList.Entry.navigateToComposeScreen(currentFragmentIsCompose: Boolean) {
                Debugger.s(LOG_TAG, "navigateToComposeScreen ${this.id}")
                // Recovers the group id from the last messaging event only when its content data
                // is a GroupList.Entry; otherwise the value is -1.
                val prevGroupId = messageViewModel.messagingEvent.value?.let {
                    val content = it.getContent<MessagingEvent>()
                    content?.data as? GroupList.Entry
                }?.id ?: -1
                if (currentFragmentIsCompose) {
                    // Example: if compose last showed entry 7 and entry 7 is long-pressed again
                    // while compose is current, only the keyboard event is sent and the method
                    // returns before showState.
                    if (id == prevGroupId) {
                        Debugger.i(LOG_TAG, "showKeyBoard : showing the  keyboard here")
                        Debugger.i(LOG_TAG, "collapseWidget")
                        pttActivityViewModel.rawEventLive.value = Unit
                        messageViewModel.keyBoardEvent.value = DefaultMessagingEvent.instance
                        return
                    } else {
                        // A different group while compose is current expands the widget before
                        // compose is shown again for the new entry.
                        orientationManager.setCollapsed(false)
                    }
                }
                // Reached when compose is not current or the group changed; the compose args wrap
                // this entry with the GROUP_CHANNEL_LIST destination.
                orientationManager.showState(
                    ComposeViewState.instance,
                    true,
                    messageViewModel.createComposeArgs(
                        MessagingEvent(MessagingDestination.GROUP_CHANNEL_LIST, this)
                    )
                )
            }

            Debugger.i(LOG_TAG, "navigateToComposeScreen activity=$activity")
            // A null activity counts as compose not being the current fragment.
            channel.entry.navigateToComposeScreen(
                activity?.isCurrentFragment("compose") ?: false
            )
        }
    }
    // endregion ChannelActionListener

    override fun createTouchListener(channel: ChatChannelItem) =
        configurationManager.configuration?.let {
            // Returns null when the configuration is null; otherwise each call builds a new
            // EmergencyRxLongPressListener for that channel.
            EmergencyRxLongPressListener(channel, it, emergencyUseCase)
        }

    companion object {
        private const val LOG_TAG = "CWF"
    }
}
