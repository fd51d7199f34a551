/*
 * Stand-in for Google Maps' BitmapDescriptor, written from this app's calls: the icon of a marker.
 * The stand-in map draws every marker as the same dot, so it holds nothing.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
