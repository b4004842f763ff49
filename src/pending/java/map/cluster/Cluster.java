/*
 * Contract for one map cluster: its position, item count and items.
 */
package map.cluster;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface Cluster {

    LatLng getPosition();
    int getSize();
    Collection getItems();
}
