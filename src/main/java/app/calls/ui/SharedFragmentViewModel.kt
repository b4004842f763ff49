package app.calls.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.milalia.eptt.android.viewState.ViewState
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.android.service.EmergencyCall

/**
 * State the tab screens share through the activity: the view a call was started from, and the
 * group picked in the group list for the group members screen.
 */
class SharedFragmentViewModel : ViewModel() {

    /** The view state that was current when an incoming call arrived; the call end returns to it. */
    val commands = MutableLiveData<ViewState>()

    /** [commands], as the tab screen names it when it lets go of its observers. */
    val events: MutableLiveData<ViewState> get() = commands

    /** The view a call was started from; the in-call screen goes back to its page. */
    val callOrigin = MutableLiveData<ViewState>()

    /** The group chosen (or swiped) in the group list; the group members screen shows it. */
    val selectedGroup = MutableLiveData<GroupList.Entry>()

    /** The call swiped to on the in-call screen; the screen shows it and makes it the current call. */
    val swipedCall = MutableLiveData<EmergencyCall>()
}
