/*
 * A fragment that shows the channel list inside a collapsible widget and turns row actions into
 * channel, call and compose navigation. The adapter reports taps, TX-button presses and long
 * presses back through ChannelActionListener, and the fragment acts on the activity-scoped view
 * models and the navigator. Whenever the channel list or channel status LiveData changes, every
 * row is redrawn. Order matters: onCreateView must inflate the binding before onViewCreated reads
 * binding.list, and onViewCreated must create the adapter before onDestroyView unregisters from
 * it.
 */
package com.milalia.eptt.android.eschatwidget

import app.ui.binding.ConstraintRecyclerBinding
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import com.milalia.eptt.android.R
import com.milalia.eptt.android.adapter.ChannelListAdapter
import com.milalia.eptt.android.di.base.BaseWidgetFragment
import com.milalia.eptt.android.domain.channels.ChannelListUseCase
import com.milalia.eptt.android.model.ESChatChannel
import com.milalia.eptt.android.util.ext.hasBackStackEntry
import com.milalia.eptt.android.util.messaging.MessagingDestination
import com.milalia.eptt.android.util.view.LinearLayoutManagerWithSmoothScroller
import com.milalia.eptt.android.viewState.ViewState
import com.milalia.eptt.android.viewmodel.CallViewModel
import com.milalia.eptt.android.viewmodel.ChannelListViewModel
import com.milalia.eptt.android.viewmodel.MessagingViewModel
import com.milalia.eptt.android.viewmodel.PttActivityViewModel
import com.milalia.eptt.jcommon.Debugger
import com.milalia.eptt.android.domain.CommonUseCase
import messaging.KeyboardAction
import messaging.MessageTarget
import widget.RecyclerViewHelper

class CallWidgetFragment : BaseWidgetFragment(),
    ChannelListAdapter.ChannelActionListener {

    /**
     * Assigned in onCreateView and released by onDestroyView; reading it before inflation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ConstraintRecyclerBinding
    /**
     * Recreated on every onViewCreated, so each new view gets its own adapter and its own listener
     * registration.
     */
    lateinit var viewAdapter: ChannelListAdapter
    lateinit var callHelper: CommonUseCase

    /*
     * ViewModels are initialized so they are "lazy".  This means the
     * first time the ViewModel is referenced (such as from a function)
     * it will get initialized.
     */
    private val callViewModel: CallViewModel by activityViewModels { eschatViewModelFactory }
    /**
     * activityViewModels scopes these to the hosting activity, so other fragments built with the
     * same factory see the same state.
     */
    val channelListViewModel: ChannelListViewModel by activityViewModels { eschatViewModelFactory }
    val messageViewModel: MessagingViewModel by activityViewModels { eschatViewModelFactory }
    private val pttActivityViewModel: PttActivityViewModel by activityViewModels { eschatViewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent and without attaching, so the fragment manager can attach the
        // returned root itself.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.call_widget_frag, null, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Unregistering stops the adapter from calling back into a fragment whose view is gone.
        viewAdapter.listeners.unregister(this)
        messageViewModel.keyboardAction.removeObserver {
            collapseWidget()
        }
        messageViewModel.messageTarget.removeObserver {
            collapseWidget()
        }

        binding.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = binding.list
        Debugger.i(TAG, "setup rv")
        viewAdapter = ChannelListAdapter(false, false)
        recyclerView.apply {
            layoutManager = LinearLayoutManagerWithSmoothScroller(context)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            itemAnimator = null
            RecyclerViewHelper.configure(this)
            adapter = viewAdapter
        }
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed. Each
        // update redraws every row instead of diffing.
        channelListViewModel.channelList.observe(viewLifecycleOwner) {
            viewAdapter.notifyDataSetChanged()
        }
        channelListViewModel.channelStatus.observe(viewLifecycleOwner) {
            viewAdapter.notifyDataSetChanged()
        }
        viewAdapter.listeners.register(this)
        // The adapter is given the same use case instance that the view model holds.
        viewAdapter.channelListUseCase = channelListViewModel.channelListUseCase
        // Tells the activity the widget is visible. setValue must run on the main thread.
        pttActivityViewModel.widgetShown.setValue(Unit)
    }

    /**
     * On a configuration change, the max height is re-read from resources and applied only to the
     * list_320 constraint, so the list follows the dimension for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.container.modifyConstraints(null) {
            val maxHeight = resources.getDimension(R.dimen.widget_height_max).toInt()
            getConstraint(R.id.list_320).layout.heightMax = maxHeight
        }
    }

    override fun onContextMenuRequested(menu: ContextMenu?, channelSH: ESChatChannel?, pinned: Boolean) {
        /* NOP */
    }

    /**
     * The TX button makes this channel the transmit channel, tagged as a user selection with a
     * reason string. The Call view is requested only when no call is active, so an ongoing call
     * screen is not replaced.
     */
    override fun onChannelInfoRequested(channel: ESChatChannel) {
        channelListViewModel.channelListUseCase.setTxChannel(
            channel.entry.id,
            ChannelListUseCase.TxSelectionType.USER,
            "user pressed TX button"
        )
        if (!callViewModel.callStatus.isActive()) {
            callViewModel.requestedViewState.postValue(ViewState.Call)
        }
    }

    /******************* ChannelActionListener implementation *******************/
    override fun onChannelSelected(channel: ESChatChannel) {
        // Collapses the widget, closes a nested setting only when the view state flags one, then
        // resets the navigator. The posted channel comes from the use case's id map, so an id
        // missing from the map posts null.
        Debugger.i(TAG, "onChannelClick $channel")
        collapseWidget()
        if (callViewModel.viewState.value?.nestedSetting == true) navigator.navigation.closeNestedSetting(true)
        navigator.reset()
        channelListViewModel.selectedChannel.postValue(
            channelListViewModel.channelListUseCase.channelsById[channel.entry.id]
        )
    }

    override fun onChannelActionRequested(channel: ESChatChannel) {
        // Selection is delegated to the use case by id only; the fragment does not navigate.
        channelListViewModel.channelListUseCase.selectChannel(channel.entry.id)
    }

    override fun onChannelLongPressed(channel: ESChatChannel) {
        // The widget collapses before either branch runs, even when the ad hoc branch navigates
        // nowhere.
        collapseWidget()
        when {
            channel.isInCall() && channel.isAdhoc() -> {
                // If the call or its participants are null, the let block is skipped and nothing
                // navigates.
                channel.call?.getParticipants()?.let { participants ->
                    Debugger.i(TAG, "messageInCallAdhocParticipant")
                    navigator.navigation.navigate(
                        ViewState.Compose,
                        true, messageViewModel.setAdhocParticipants(participants),
                    )
                }
            }
            else -> {
                val destination = channel.entry
                Debugger.i(
                    TAG, "navigateToComposeScreen activity=${activity}"
                )
                Debugger.s(
                    TAG,
                    "navigateToComposeScreen ${destination.id}"
                )

                // A null activity counts as having no compose entry on the back stack.
                val fromStack = activity?.hasBackStackEntry("compose") ?: false
                // !fromStack means no compose screen left on back stack
                val currentGroupListChannelId =
                    messageViewModel.messageTarget.value?.content?.entry?.id ?: -1
                /*
                 * checking if channel id selected for message is the same as compose screen
                 * opened previously so that message can be typed without opening compose screen
                 */
                val valid = channel.entry.id == currentGroupListChannelId
                // if we have a valid compose backstack showKeyBoard without opening compose screen
                if (fromStack && valid) {
                    Debugger.i(TAG,
                        "showKeyBoard : showing the  keyboard here"
                    )
                    collapseWidget()
                    messageViewModel.keyboardAction.setValue(KeyboardAction.Show)
                    return
                } else {
                    // Worked example: the target id is 7 and compose is on the back stack.
                    // Long-pressing channel 7 shows the keyboard and returns. Long-pressing
                    // channel 9 resets the navigator first, then opens a new compose screen for 9.
                    if (fromStack && !valid) navigator.reset()
                }
                // setMessageTarget runs before navigate, so the new target is in the view model
                // when the Compose view opens.
                navigator.navigation.navigate(
                    ViewState.Compose, true,
                    messageViewModel.setMessageTarget(
                        MessageTarget(MessagingDestination.GROUP_CHANNEL_LIST, destination)
                    ),
                )
            }
        }
    }

    override fun onSearchResultSelected(channel: ESChatChannel) {
        /* NOP */
    }

    /**
     * Sends a Unit event through the activity-scoped view model. setValue requires the main
     * thread.
     */
    fun collapseWidget() {
        Debugger.i(TAG, "collapseWidget")
        pttActivityViewModel.collapseWidgetEvent.setValue(Unit)
    }

    companion object {
        const val defaultIndex = 0
        /**
         * The log tag for every Debugger call in this class.
         */
        private const val TAG = "CWF"
    }
}
