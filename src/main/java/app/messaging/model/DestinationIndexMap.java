/*
 * Holds a fixed map from five messaging destinations to indices 0 to 4, built once when the class
 * loads.
 */
package app.messaging.model;

import com.milalia.eptt.android.util.messaging.MessagingDestination;

import java.util.Map;

import kotlin.Pair;

/** Maps each messaging destination to its index */
public abstract class DestinationIndexMap {

    public static final Map indexByDestination;

    static {
        // Keys are listed in index order, from contact list at 0 to recent list at 4; Map.get
        // returns null for any other destination.
        indexByDestination = kotlin.collections.MapsKt.mapOf(new Pair[] {
                new Pair(MessagingDestination.CONTACT_LIST, 0),
                new Pair(MessagingDestination.GROUP_CHANNEL_LIST, 1),
                new Pair(MessagingDestination.MESSAGE_LIST, 2),
                new Pair(MessagingDestination.MAP_LIST, 3),
                new Pair(MessagingDestination.RECENT_LIST, 4)});
    }
}
