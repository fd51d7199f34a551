/*
 * Stand-in for Google Maps' BitmapDescriptorFactory, written from this app's calls.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    public static final float HUE_AZURE = 210.0f;

    private BitmapDescriptorFactory() {
    }

    /** The default marker icon in the given hue. */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor();
    }
}
