/*
 * Routes events from several flows into the map session. The branch value fixes which kind of
 * event the collector receives and how each value is cast. Branches 0 and 1 carry chat events:
 * configuration switches the map feature on or off, and list data refreshes contact and group
 * pins. Branch 2 handles call-manager events, and any other branch handles per-call events such as
 * floor, location and participant changes. While session.started is true, calls off the remembered
 * transmit channel are dropped, and that flag and channel snapshot are set only by the
 * configuration handler.
 */
package com.milalia.eptt.android.googlemap.domain

import app.events.AdhocCallCanceledEvent
import app.events.CallEndedEvent
import app.events.NewCallEvent
import app.events.CallUpdateEvent
import app.events.EmergencyCallEvent
import app.events.EmergencyCancelEvent
import app.events.EmergencyErrorEvent
import app.events.EmergencyEscalateEvent
import app.events.FloorDenyEvent
import app.events.FloorGrantEvent
import app.events.FloorIdleEvent
import app.events.FloorRevokeEvent
import app.events.FloorTakenEvent
import app.events.GroupCallCanceledEvent
import app.events.ListDataEvent
import app.events.LocationEvent
import app.events.SetConfigEvent
import app.events.StateChangeEvent
import app.events.StateChangeEvent2
import com.milalia.eptt.android.sdklisteners.event.CallEvent
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.common.GroupMemberList
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.flow.FlowCollector

class MapEventCollector(
    private val session: MapSdkObserver,
    private val branch: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (branch) {
            0, 1 -> onChatEvent(value as ESChatEvent)
            2 -> {
                val event = value as CallManagerEvent
                when {
                    event is StateChangeEvent ->
                        (session.mapActions as MapUseCase?)?.apply {
                            mapCallback?.onLoadingChanged(event.state == 1)
                        }

                    event is NewCallEvent -> {
                        val call = event.call
                        event.call.run {
                            val channel = session.channelListUseCase.findChannelForCall(this)
                            // When the feature is off this filter is skipped and every new call
                            // reaches the map. When it is on, the call is also dropped if its
                            // channel can't be found or no channel is remembered. The return
                            // leaves emit entirely, because run is inline.
                            if (session.started) {
                                val mapView = session.txChannel
                                if (mapView == null || channel == null || channel.entry.id != mapView.entry.id) {
                                    return
                                }
                            }
                            Debugger.i("MSOUC", "call=$call")
                            (session.mapActions as MapUseCase?)?.apply {
                                // The pin ager runs only while the call data exists and reports
                                // active; a missing callData counts as inactive.
                                pinAger.active = this@run.callState.callData?.active == true
                                mapCallback?.onServiceBound(call)
                            }
                        }
                    }

                    // Both cancellations clear all pin aging before the callback. The first
                    // argument tells group (true) from ad hoc (false), and only group cancellation
                    // passes the emergency auto-retry status.
                    event is AdhocCallCanceledEvent ->
                        (session.mapActions as MapUseCase?)?.apply {
                            val uid = event.reason
                            pinAger.cancelAll()
                            mapCallback?.onStateChanged(false, uid, null)
                        }

                    event is GroupCallCanceledEvent ->
                        (session.mapActions as MapUseCase?)?.apply {
                            val uid = event.reason
                            val status = event.emergencyAutoRetry
                            pinAger.cancelAll()
                            mapCallback?.onStateChanged(true, uid, status)
                        }

                }
            }

            else -> {
                val event = value as CallEvent
                // Compares the live transmit channel with the snapshot taken at configuration
                // time. For example, ids 4 and 4 pass, while 4 and 9, or a null on either side,
                // drop the event. This runs before the event type is checked, so every call event
                // is filtered alike.
                val channel = session.channelListUseCase.txChannel
                if (session.started) {
                    val mapView = session.txChannel
                    if (mapView == null || channel == null || channel.entry.id != mapView.entry.id) {
                        return
                    }
                }
                // CallUpdateEvent passes true to onUpdateParticipants and the emergency events
                // pass false. StateChangeEvent2 is a no-op.
                when (event) {
                    is StateChangeEvent2 -> {
                    }

                    is CallUpdateEvent -> session.onUpdateParticipants(event.call, true)
                    is CallEndedEvent ->
                        (session.mapActions as MapUseCase?)?.apply {
                            // All pin aging is canceled before the callback gets the end reason
                            // and whether the local user ended the call.
                            val byMe = event.byMe
                            val cause = event.reason
                            pinAger.cancelAll()
                            mapCallback?.onPinVisibilityChanged(cause, byMe)
                        }

                    is LocationEvent ->
                        (session.mapActions as MapUseCase?)?.apply {
                            val uid = event.participantUid
                            val locationInfo = event.locationInfo
                            Debugger.sv("MUC", "onLocation: uid=${uid} loc=${locationInfo.getCsvString()}")
                            // Location pins are always looked up in the CURRENT_SELECTED_TX_CALL
                            // context, whatever context is shown. A known uid updates its pin
                            // through addPin; an unknown uid gets a new pin created with a null
                            // second argument.
                            val pin = MapContextEnum.CURRENT_SELECTED_TX_CALL.context.pins[uid]
                            if (pin != null) {
                                addPin(pin, locationInfo)
                            } else {
                                createPin(event.participantUid, null, locationInfo)
                            }
                        }
                    is FloorIdleEvent ->
                        session.mapActions?.apply { MapActions.updateTalkerPin(this, 0, null, 2) }

                    is FloorGrantEvent ->
                        (session.mapActions as MapUseCase?)?.apply {
                            // Floor grant marks the local user through the use case's own method.
                            // Idle, deny and revoke all send the same fixed arguments (0, null, 2)
                            // through MapActions.updateTalkerPin instead.
                            this.updateTalkerPin(session.localUserId, null, true)
                        }

                    is FloorDenyEvent ->
                        session.mapActions?.apply { MapActions.updateTalkerPin(this, 0, null, 2) }

                    is FloorRevokeEvent ->
                        session.mapActions?.apply { MapActions.updateTalkerPin(this, 0, null, 2) }

                    is FloorTakenEvent -> session.mapActions?.apply {
                        val participant = event.participant
                        MapActions.updateTalkerPin(this,
                            participant.userId,
                            participant, 0,
                        )
                    }
                    is EmergencyCallEvent -> session.onUpdateParticipants(event.call, false)
                    is EmergencyEscalateEvent -> session.onUpdateParticipants(event.call, false)
                    is EmergencyErrorEvent, is EmergencyCancelEvent -> session.onUpdateParticipants(event.call, false)
                }
            }
        }
    }

    /**
     * Branch 0 reacts only to configuration and branch 1 only to list data. Each return inside the
     * inline run/apply blocks leaves this whole function, so onStart is reached only when nothing
     * returned.
     */
    suspend fun onChatEvent(value: ESChatEvent) {
        when (branch) {
            0 -> {
                when (value) {
                    is SetConfigEvent -> {
                        value.configuration.run {
                            // Observers get the configuration before started is recomputed.
                            // started is true only when the configuration and its feature key
                            // array are non-null and entry 23 is set.
                            session.updateObservers(this)
                            session.started = if (this != null && this.featureKeys != null) this.featureKeys[23] else false
                            session.channelListUseCase.run {
                                // Turning on snapshots the transmit channel used by the call
                                // filters and subscribes the session to adapted events. Turning
                                // off clears the snapshot and unsubscribes, so calls are no longer
                                // filtered.
                                if (session.started) {
                                    session.txChannel = session.channelListUseCase.txChannel
                                    adaptedEvents.addListener(session)
                                } else {
                                    session.txChannel = null
                                    adaptedEvents.removeListener(session)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                when (value) {
                    is ListDataEvent -> (session.mapActions as MapUseCase?)?.apply now@{
                        value.list.run {
                            when {
                                // ALL_CONTACTS is filtered on a copy with both update and create
                                // functions, then merged back. CONTACTS is filtered in place with
                                // no create function.
                                this is ContactList -> {
                                    var context = MapContextEnum.ALL_CONTACTS
                                    val pins = context.context.getPinsCopy()
                                    filterPins(
                                        pins,
                                        this,
                                        this@now::updatePinFromContactListEntry,
                                        this@now::createPinFromContactListEntry
                                    )
                                    context.context.mergePins(pins, true)
                                    context = MapContextEnum.CONTACTS
                                    val pinsCopy = context.context.getPinsCopy()
                                    filterPins(
                                        context.context.pins,
                                        this,
                                        this@now::updatePinFromContactListEntry,
                                        null
                                    )
                                    context.context.mergePins(pinsCopy, true)
                                    val current = mapContext
                                    // Both contact lists are refreshed even when neither is shown;
                                    // only the onStart call is skipped then.
                                    if (!(current == MapContextEnum.ALL_CONTACTS || current == MapContextEnum.CONTACTS)) {
                                        return
                                    }
                                }

                                this is GroupList && type == 1 -> {
                                    val groupList = this
                                    MapContextEnum.GROUP.run {
                                        // With gid 0 no group is selected, and the group context
                                        // is left alone. If the selected gid is still in the list,
                                        // its fields are refreshed with pins kept and onStop is
                                        // called. If it is gone, say gid 7 is absent, gid drops to
                                        // 0 and pins are cleared; onContextReset fires only if the
                                        // group context is shown.
                                        if (this.context.gid > 0) {
                                            (groupList.getEntryById(this.context.gid) as? GroupList.Entry)?.apply {
                                                setGroup(group = this, cleanMapPins = false)
                                                mapCallback?.onStop()
                                            } ?: run {
                                                setGroup(null)
                                                if (mapContext == MapContextEnum.GROUP) {
                                                    mapCallback?.onContextReset(MapContextEnum.GROUP)
                                                }
                                            }
                                        }
                                    }
                                    if (mapContext != MapContextEnum.GROUP) return
                                }

                                this is GroupMemberList -> {
                                    val groupMemberList = this
                                    // Member lists for any group other than the selected one are
                                    // ignored, and pins are not touched.
                                    if (groupMemberList.id != MapContextEnum.GROUP.context.gid) {
                                        return
                                    }
                                    filterPins(
                                        MapContextEnum.GROUP.context.pins,
                                        this,
                                        this@now::updatePinFromGroupMemberListEntry,
                                        this@now::createPinFromGroupMemberListEntry
                                    )
                                    if (mapContext != MapContextEnum.GROUP) return
                                }

                                else -> return
                            }
                        }
                        // Reached only after a contact, group or member list that concerns the
                        // context now shown.
                        mapCallback?.onStart()
                    }
                }
            }
        }
    }
}
