package app.messaging

import app.calls.ui.ToolbarTitle
import com.milalia.eptt.android.common.MessageDetails

/**
 * The toolbar title of the remote-thread messaging screen, worked out from the thread's messages.
 */
interface RemoteContactUseCase {
    fun emitToolBarTitle(toolBarTitle: ToolbarTitle)

    /** Fetches the first message of the cached remote thread and sets the title from it. */
    suspend fun getRemoteThreadMessRxMetaData()

    fun setRemoteThreadTitleBar(message: MessageDetails?)

    fun setRemoteToolBarTitle(remoteThread: Boolean, refreshToolBar: Boolean)
}
