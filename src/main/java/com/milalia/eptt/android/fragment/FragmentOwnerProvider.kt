/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.milalia.eptt.android.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override operator fun invoke(): Fragment {
        return fragment
    }
}
