/*
 * Turns an emitted index into a page change, using the view state tabViewModel holds for that
 * position.
 */
package com.milalia.eptt.android.fragment

class NavigateToTabEventsObserver(
    private val tabFragment: TabFragment
) : (Int?) -> Unit {

    override fun invoke(integer: Int?) {
        // A null index throws NullPointerException.
        val position = integer!!
        handlePageChange(
            tabFragment = tabFragment,
            position = position,
            viewState = tabFragment.tabViewModel.viewStateAt(position)
        )
    }
}
