/*
 * Describes and compares per-screen map state held in enum constants, each owning one MapContext
 * for the life of the process. getDebugInfo flattens a context into label/value rows: the enum
 * name, the context summary and camera view, then each pin's flags, participant, location and
 * marker. matchesContacts and matchesGroup test incoming data against the stored pins or group id.
 * setGroup writes group fields into the context and by default clears its pins. Because each
 * constant holds a single context instance, a change made through any reference to a constant is
 * seen by every other user of it.
 */
package com.milalia.eptt.android.googlemap.domain

import android.os.Looper
import androidx.annotation.Keep
import com.milalia.eptt.core.common.GroupList
import debug.toRow
import app.keystore.StringUtil

@Keep
enum class MapContextEnum(
    val context: MapContext
) {
    ALL_CONTACTS(MapContext()),
    CONTACTS(MapContext()),
    GROUP(MapContext()),
    CURRENT_SELECTED_TX_CALL(MapContext()),
    ALERT(MapContext()),
    NONE(MapContext())
    ;

    /**
     * Rows come out in display order: name and ordinal first, then the context and camera rows,
     * then each pin's block in the order getPinsCopy yields the pins.
     */
    fun getDebugInfo(): ArrayList<ArrayList<String>> {
        val root = ArrayList<ArrayList<String>>()

        root.add(
            toRow("mapContext", "$name ($ordinal)"),
        )

        val mapContext = ArrayList<ArrayList<String>>()
        mapContext.add(
            toRow(
                "mapContext",
                "gid=${context.gid}, canCall=${context.canInitiate}, lo=${context.listenOnly}, disp=${context.displayedBefore}"
            )
        )

        val mapView = ArrayList<ArrayList<String>>()
        mapView.add(
            toRow(
                "mapView",
                context.view.run {
                    "lat=$lat, lng=$lng, zoom=$zoom, clusterZoom=$clusteringZoomPercentage, mode=$mode, traffic=${details[MapView.Details.TRAFFIC]}, 3d=${details[MapView.Details.THREE_D]}}"
                }
            )
        )
        mapContext.addAll(mapView)

        context.getPinsCopy().forEach { (_, mapPin) ->
            val mapPinRows = ArrayList<ArrayList<String>>()
            mapPinRows.add(
                toRow(
                    "mapPin",
                    "talking=${mapPin.talking}, selected=${mapPin.selected}, hidden=${mapPin.hidden}, clusterable=${mapPin.clusterable}"
                )
            )

            val mapPinParticipantRows = ArrayList<ArrayList<String>>()

            mapPin.participant.run {
                mapPinParticipantRows.add(
                    toRow(
                        "participant userId=${this.userId}",
                        "i=${this.index}, name=${this.name}, state=${this.state}, eme=${this.isEmergency}, lo=${this.listenOnly}, first=${this.firstName}, last=${this.lastName}"
                    )
                )
            }
            mapPinRows.addAll(mapPinParticipantRows)

            mapPin.locationInfo?.let {
                val locationInfoRows = StringUtil.describeLocation(it)
                mapPinRows.addAll(locationInfoRows)
            }

            mapPin.location?.run {
                mapPinRows.add(
                    toRow(
                        "alocation",
                        toString()
                    )
                )
            }

            // Marker state can only be read on the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mapPin.marker?.run {
                    mapPinRows.add(
                        toRow(
                            "marker",
                            "id=${getId()}, target=${getPosition()}, z=${getZIndex()}, t=${getTitle()}, s=${getSnippet()}, v=${isInfoWindowShown()}, i=${isVisible()}, tag=${getTag()}"
                        )
                    )
                }
            } else {
                // Off the main thread the marker is not read, and a placeholder row keeps the
                // pin's block the same shape.
                mapPinRows.add(
                    toRow(
                        "marker",
                        "skipped",
                    )
                )
            }

            mapContext.addAll(mapPinRows)
        }

        root.addAll(mapContext)
        return root
    }

    /**
     * Delegates to the contact comparison, so a call matches when its pins' user ids equal the
     * stored pin keys.
     */
    fun matchesCall(data: ArrayList<MapPin>?): Boolean {
        return matchesContacts(data)
    }

    /**
     * Compares as sets of user ids, so order and duplicates are ignored: stored keys {3,5} match a
     * list with ids 5,3,5 but not 3,5,8. A null list gives false, and an empty list matches only
     * an empty pin map.
     */
    fun matchesContacts(contacts: ArrayList<MapPin>?): Boolean {
        return contacts?.let {
            val uidList = contacts.map { it.participant.userId }
            val contactIdSet = HashSet<Int>(uidList)
            context.pins.keys.containsAll(contactIdSet) && contactIdSet.containsAll(context.pins.keys)
        } ?: false
    }

    fun matchesGroup(group: GroupList.Entry?): Boolean {
        // A null group never matches, even while gid is 0.
        return group?.let { context.gid == it.id } ?: false
    }

    /**
     * A null group resets gid to 0 and both flags to false. Pins are cleared through
     * replacePins(null) unless cleanMapPins is false.
     */
    fun setGroup(group: GroupList.Entry?, cleanMapPins: Boolean = true) {
        context.gid = group?.id ?: 0
        context.listenOnly = group?.listenOnly ?: false
        context.canInitiate = group?.canInitiate ?: false
        if (cleanMapPins) {
            context.replacePins(null)
        }
    }
}
