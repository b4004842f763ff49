/*
 * Keeps one in-memory MapState for each MapContextEnum value and persists a context's map
 * settings. The constructor fills every context with defaults. storeState then copies the camera
 * position, the layer flags from a GoogleMap and the clustering zoom into default
 * SharedPreferences, using keys that share a prefix built from the context's ordinal, and mirrors
 * most of those values into that context's MapState. Doubles are stored as raw long bits because
 * SharedPreferences has no double type.
 */
package app.map2;


import app.text.Checks;
import androidx.preference.PreferenceManager;

import app.voice.LogHelper;

import android.content.Context;
import android.content.SharedPreferences;


import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.milalia.eptt.android.googlemap.domain.LocationUseCase;
import com.milalia.eptt.android.googlemap.domain.MapContextEnum;
import com.milalia.eptt.android.googlemap.domain.MapView;
import com.milalia.eptt.jcommon.Debugger;

import app.util.HashUtil;

import java.util.HashMap;

import com.google.android.gms.maps.GoogleMap;

final public class ContextStorage {
    public final Context context;
    public final HashMap<MapContextEnum, MapState> states;

    public ContextStorage(Context context) {
        Checks.checkNotNullParameter("context", context);
        this.context = context;

        // Sized to the number of contexts, so the loop below adds one entry per enum constant
        // without growing the map.
        HashMap<MapContextEnum, MapState> hashMap = new HashMap<>(MapContextEnum.values().length);
        for (MapContextEnum mapContext : MapContextEnum.values()) {
            MapState state = new MapState();
            LocationUseCase.Listener.TrackMeButtonStateEnum trackMeState =
                    LocationUseCase.Listener.TrackMeButtonStateEnum.NORMAL;
            // Starting values for every context: zoom 10, cluster zoom 0.8 and the standard map
            // mode.
            state.zoom = (float) 10.0;
            state.clusterZoom = 0.8F;
            state.mode = MapView.Mode.STANDARD;
            hashMap.put(mapContext, state);
        }

        this.states = hashMap;
    }

    /**
     * Either map argument may be null, which skips the settings that come from it. The cluster
     * zoom and mode are updated in every case.
     */
    public final void storeState(CameraPosition cameraPosition, GoogleMap listener, MapContextEnum mapContext) {
        // A null context has no key prefix and no state, so nothing is written.
        if (mapContext == null) return;

        MapState state = this.states.get(mapContext);
        if (state == null) return;

        // Every preference key below starts with this prefix, so each context keeps its own set of
        // values.
        String prefKey = LogHelper.concatIntSuffix("mapContext", mapContext.ordinal(), ".");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor editor = prefs.edit();

        // These logged values come from the context's own view, not from cameraPosition, so they
        // can differ from what is stored below.
        double lat = mapContext.getContext().view.lat;
        double lng = mapContext.getContext().view.lng;
        float zoom = mapContext.getContext().view.zoom;
        StringBuilder message = new StringBuilder();
        message.append("store mapContext=");
        message.append(mapContext);
        message.append("(");
        message.append(prefKey);
        message.append(") lat=");
        message.append(lat);
        message.append(" lng=");
        message.append(lng);
        message.append(" zoom=");
        message.append(zoom);
        Debugger.s("MP", message.toString());

        // Records the ordinal of the most recently stored context under the bare key, apart from
        // the per-context keys.
        editor.putInt("mapContext", mapContext.ordinal());

        if (cameraPosition != null) {
            StringBuilder tempPosition = new StringBuilder();
            tempPosition.append("storeCameraPosition: ");
            tempPosition.append(mapContext);
            tempPosition.append(" ");
            tempPosition.append(cameraPosition);
            Debugger.s("MP", tempPosition.toString());

            StringBuilder zoomKey = new StringBuilder();
            zoomKey.append(prefKey);
            zoomKey.append(".desiredZoom");
            // Raw long bits keep the double exact, so a reader must decode it with
            // Double.longBitsToDouble. Bearing and tilt are floats and go in as they are.
            editor.putLong(zoomKey.toString(), Double.doubleToRawLongBits(cameraPosition.zoom));
            StringBuilder latKey = new StringBuilder();
            latKey.append(prefKey);
            latKey.append(".latitude");
            LatLng center = cameraPosition.target;
            editor.putLong(latKey.toString(), Double.doubleToRawLongBits(center.latitude));
            StringBuilder lngKey = new StringBuilder();
            lngKey.append(prefKey);
            lngKey.append(".longitude");
            double longitude = center.longitude;
            editor.putLong(lngKey.toString(), Double.doubleToRawLongBits(longitude));
            StringBuilder bearingKey = new StringBuilder();
            bearingKey.append(prefKey);
            bearingKey.append(".bearing");
            float bearing = cameraPosition.bearing;
            editor.putFloat(bearingKey.toString(), bearing);
            StringBuilder tiltKey = new StringBuilder();
            tiltKey.append(prefKey);
            tiltKey.append(".tilt");
            float tilt = cameraPosition.tilt;
            editor.putFloat(tiltKey.toString(), tilt);
        }

        // Set even when cameraPosition is null. In that case the in-memory position is cleared,
        // but the preference values written earlier stay as they were.
        state.cameraPosition = cameraPosition;

        if (listener != null) {
            // isMyLocationEnabled is persisted below but is not copied into MapState, unlike the
            // traffic, buildings and indoor flags.
            editor.putInt(HashUtil.concat(prefKey, ".mapType"), listener.getMapType());

            StringBuilder locationEnabledKey = new StringBuilder();
            locationEnabledKey.append(prefKey);
            locationEnabledKey.append(".isMyLocationEnabled");
            boolean actuallyEnabled = listener.isMyLocationEnabled();
            editor.putBoolean(locationEnabledKey.toString(), actuallyEnabled);

            StringBuilder trafficKey = new StringBuilder();
            trafficKey.append(prefKey);
            trafficKey.append(".isTrafficEnabled");
            editor.putBoolean(trafficKey.toString(), listener.isTrafficEnabled());

            StringBuilder buildingsKey = new StringBuilder();
            buildingsKey.append(prefKey);
            buildingsKey.append(".isBuildingsEnabled");
            editor.putBoolean(buildingsKey.toString(), listener.isBuildingsEnabled());

            StringBuilder indoorKey = new StringBuilder();
            indoorKey.append(prefKey);
            indoorKey.append(".isIndoorEnabled");
            editor.putBoolean(indoorKey.toString(), listener.isIndoorEnabled());

            state.trafficEnabled = listener.isTrafficEnabled();
            state.buildingsEnabled = listener.isBuildingsEnabled();
            state.indoorEnabled = listener.isIndoorEnabled();
        }

        // The clustering zoom is always persisted and mirrored, whether or not the camera or map
        // was given.
        editor.putLong(HashUtil.concat(prefKey, ".clusterZoom"), Double.doubleToRawLongBits(mapContext.getContext().view.clusteringZoomPercentage));
        state.clusterZoom = mapContext.getContext().view.clusteringZoomPercentage;
        // apply() commits the edits asynchronously. The mode update below changes only the
        // in-memory state, not the preferences.
        editor.apply();

        // Maps the view's mode to MapView.Mode by position in the enum. For example, ordinal 0
        // gives the first MapView.Mode constant, so this relies on both enums listing their modes
        // in the same order.
        MapView.Mode mode = MapView.Mode.values()[mapContext.getContext().view.mode.ordinal()];
        Checks.checkNotNullParameter("<set-?>", mode);
        state.mode = mode;
    }

}
