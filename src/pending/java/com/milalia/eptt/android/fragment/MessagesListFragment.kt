package com.milalia.eptt.android.fragment

import android.content.Context
import app.messaging.CanSendToGroupChecker
import app.messaging.ChatMessageMetaData
import app.network.ConfigurationUseCase
import app.network.FlagStore
import app.network.Marker
import com.milalia.eptt.android.domain.ContactListUseCase
import com.milalia.eptt.android.domain.GroupListUseCase
import com.milalia.eptt.android.domain.PttViewModelUseCase
import com.milalia.eptt.jcommon.Debugger
import javax.inject.Inject

/**
 * Touch UI messages tab: the message list of [BaseMessageListFragment] shown as a tab page.
 */
class MessagesListFragment : BaseMessageListFragment() {
    @JvmField
    var fragmentArgs: Any? = null
    @Inject
    lateinit var configurationUseCase: ConfigurationUseCase
    @Inject
    lateinit var flagStore: FlagStore
    @Inject
    lateinit var pttViewModelUseCase: PttViewModelUseCase
    @Inject
    lateinit var conversationThreadUseCase: Marker
    @Inject
    lateinit var contactListUseCase: ContactListUseCase
    @Inject
    lateinit var groupListUseCase: GroupListUseCase
    @Inject
    lateinit var groupMessageBlocked: CanSendToGroupChecker

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The injectors fill this screen's fields under its own names; the base fragments read the
        // same objects under theirs.
        if (::configurationUseCase.isInitialized) commonUsc = configurationUseCase
        if (::flagStore.isInitialized) sessionUseCase = flagStore
        if (::pttViewModelUseCase.isInitialized) channelUseCase = pttViewModelUseCase
        if (::conversationThreadUseCase.isInitialized) convThreadUsc = conversationThreadUseCase
        if (::contactListUseCase.isInitialized) contactLstUsc = contactListUseCase
        if (::groupListUseCase.isInitialized) groupLstUsc = groupListUseCase
        if (::groupMessageBlocked.isInitialized) groupMessBlocked = groupMessageBlocked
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
