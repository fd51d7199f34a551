/*
 * Stand-in for Google Maps' MarkerOptions, written from this app's calls: the settings a marker is
 * made from. A marker copies them when it is added, so later changes do not reach it.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;
    private boolean draggable;
    private boolean visible = true;
    private BitmapDescriptor icon;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isVisible() {
        return visible;
    }
}
