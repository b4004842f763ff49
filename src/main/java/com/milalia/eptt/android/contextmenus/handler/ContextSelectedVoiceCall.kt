/*
 * Starts a voice call through PhoneNumberFormatter to a contact fixed at construction, using the
 * recents fragment's context. Without a context it logs a warning and places no call.
 */
package com.milalia.eptt.android.contextmenus.handler

import app.menu2.GroupListListener
import app.snackbar.PhoneNumberFormatter
import com.milalia.eptt.android.di.base.BaseRecentListFragment
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.jcommon.Debugger

internal class ContextSelectedVoiceCall(private val contact: ContactList.Entry) : (GroupListListener) -> Unit {
    override fun invoke(listener: GroupListListener) {
        (listener as BaseRecentListFragment).context?.let {
            PhoneNumberFormatter.voiceCall(contact, it)
        } ?: run {
            Debugger.w("BaseRListFrag", "voiceCall null context")
        }
    }
}
