/*
 * Returns the host activity's view-model store at each call, so a detached fragment makes
 * requireActivity throw.
 */
package com.milalia.eptt.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider2(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
