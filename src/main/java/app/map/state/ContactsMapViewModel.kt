/*
 * Switches the shared map use case between showing a group's pins and showing pins for a set of
 * contacts. Each method holds the use case's lock while it either switches context and notifies
 * the registered callback, or, when the requested group or pin set is already shown, schedules a
 * refresh and requests fresh pin locations. Afterwards enabled is set from whether a callback is
 * registered.
 */
package app.map.state

import androidx.lifecycle.ViewModel
import app.util2.ContactMapper
import app.network.CallUseCase
import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import com.milalia.eptt.android.googlemap.domain.MapPin
import com.milalia.eptt.android.googlemap.domain.MapUseCase
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.common.Participant
import com.milalia.eptt.jcommon.Debugger

class ContactsMapViewModel (
    @JvmField
    val mapUseCase: MapUseCase,
    callManagerUseCase: CallUseCase
) : ViewModel() {
    /**
     * A null group is passed as is to matchesGroup and setGroup.
     */
    fun showGroupPins(group: GroupList.Entry?) {
        // Locking on the use case keeps the context check, the switch and the enabled update
        // together against other code that locks on the same object.
        synchronized(mapUseCase) {
            if (!(mapUseCase.mapContext === MapContextEnum.GROUP && mapUseCase.mapContext.matchesGroup(group))) {

                mapUseCase.switchContext(MapContextEnum.GROUP)

                mapUseCase.mapContext.setGroup(group)
                mapUseCase.mapCallback?.onContextSwitched(mapUseCase.mapContext)

            } else if (mapUseCase.mapContext === MapContextEnum.GROUP) {

                // Set up a refresh if we're looking at group pins.
                mapUseCase.scheduleRefresh()

                // Refresh pin locations
                mapUseCase.requestPinLocations(mapUseCase.mapContext)
            }
            // enabled ends up true only when no callback was there to receive onContextSwitched.
            mapUseCase.enabled = mapUseCase.mapCallback == null
        }
    }

    /**
     * Only entries that ContactMapper accepts become pins, e.g. three contacts with one unmappable
     * give two pins; an empty result still switches to the contacts context.
     */
    fun showContactsPins(contacts: ArrayList<ContactList.Entry>) {
        // Pins are built before taking the lock, so the mapping work does not hold it.
        val pins = ArrayList<MapPin>()
        for (entry in contacts) {
            val valid = ContactMapper.isMappable(entry)
            if (valid) {
                val mapPin = MapPin()
                val participant: Participant = mapPin.participant
                participant.userId = entry.id
                participant.name = entry.username
                participant.firstName = entry.firstName
                participant.lastName = entry.lastName
                participant.state = entry.presence
                pins.add(mapPin)
            }
        }
        synchronized(mapUseCase) {
            Debugger.i("MUC", "showContactsPins context=" + mapUseCase.mapContext + " pins.size=" + pins.size + " listener=" + mapUseCase.mapCallback + " pending=" + mapUseCase.enabled)
            // The context is switched and its pins replaced only when the contacts view is not
            // already showing a matching pin set; otherwise the current pins are just refreshed.
            if (!(mapUseCase.mapContext === MapContextEnum.CONTACTS && mapUseCase.mapContext.matchesContacts(pins))) {
                mapUseCase.switchContext(MapContextEnum.CONTACTS)
                mapUseCase.mapContext.context.replacePins(pins)
                mapUseCase.mapCallback?.onContextSwitched(mapUseCase.mapContext)

            } else if (mapUseCase.mapContext === MapContextEnum.CONTACTS) {

                // Set up a refresh if we're looking at contacts.
                mapUseCase.scheduleRefresh()

                // Refresh pin locations
                mapUseCase.requestPinLocations(mapUseCase.mapContext)
            }
            mapUseCase.enabled = mapUseCase.mapCallback == null
        }
    }

}
