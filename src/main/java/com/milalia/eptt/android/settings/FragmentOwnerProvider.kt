/*
 * Hands back the wrapped fragment each time it is invoked.
 */
package com.milalia.eptt.android.settings

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val owner: Fragment) : Function0<Any> {
    override fun invoke(): Any = owner
}
