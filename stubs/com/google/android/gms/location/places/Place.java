/*
 * Stand-in for the old Places API's Place, written from this app's calls: a named point.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    CharSequence getName();

    LatLng getLatLng();
}
