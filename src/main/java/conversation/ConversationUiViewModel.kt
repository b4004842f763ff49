package conversation

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.calls.ui.ToolbarTitle
import app.messaging.ContactResolver
import app.network.ConfigurationUseCase
import com.milalia.eptt.android.common.ui.ParticipantNames
import com.milalia.eptt.android.domain.ContactListUseCase
import com.milalia.eptt.android.domain.DestinationStore
import com.milalia.eptt.android.domain.GroupListUseCase
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.jcommon.Debugger

/**
 * The compose screen's conversation header: the toolbar title, where the conversation was opened
 * from and where back goes ([destinations]), and the contact mapping the screen uses to turn
 * participants and message receivers into contacts. The messages themselves are in
 * MessageComposeViewModel.
 */
class ConversationUiViewModel(
    context: Context,
    val featureSettings: ConfigurationUseCase,
    val contactUseCase: ContactListUseCase,
    val groupUseCase: GroupListUseCase
) : ViewModel() {

    val resources: Resources = context.resources

    // No resource and no text: the screen shows its default title.
    val defaultTitle: ToolbarTitle = ToolbarTitle(-1, "")

    val title: MutableLiveData<ToolbarTitle> = MutableLiveData()

    val destinations: DestinationStore = DestinationStore()

    val contactMapper: ContactResolver = ContactResolver(contactUseCase)

    /**
     * Called when the screen's view is created and again on resume; a title set by an earlier
     * event is kept.
     */
    fun initialize() {
        Debugger.i(TAG, "initialize current=${destinations.currentDestination} default=${destinations.defaultDestination}")
        if (title.value == null) {
            title.value = defaultTitle
        }
    }

    /**
     * Titles the conversation with its contacts' names; entries that are not contacts are
     * skipped.
     */
    fun setContacts(contacts: List<*>) {
        val names = contacts.filterIsInstance<ContactList.Entry>()
            .joinToString(", ") { ParticipantNames.formatContactEntry(it, false) }
        Debugger.i(TAG, "setContacts size=${contacts.size}")
        title.value = defaultTitle.copy(string = names)
    }

    companion object {
        private const val TAG = "ConvUiVM"
    }
}
