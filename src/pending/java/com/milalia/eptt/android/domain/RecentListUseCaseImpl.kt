/*
 * Implements RecentListUseCase as thin pass-through calls to the recent-call store and list
 * manager of the bound service's core manager. Each method first checks the binding and, when the
 * service or store is unavailable, does nothing or returns null, false or an empty list. Only
 * getRecentCalls is a suspend function; it switches to the background dispatcher before reading
 * the store.
 */
package com.milalia.eptt.android.domain

import app.injection.ServiceBindingManager
import com.milalia.eptt.jcommon.Debugger
import d8.RecentCallItem
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.RecentListUseCase
import kotlinx.coroutines.withContext
import dispatch.CoroutineDispatchers
import app.call.RecentCall

internal class RecentListUseCaseImpl(
    private val commonUseCase: CommonUseCase,
    private val dispatcher: CoroutineDispatchers
) : RecentListUseCase {

    override fun deleteAllRecentCalls() {
        if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.let {
                Debugger.i(TAG, "deleteAllRecentCalls")
                it.recentCallStore?.deleteAll()
            }
        }
    }

    override fun deleteRecentCallById(id: Long) {
        if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.let {
                Debugger.i(TAG, "deleteRecentCallById $id")
                it.recentCallStore?.deleteById(id)
            }
        }
    }

    /**
     * Only the id of the given call is used, so the result is whatever the store holds under that
     * id, or null.
     */
    override fun findRecentCall(recentCall: RecentCall): RecentCall? {
        return if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.recentCallStore?.getById(recentCall.id)
        } else {
            null
        }
    }

    override fun getRecentCallById(id: Long): RecentCall? {
        return if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.recentCallStore?.getById(id)
        } else {
            null
        }
    }

    /**
     * Each stored call is wrapped as a RecentCallItem with false as its first argument; a missing
     * store gives an empty list, not null.
     */
    override suspend fun getRecentCalls(): List<RecentCallItem> = withContext(dispatcher.background()) {
        if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.recentCallStore?.getAll()?.map { recentCall ->
                RecentCallItem(false, recentCall)
            } ?: listOf()
        } else {
            listOf()
        }
    }

    /**
     * Returns false when there is no configuration or the setting is absent, not only when it is
     * turned off.
     */
    override fun isMissedCallEndlessAlertEnabled(): Boolean {
        return commonUseCase.getConfiguration()?.missedCallEndlessAlert?.use == true
    }

    /**
     * Refreshes through the list manager with contact and group refresh both turned off; no result
     * is returned.
     */
    override fun reloadRecentCalls() {
        if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.sdk?.listManager?.refresh(
                refreshContact = false,
                refreshGroup = false
            )
        }
    }

    companion object {
        private const val TAG = "RLUSC"
    }

}
