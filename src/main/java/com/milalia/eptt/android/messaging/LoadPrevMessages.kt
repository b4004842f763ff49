/*
 * Loads the page of older messages that ends at pagingState.nextPrevLoadStartPos and prepends it
 * through prependMessages, whose result becomes the new pagingState. The shared active flag stops
 * a second load from starting while one runs: it is set before the fetch and cleared after it.
 * Both paths emit PrevLoadState(false) before any fetch.
 */
package com.milalia.eptt.android.messaging

import com.milalia.eptt.jcommon.Debugger
import app.messaging.ConvLoadResult
import app.messaging.PrevLoadState
import app.messaging.PrevMessageLoad

internal suspend fun MessageRepo.loadPrevMessagesInternal(paging: PrevMessageLoad): ConvLoadResult {
    val cxtId = paging.threadId
    Debugger.i(
        "MESSREPO", "loadPrevMessages : messPos = ${paging.prevLoadStartPos} and cxtId = ${cxtId}" +
                " loadEndPos=${pagingState.nextPrevLoadStartPos}"
    )
    // The window is clamped at the start of the thread. For example, nextPrevLoadStartPos 12 with
    // pageSize 20 gives startPos 0 and size 12; 50 gives startPos 30 and size 20.
    val startPos = (pagingState.nextPrevLoadStartPos - pagingConfig.pageSize).takeIf { it >= 0 } ?: 0
    val pageSize = pagingConfig.pageSize.takeIf { pagingState.nextPrevLoadStartPos >= it } ?: pagingState.nextPrevLoadStartPos
    Debugger.i(
        "MESSREPO", "loadPrevMessages : messPos = ${paging.prevLoadStartPos} loadEndPos=${pagingState.nextPrevLoadStartPos}" +
                " startPos =${startPos} pageSize=${pageSize}"
    )
    // Skipped when no earlier items are flagged, a load is already running, or the parameters are
    // invalid.
    if (!pagingState.loadPrevItems || active || !isValidLoadParams(
            cid = cxtId, startPos = startPos,
            size = pageSize
        )
    ) {
        // emit invisible paylaod
        Debugger.i(
            "MESSREPO",
            "loadPrevMessages : Invalid messPos ${paging.prevLoadStartPos} or cxtId $cxtId or no mess were pulled"
        )
        emitUiState(PrevLoadState(false))
        return pagingState
    } else {
        emitUiState(PrevLoadState(false))
        active = true
        messageUseCase.getMessagesByContext(
            cxtId, startPos,
            pageSize
        )?.takeIf { it.isNotEmpty() }?.let { mList ->
            Debugger.i(
                "MESSREPO",
                "loadPrevMessages : no of messages pulled ${mList.size}"
            )
            // A null or empty result leaves pagingState as it was.
            pagingState = (
                prependMessages(mList.toTypedArray(), paging)
            )
        }
    }
    // Cleared after every load, also an empty one, so it never leaves loading blocked; a skipped
    // call returns above and leaves a running load's flag alone.
    active = false
    return pagingState
}
