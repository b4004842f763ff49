package titles

import android.content.res.Resources
import app.calls.ui.ToolbarTitle
import app.chat.labels.ParticipantLabels
import com.milalia.eptt.android.domain.ContactListUseCase
import com.milalia.eptt.android.domain.GroupListUseCase
import events.MessagingContextData

/**
 * The toolbar title of an opened conversation, built from its latest message's participants,
 * group or contact (ParticipantLabels.buildTitle).
 */
object ThreadTitle {
    @JvmStatic
    fun of(
        thread: MessagingContextData.Thread,
        resources: Resources,
        contactUseCase: ContactListUseCase,
        groupUseCase: GroupListUseCase
    ): ToolbarTitle = ParticipantLabels.buildTitle(thread.message, null, groupUseCase, contactUseCase)
}
