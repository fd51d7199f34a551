/*
 * Stand-in for Google Maps' CameraUpdate, written from this app's calls: a new camera target, or a
 * new zoom level.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    /** The new target, or null to keep the current one. */
    final LatLng target;
    /** The new zoom level, or null to keep the current one. */
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
