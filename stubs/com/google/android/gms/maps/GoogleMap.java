/*
 * Stand-in for the maps SDK's GoogleMap (see MapsInitializer). It keeps the camera, map type, layers, markers and
 * listeners the app sets; its view shows each visible marker (icon and title) where the projection puts it, and the
 * zoom buttons while they are enabled. A tap on a marker goes to the marker click listener and, unless that consumes
 * it, opens the marker's info window; a tap on the window goes to the info window click listener. The view's
 * description names the map type and layers. Camera moves end
 * at once and are followed by the camera idle listener, as the SDK's are when their animation ends.
 */
package com.google.android.gms.maps;

import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0, MAP_TYPE_NORMAL = 1, MAP_TYPE_SATELLITE = 2, MAP_TYPE_TERRAIN = 3,
            MAP_TYPE_HYBRID = 4;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface OnMapClickListener { void onMapClick(LatLng latLng); }
    public interface OnMapLoadedCallback { void onMapLoaded(); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnInfoWindowLongClickListener { void onInfoWindowLongClick(Marker marker); }
    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);
        void onMarkerDrag(Marker marker);
        void onMarkerDragEnd(Marker marker);
    }

    private final ViewGroup view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings(this);
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean traffic, buildings = true;
    private MapStyleOptions style;
    private LocationSource locationSource;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnInfoWindowLongClickListener infoWindowLongClickListener;
    private OnMarkerDragListener markerDragListener;
    private Marker infoWindowMarker;
    private String description = "Map";

    GoogleMap(ViewGroup view) {
        this.view = view;
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (r - l != or - ol || b - t != ob - ot) main.post(this::layOut);
        });
    }

    int width() { return view.getWidth(); }

    int height() { return view.getHeight(); }

    /** Pixels of the whole world's width at zoom 0: one 256-dp tile. */
    double worldScale() {
        return 256 * view.getResources().getDisplayMetrics().density;
    }

    public CameraPosition getCameraPosition() { return camera; }

    public float getMinZoomLevel() { return 2f; }

    public float getMaxZoomLevel() { return 21f; }

    public Projection getProjection() { return new Projection(this); }

    public UiSettings getUiSettings() { return uiSettings; }

    public void moveCamera(CameraUpdate update) {
        camera = update.move.apply(this);
        if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
        layOut();
        main.post(() -> {
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public int getMapType() { return mapType; }

    public void setMapType(int type) {
        mapType = type;
        describe();
    }

    public boolean isTrafficEnabled() { return traffic; }

    public void setTrafficEnabled(boolean enabled) {
        traffic = enabled;
        describe();
    }

    public boolean isBuildingsEnabled() { return buildings; }

    public void setBuildingsEnabled(boolean enabled) {
        buildings = enabled;
        describe();
    }

    /** The app never turns on the my-location layer or indoor maps, so these stay at the SDK's defaults. */
    public boolean isMyLocationEnabled() { return false; }

    public boolean isIndoorEnabled() { return true; }

    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        return true;
    }

    public void setContentDescription(String description) {
        this.description = description;
        describe();
    }

    /** The view's description names the map type and the layers shown: "Map: satellite, traffic, 3D". */
    private void describe() {
        String[] types = {"none", "standard", "satellite", "terrain", "hybrid"};
        view.setContentDescription(description + ": " + types[mapType] + (traffic ? ", traffic" : "")
                + (buildings ? ", 3D" : ""));
    }

    public void setLocationSource(LocationSource source) { locationSource = source; }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        layOut();
        return marker;
    }

    /** A marker left the map (Marker.remove): its view goes, with its info window. */
    public void removeMarker(Marker marker) {
        markers.remove(marker);
        if (infoWindowMarker == marker) infoWindowMarker = null;
        layOut();
    }

    /** Opens (or with null closes) the info window of a marker (Marker.showInfoWindow, hideInfoWindow). */
    public void showInfoWindow(Marker marker) {
        infoWindowMarker = marker;
        layOut();
    }

    public Marker getInfoWindowMarker() { return infoWindowMarker; }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) main.post(callback::onMapLoaded);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) { cameraIdleListener = listener; }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) { cameraMoveListener = listener; }

    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { infoWindowClickListener = listener; }

    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) { infoWindowLongClickListener = listener; }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) { markerDragListener = listener; }

    /** Draws the map's views again: the visible markers by z-index, the open info window, the zoom buttons. */
    public void layOut() {
        view.removeAllViews();
        Projection projection = getProjection();
        List<Marker> shown = new ArrayList<>();
        for (Marker marker : markers) if (marker.isVisible()) shown.add(marker);
        shown.sort(Comparator.comparingDouble(Marker::getZIndex));
        for (Marker marker : shown) {
            TextView pin = new TextView(view.getContext());
            pin.setText(marker.getTitle());
            if (marker.getIcon() != null) {
                pin.setCompoundDrawablesWithIntrinsicBounds(null,
                        new BitmapDrawable(view.getResources(), marker.getIcon().bitmap), null, null);
            }
            pin.setOnClickListener(v -> {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) marker.showInfoWindow();
            });
            place(pin, projection.toScreenLocation(marker.getPosition()));
        }
        if (infoWindowMarker != null && infoWindowMarker.isVisible()) {
            View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(infoWindowMarker) : null;
            if (window == null && infoWindowAdapter != null) window = infoWindowAdapter.getInfoContents(infoWindowMarker);
            if (window == null) {
                TextView text = new TextView(view.getContext());
                text.setText(infoWindowMarker.getSnippet() == null ? infoWindowMarker.getTitle()
                        : infoWindowMarker.getTitle() + "\n" + infoWindowMarker.getSnippet());
                window = text;
            }
            Marker owner = infoWindowMarker;
            window.setOnClickListener(v -> {
                if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(owner);
            });
            window.setOnLongClickListener(v -> {
                if (infoWindowLongClickListener != null) infoWindowLongClickListener.onInfoWindowLongClick(owner);
                return infoWindowLongClickListener != null;
            });
            place(window, projection.toScreenLocation(owner.getPosition()));
        }
        if (uiSettings.isZoomControlsEnabled()) {
            LinearLayout zoom = new LinearLayout(view.getContext());
            zoom.setOrientation(LinearLayout.VERTICAL);
            zoom.addView(zoomButton("+", 1));
            zoom.addView(zoomButton("-", -1));
            view.addView(zoom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.END));
        }
    }

    private Button zoomButton(String text, int step) {
        Button button = new Button(view.getContext());
        button.setText(text);
        button.setOnClickListener(v -> animateCamera(CameraUpdateFactory.newLatLngZoom(camera.target,
                Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), camera.zoom + step)))));
        return button;
    }

    private void place(View child, Point at) {
        view.addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        child.setTranslationX(at.x);
        child.setTranslationY(at.y);
    }
}
