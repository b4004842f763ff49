/*
 * Shows each channel-list error as a short toast. It logs the error code, then resolves the
 * error's string resource through the fragment.
 */
package com.milalia.eptt.android.fragment

import android.widget.Toast
import com.milalia.eptt.android.domain.channels.ChannelListUseCase
import com.milalia.eptt.jcommon.Debugger

class ChannelListErrorHandler(
    private val fragment: TabFragment,
) : (ChannelListUseCase.Error) -> Unit {

    override fun invoke(it: ChannelListUseCase.Error) {
        Debugger.v("TABFRG", "received channel list error ${it.code}")
        val message = fragment.getString(it.stringRes)
        fragment.showToast(duration = Toast.LENGTH_SHORT, message = message)
    }
}
