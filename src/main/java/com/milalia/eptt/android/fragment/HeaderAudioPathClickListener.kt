package com.milalia.eptt.android.fragment

import android.view.View
import com.milalia.eptt.android.PttActivity
import com.milalia.eptt.android.ESChatWidgetAudioPathSwitcher
import com.milalia.eptt.jcommon.Debugger

/**
 * The drawer header's audio path icon: the drawer closes and the host's chat widget switches to
 * its audio path mode ([ESChatWidgetAudioPathSwitcher]), where the audio paths are listed.
 */
class HeaderAudioPathClickListener(private val tabFragment: TabFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = tabFragment.activity as? PttActivity
        if (activity == null) {
            Debugger.w("TABFRG", "audio path header click skip")
            return
        }
        Debugger.i("TABFRG", "audio path header click")
        tabFragment.drawer.closeDrawers()
        ESChatWidgetAudioPathSwitcher(activity).invoke(Unit)
    }
}
