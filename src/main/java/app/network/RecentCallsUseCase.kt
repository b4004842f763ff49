package app.network

import com.milalia.eptt.android.common.BaseCallHistEntry
import com.milalia.eptt.android.domain.RecentCallsStore
import com.milalia.eptt.android.viewmodel.ListRow

/**
 * The recent-call store as the recents view model uses it; RecentListUseCase implements it. The
 * store operations read and change the bound service's recents (RecentCallsStore).
 */
interface RecentCallsUseCase {

    /** The recent-call rows, the row with selectedId (-1: none) marked selected. */
    suspend fun getRecentCalls(selectedId: Long): List<ListRow>

    fun deleteAllRecentCalls() = RecentCallsStore.deleteAll()

    /** Clears the count of calls not yet seen in the recents list. */
    fun resetNewCallCount() = RecentCallsStore.dismissMissedCalls()

    /** The stored recent call with this id (its start time), null when there is none. */
    fun getRecentCall(id: Long): BaseCallHistEntry? = RecentCallsStore.get(id)

    /** Deletes the stored recent call with this id (its start time). */
    fun deleteRecentCallById(id: Long) = RecentCallsStore.delete(id)
}
