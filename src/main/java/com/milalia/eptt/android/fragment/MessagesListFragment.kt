package com.milalia.eptt.android.fragment

import androidx.lifecycle.ViewModelProvider
import app.messaging.ChatMessageMetaData
import com.milalia.eptt.android.R
import com.milalia.eptt.android.viewmodel.TabViewModel
import com.milalia.eptt.jcommon.Debugger

/**
 * Touch UI messages tab: the message list of [BaseMessageListFragment] shown as a tab page.
 */
class MessagesListFragment : BaseMessageListFragment() {
    @JvmField
    var fragmentArgs: Any? = null

    /** The tab screen's toolbar names the shown tab. */
    override fun onResume() {
        super.onResume()
        ViewModelProvider(requireParentFragment(), eschatViewModelFactory)[TabViewModel::class.java].tabTitle.value = getString(R.string.messages_tab)
    }

    /**
     * A message picked from the context menu opens its conversation, like a tap on the row.
     */
    override fun onChannelUpdated(ctxData: ChatMessageMetaData) {
        messageClicked(ctxData)
    }

    /**
     * Another tab page may own the toolbar now, so the options menu is rebuilt.
     */
    override fun onIndexSelected(viewPagerPosition: Int) {
        Debugger.i("MESFR", "onIndexSelected position=$viewPagerPosition")
        activity?.invalidateOptionsMenu()
    }
}
