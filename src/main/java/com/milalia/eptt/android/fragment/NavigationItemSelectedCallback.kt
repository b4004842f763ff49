/*
 * Signs out through the host, passing true, when it is a PttActivity.
 */
package com.milalia.eptt.android.fragment

import androidx.fragment.app.FragmentActivity
import com.milalia.eptt.android.PttActivity

class NavigationItemSelectedCallback(
    private val host: FragmentActivity
) : () -> Unit? {
    override fun invoke(): Unit? {
        (host as? PttActivity)?.signOut(true)
        // Unit signals that sign-out ran; any other host gets null and nothing happens.
        return Unit.takeIf { host is PttActivity }
    }
}
