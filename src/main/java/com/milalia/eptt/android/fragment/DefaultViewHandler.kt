/*
 * Forwards each emitted integer to the fragment as a view-pager position.
 */
package com.milalia.eptt.android.fragment

class DefaultViewHandler(
    private val fragment: TabFragment,
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        fragment.navigateToPosition(viewPagerPos = value)
    }
}
