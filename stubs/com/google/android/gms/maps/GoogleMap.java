/*
 * Stand-in for Google Maps' GoogleMap, written from this app's calls. It keeps the markers, the
 * camera target and zoom, and the listeners; the map type changes nothing. The fragment's view
 * (MapSurfaceView) draws the markers and reports long presses and marker drags to the listeners.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    /** Called with the point under the finger when the map is pressed long away from a marker. */
    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    /** Called when a draggable marker is pressed long, moved and let go. */
    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    final List<Marker> markers = new ArrayList<>();
    LatLng target = new LatLng(0, 0);
    float zoom = 2.0f;
    OnMapLongClickListener mapLongClickListener;
    OnMarkerDragListener markerDragListener;
    private final UiSettings uiSettings = new UiSettings();
    /** The view showing this map while the fragment has one. */
    View view;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        redraw();
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
        redraw();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        redraw();
    }

    /** Applies the update at once: the stand-in does not animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMapType(int type) {
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    private void redraw() {
        if (view != null) {
            view.invalidate();
        }
    }
}
