package com.milalia.eptt.android.messaging

import com.milalia.eptt.jcommon.Debugger
import state.LoadResult
import state.MessPaging

internal suspend fun MessageRepo.loadPrevMessages(paging: MessPaging): LoadResult {
    val cxtId = paging.cid
    Debugger.i(
        "MESSREPO", "loadPrevMessages : messPos = ${paging.pos} and cxtId = ${cxtId}" +
                " loadEndPos=${loadResult.lastMessageIndex}"
    )
    // Steps one page back from lastMessageIndex, clamped at 0; with index 30 and page size 20,
    // startPos is 10.
    val startPos = (loadResult.lastMessageIndex - pageConfig.pageSize).takeIf { it >= 0 } ?: 0
    // Near the start, the page shrinks to what remains: index 12 with page size 20 gives size 12.
    val pageSize = pageConfig.pageSize.takeIf { loadResult.lastMessageIndex >= it } ?: loadResult.lastMessageIndex
    Debugger.i(
        "MESSREPO", "loadPrevMessages : messPos = ${paging.pos} loadEndPos=${loadResult.lastMessageIndex}" +
                " startPos =${startPos} pageSize=${pageSize}"
    )
    // active blocks a second load while one is running; the list is hidden in both branches.
    if (!loadResult.hasPageDown || active || !isValidLoadParams(
            cid = cxtId, startPos = startPos,
            size = pageSize
        )
    ) {
        // emit invisible paylaod
        Debugger.i(
            "MESSREPO",
            "loadPrevMessages : Invalid messPos ${paging.pos} or cxtId $cxtId or no mess were pulled"
        )
        emitUiState(ComposeState.MessListState(messListVisible = false))
    } else {
        emitUiState(ComposeState.MessListState(messListVisible = false))
        active = true
        messageUseCase.getMessages(
            cid = cxtId, startPos = startPos,
            size = pageSize,
            fromCache = true // load prev messages using cache
        )?.takeIf { it.isNotEmpty() }?.let { mList ->
            Debugger.i(
                "MESSREPO",
                "loadPrevMessages : no of messages pulled ${mList.size}"
            )
            setLoadResult(
                prependMessages(unsortedList = mList, paging = paging)
            )
        }
    }
    // Cleared on every path so a skipped or empty load never leaves loading blocked.
    active = false
    return loadResult
}
