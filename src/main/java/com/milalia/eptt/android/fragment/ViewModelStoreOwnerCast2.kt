/*
 * Calls the supplied function each time and casts its result, throwing when it is null or not a
 * ViewModelStoreOwner.
 */
package com.milalia.eptt.android.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerCast2(
    private val owner: () -> Any?
) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner {
        return owner() as ViewModelStoreOwner
    }
}
