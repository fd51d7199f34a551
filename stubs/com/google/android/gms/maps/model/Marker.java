/*
 * Stand-in for Google Maps' Marker, written from this app's calls: a marker on the map, made by
 * GoogleMap.addMarker from a MarkerOptions. Dragging it on the map moves its position.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private LatLng position;
    private final boolean draggable;
    private final boolean visible;

    /** Made by GoogleMap.addMarker; copies the options as they are now. */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.draggable = options.isDraggable();
        this.visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isVisible() {
        return visible;
    }
}
