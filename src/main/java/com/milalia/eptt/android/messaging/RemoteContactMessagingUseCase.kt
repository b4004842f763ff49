/*
 * Tracks whether the remote-thread message screen is open and builds its toolbar title from the
 * participants of that thread's first stored message. setRemoteToolBarTitle sets the remote-thread
 * and refresh flags and resets the title to the unknown-state text. getRemoteThreadMessRxMetaData
 * loads the first message of the thread named by cachedMessageId, which MessageRepo stores only
 * while the remote flag is set. setRemoteThreadTitleBar then drops the user's own id, formats the
 * other names and emits the title. Once a real name is shown, it clears the remote flag, so later
 * sends are no longer cached.
 */
package com.milalia.eptt.android.messaging

import app.messaging.RemoteMessageKey
import app.messaging.RemoteContactUseCase
import app.network.MessageUseCase
import app.network.ConfigurationUseCase
import dispatch.CoroutineDispatchers
import app.calls.ui.ToolbarTitle
import com.milalia.eptt.android.R
import com.milalia.eptt.android.common.MessageDetails
import com.milalia.eptt.android.common.ui.ParticipantNames
import com.milalia.eptt.jcommon.Debugger
import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * toolBarTitle keeps the last built title, so copies made from it carry over its resId.
 */
class RemoteContactMessagingUseCase @Inject constructor(
    private val cxt: Context,
    private val messageUsc: MessageUseCase,
    private val commonUsc: ConfigurationUseCase,
    internal val appScope: CoroutineScope,
    private val dispatcher: CoroutineDispatchers
) :
    RemoteContactUseCase {

    //flag to check if we are in remote thread messaging screen
    val remoteThreadFlag = AtomicBoolean(false)

    //flag to update the toolBarTitle
    val refreshToolBarFlag = AtomicBoolean(false)

    //this is to cache the outgoing remote thread messages
    var cachedMessageId =
        RemoteMessageKey(-1, -1)

    //update the toolBarTitle :From callTitle to toolBarTitle
    private var toolBarTitle = ToolbarTitle(
        resId = -1,
        string = cxt.getString(R.string.unknown_call_state)
    )

    /**
     * Replay of 1 gives a late collector the most recent title.
     */
    internal val toolBarTitleFlow = MutableSharedFlow<ToolbarTitle>(
        replay = 1
    )

    override fun emitToolBarTitle(toolBarTitle: ToolbarTitle) {
        Debugger.i(TAG, "emitToolBarTitle=${toolBarTitle.string}")
        // Emits in a new coroutine on the main dispatcher, so the call returns before collectors
        // see the title.
        appScope.launch(dispatcher.main) {
            toolBarTitleFlow.emit(toolBarTitle)
        }
    }

    override suspend fun getRemoteThreadMessRxMetaData() {
        Debugger.i(TAG,"getRemoteThreadMessRxMetaData")
        // Reads only the first stored message of the cached thread; while cachedMessageId is still
        // at its -1 start, that thread id is used as it stands.
        messageUsc.getMessagesByContext(
            context = cachedMessageId.contextThreadId,
            start = 0,
            size = 1
        )?.let {
            // firstOrNull() gives null if a non-null but empty list comes back.
            setRemoteThreadTitleBar(it.firstOrNull())
        } ?: Debugger.w(TAG,"getRemoteThreadMessRxMetaData null messages")

    }

    override fun setRemoteThreadTitleBar(message: MessageDetails?) {
        Debugger.i(TAG,"setRemoteThreadTitleBar toolBarTitle=${toolBarTitle.string}")
        val uiParticipants = mutableListOf<String>()

        // A null message or empty receivers give null, and only the warning is logged.
        val participants = message?.receivers?.takeIf {
            it.isNotEmpty()
        }?.let { toList ->
            toList.filter {
                it.uid != commonUsc.getUserId()
            }
        }

        // If every receiver is the user, the list is empty and the title is left unchanged.
        participants?.takeIf { it.isNotEmpty() }?.let { list ->
            list.forEach {
                uiParticipants.add(
                    ParticipantNames.formatMessageParticipant(it)
                )
            }

            // Example: names "A" and "B" give "A,B"; a single name is used alone.
            toolBarTitle = if (uiParticipants.isNotEmpty()) {
                if (uiParticipants.size > 1) {
                    toolBarTitle.copy(string = uiParticipants.joinToString(separator = ","))
                } else {
                    toolBarTitle.copy(string = uiParticipants[0])
                }
            } else {
                toolBarTitle.copy(
                    resId = R.string.contact_info_not_available
                )
            }

            with(toolBarTitle.string) {
                // The comparison ignores case; a title still equal to the unknown-state text keeps
                // the remote flag set.
                if (this.isNotEmpty() && !this.equals(cxt.getString(R.string.unknown_call_state),true)) {
                    remoteThreadFlag.set(false)
                }
            }
            emitToolBarTitle(toolBarTitle)
            Debugger.i(TAG, "setRemoteThreadTitleBar toolBarTitle=${toolBarTitle.string}")
        } ?: Debugger.w(TAG,"setRemoteThreadTitleBar null mess rx")
    }

    override fun setRemoteToolBarTitle(remoteThread: Boolean, refreshToolBar: Boolean) {
        Debugger.i(
            TAG,
            "setRemoteToolBarTitle : remoteThread=$remoteThread refreshToolBar=$refreshToolBar"
        )
        // Both flags are set before the reset title is emitted, whatever values are passed.
        remoteThreadFlag.set(remoteThread)
        refreshToolBarFlag.set(refreshToolBar)
        emitToolBarTitle(
            ToolbarTitle(
                resId = -1,
                string = cxt.getString(R.string.unknown_call_state)
            )
        )
    }

    companion object {
        private const val TAG = "RCUSC"
    }

}
