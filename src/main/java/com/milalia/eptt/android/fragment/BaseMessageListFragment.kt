/*
 * Shows a list of message conversations: it inflates the list layout, builds a MessageListAdapter
 * from the injected use cases and feeds it each new messageMetaData list through a DiffUtil diff.
 * Row taps and context-menu choices come back through the adapter and menuHandler, and a tap moves
 * the UI to the compose state unless selection mode is on. Deleting a row asks for confirmation,
 * starts the delete in the view model and removes the row locally at once. onCreateView assigns
 * messageBinding before onViewCreated uses it, and onDestroyView undoes the dispatcher
 * registration made in onViewCreated.
 */
package com.milalia.eptt.android.fragment

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import channels.AudioDevicesTask
import app.ui.binding.AbstractRecyclerBinding
import app.diff.MultiTypeDiffCallback
import app.keystore.StringUtil.newJob
import app.menu2.ChannelUpdateListener
import app.messaging.CanSendToGroupChecker
import app.messaging.ChatMessageMetaData
import app.messaging.MessageListUpdate
import app.messaging.MessageRepository
import app.network.Marker
import app.view.state.ComposeViewState
import app.view.state.MessageViewState

import androidx.recyclerview.widget.DiffUtil

import app.incall.TabLifecycleListener

import com.google.android.material.snackbar.Snackbar

import app.datetime.DateFormatter

import helpers.reportError
import extensions.applyListStyle
import app.text.Intrinsics

import com.milalia.eptt.android.R
import com.milalia.eptt.android.adapter.MessageListAdapter
import com.milalia.eptt.android.contextmenus.handler.MessageContextMenuHandler
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.domain.ContactListUseCase
import com.milalia.eptt.android.domain.GroupListUseCase
import com.milalia.eptt.android.domain.MessageUseCaseImpl
import com.milalia.eptt.android.managers.NewMessageIconManager
import com.milalia.eptt.android.messaging.MessageRepo
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt.showToastIfStarted
import com.milalia.eptt.android.util.messaging.MessagingDestination
import com.milalia.eptt.android.util.view.LinearLayoutManagerWithSmoothScroller
import com.milalia.eptt.android.viewmodel.MessageListViewModel
import com.milalia.eptt.jcommon.Debugger

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import dispatch.CoroutineDispatchers

private const val TAG = "BMESFR"

abstract class BaseMessageListFragment :
    BaseFragment(MessageViewState.INSTANCE),
    AudioDevicesTask, ChannelUpdateListener,
    CoroutineScope, TabLifecycleListener {
    /**
     * Scoped to this fragment and built by eschatViewModelFactory, so it lives as long as the
     * fragment, not just its view.
     */
    val _messageListVm: MessageListViewModel by viewModels { eschatViewModelFactory }

    @Inject
    lateinit var appManager: NewMessageIconManager
    @Inject
    lateinit var dateFor: DateFormatter
    @Inject
    lateinit var contactListUseCase: ContactListUseCase
    @Inject
    lateinit var groupListUseCase: GroupListUseCase
    @Inject
    lateinit var dispatcher: CoroutineDispatchers
    @Inject
    lateinit var groupMessBlocked: CanSendToGroupChecker
    @Inject
    lateinit var messRepo: MessageRepository
    @Inject
    lateinit var convThreadUsc: Marker
    lateinit var messageBinding: AbstractRecyclerBinding
    lateinit var messageListAdapter: MessageListAdapter
    @Inject
    lateinit var menuHandler: MessageContextMenuHandler

    /**
     * The getter runs on every access, so each launch on this scope gets whatever newJob() returns
     * plus the main dispatcher; these launches are not bound to viewLifecycleOwner's scope.
     */
    override val coroutineContext: CoroutineContext get() = newJob() + dispatcher.main

    override fun markAsRead(message: ChatMessageMetaData) {
        Debugger.i(TAG, "markedAsRead : marked as read")
        // A null cxtInfo and a lastUpdated of -1 both fall back to -1 and skip the update; the !!
        // on the next line relies on this check of the same property.
        if ((message.cxtInfo?.lastUpdated ?: -1L) != -1L) {
            _messageListVm.markAsRead(message.cxtInfo!!.lastUpdated)
            launch { _messageListVm.onMessageListUpdate(MessageListUpdate(false)) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Debugger.i(TAG, "setUpAdapter MessageListAdapter")
        messageListAdapter = MessageListAdapter(
            commonUsc,
            dateFor,
            menuHandler,
            requireContext(),
            convThreadUsc,
            groupListUseCase,
            contactListUseCase,
            viewLifecycleOwner.lifecycleScope,
            groupMessBlocked
        )
        // A tap on a row opens its conversation (onChannelUpdated).
        messageListAdapter.selectionHolder = this
        // Registered here and unregistered in onDestroyView, so each view creation registers once.
        menuHandler.primaryDispatcher.register(this)

        messageBinding.recyclerList.apply {
            layoutManager = LinearLayoutManagerWithSmoothScroller()
            applyListStyle()
            adapter = messageListAdapter
            // Focus for keys only: in touch mode the tabs' pager builds this page off screen, and a page it drops
            // holding the focus stays its focused child, from which its next layout places the pages (on Contacts).
            isFocusableInTouchMode = false
            requestFocus()
        }

        // Null emissions are ignored; the first non-null list hides textView.
        _messageListVm.messageMetaData.observe(viewLifecycleOwner) { it ->
            it?.let { newData ->
                Intrinsics.setViewVisible(messageBinding.textView, false)
                // The old items are copied before the diff because the same list is cleared and
                // refilled next; for example old [A,B] and new [A,C,B] dispatch one insert at
                // position 1.
                val adapter = messageListAdapter
                // Diff against a copy of the old items, then swap in the new list
                val diffResult = DiffUtil.calculateDiff(
                    MultiTypeDiffCallback(adapter.items.toList(), newData, 0)
                )
                adapter.items.clear()
                adapter.items.addAll(newData)
                diffResult.dispatchUpdatesTo(adapter)
                // The options menu is rebuilt because it may depend on the list contents.
                activity?.invalidateOptionsMenu()
            }
        }

        // A refresh is requested only if the LiveData already holds a list; with no value yet,
        // nothing is requested here.
        viewLifecycleOwner.lifecycleScope.launch {
            _messageListVm.messageMetaData.value?.let {
                _messageListVm.refreshMessages()
            }
        }

        messageViewModel.messageReadEvent.observe(viewLifecycleOwner) {
            Debugger.i(TAG, " messRead Event")
            // A read event reloads the list on this fragment's own scope.
            launch { _messageListVm.onMessageListUpdate(MessageListUpdate(false)) }
        }

        // Both the view model's actor and the repository's actor are closed; the cast throws
        // ClassCastException if messRepo is not a MessageRepo.
        messageViewModel.closeActorsEvent.observe(viewLifecycleOwner) { event ->
            if (event.closeActors) {
                Debugger.i(TAG, " observeCloseMessageActorEvent close")
                _messageListVm.closeActor()
                (messRepo as MessageRepo).closeActor()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        messageBinding =
            DataBindingUtil.inflate(inflater, R.layout.message_list_frag, container, false)
        return messageBinding.root
    }

    override fun messageClicked(message: ChatMessageMetaData) {
        // In selection mode taps only select, so navigation to the thread is skipped.
        if (!uiTunables.selectionMode) {
            viewLifecycleOwner.lifecycleScope.launch {
                // setMessagingThreadId runs first and its result is passed as the third argument
                // of the compose-state change.
                orientationManager.updateState(
                    ComposeViewState.instance,
                    true,
                    messageViewModel.setMessagingThreadId(MessagingDestination.MESSAGE_LIST, message)
                )
            }
        }
    }

    override fun onDestroyView() {
        // The read-event observers are dropped before the binding is unbound and the view is torn
        // down.
        messageViewModel.messageReadEvent.removeObservers(viewLifecycleOwner)
        menuHandler.primaryDispatcher.unregister(this)
        messageBinding.unbind()
        super.onDestroyView()
    }

    /**
     * Only items in group 3 are handled, and only when the adapter recorded a long-pressed item;
     * returning false lets other handlers process everything else.
     */
    final override fun onContextItemSelected(item: MenuItem): Boolean {
        if (messageListAdapter.lastState.data != null &&
            item.groupId == 3
        ) {
            Debugger.i(TAG, "context menu selected in messages fragment")
            menuHandler.onMenuItemSelected(
                item,
                messageListAdapter.lastState.data as ChatMessageMetaData,
                messageListAdapter.lastState.adapterPos
            )
            return true
        }
        return false
    }

    /**
     * Without a context neither the error report nor the toast is shown, but the view model state
     * is reset in every case.
     */
    fun showErrorAndReset() {
        context?.let {
            reportError(it, 2)
            activity?.let { activity -> showToastIfStarted(activity, getString(R.string.error_message), 0) }
        }
        _messageListVm.resetState()
    }

    override fun onMessageCountChanged(count: Int) {
        activity?.invalidateOptionsMenu()
    }

    /**
     * The new-message count is cleared on every resume; the cast fails if messageUseCase is
     * another implementation.
     */
    override fun onResume() {
        super.onResume()
        (_messageListVm.messageUseCase as MessageUseCaseImpl).resetNewMessageCount()
    }

    /**
     * The adapter row is removed right away while the delete runs on lifecycleScope, so the list
     * does not wait for the repository.
     */
    fun deleteMessageItem(message: ChatMessageMetaData, adapterPosition: Int) {
        deleteMessagesOrConversation(
            R.string.delete_conversation,
            R.string.confirm_delete_conversation,
            {
                lifecycleScope.launch {
                    _messageListVm.deleteMessage(message)
                }
                val adapter = messageListAdapter
                // Out-of-range positions are skipped: with 3 items, positions -1 and 3 remove
                // nothing.
                if (adapterPosition != -1 && adapterPosition < adapter.items.size) {
                    adapter.items.removeAt(adapterPosition)
                    adapter.notifyItemRemoved(adapterPosition)
                }
                // The snackbar needs an attached fragment; -1 is Snackbar's short duration. When
                // detached, only a warning is logged.
                context?.let {
                    Snackbar.make(
                        messageBinding.coordinatorRoot,
                        getString(R.string.deleted_message),
                        -1
                    ).show()
                } ?: run {
                    Debugger.w(
                        TAG,
                        "deleteMessageItem skip snackbar mid=${message.mid} adapterPos=$adapterPosition"
                    )
                }
            },
            "DELETE_CONVERSATION"
        )
    }

    /**
     * Wraps the shared yes/no dialog: the positive button runs onPositive, the negative button
     * does nothing, and tag identifies the dialog.
     */
    fun deleteMessagesOrConversation(
        title: Int,
        message: Int,
        onPositive: () -> Unit,
        tag: String
    ) {
        dialogFactory.showYesNoDialog(
            getString(title),
            getString(message),
            getString(R.string.yes),
            { onPositive() },
            getString(R.string.no),
            {},
            tag
        )
    }
}
