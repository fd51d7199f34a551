/*
 * Lets the user pick a place on a Google map and returns its coordinates and name to the calling
 * activity. onCreate reads the extras value, latitude, longitude and placename, and hooks the
 * place search fragment up to addMarker; onMapReady then chooses the start point from value.
 * Choosing a place or dragging a marker updates the shared latitude, longitude, latLng and
 * placeName fields, and moveMap recenters the camera on them. btn sends those fields back as the
 * result and closes the screen, while btnclose closes without one.
 */
package com.bradevik.babyleagues;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import es.dmoral.toasty.Toasty;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback{

    @BindView(R.id.btn_map)
    Button btnMap;

    @BindView(R.id.btn_close)
    Button btnClose;

    private GoogleMap mMap;
    private GoogleApiClient googleApiClient;
    /**
     * Options object shared by the search listener, onMapReady and addMarker; onMapReady adds the
     * starting marker for value "11" from it.
     */
    MarkerOptions markerOptions = new MarkerOptions();
    LatLng latLng;
    String placeName;
    PlaceAutocompleteFragment placeAutoComplete;
    private double lat;
    private double lon;
    String value;
    int value1;
    String editLat, editLon;
    /**
     * latitude and longitude hold the current choice that btn returns; editLati and editLong hold
     * the parsed incoming coordinates.
     */
    private double latitude, editLati;
    private double longitude, editLong;
    String placename;
    Place places;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // value chooses how onMapReady starts; the latitude, longitude and placename extras are
        // used only when value is "11".
        value = intent.getStringExtra("value");
        editLat = intent.getStringExtra("latitude");
        editLon = intent.getStringExtra("longitude");
        placename = intent.getStringExtra("placename");
        Log.i("maps3 value",""+value);

        placeAutoComplete = (PlaceAutocompleteFragment) getFragmentManager()
                .findFragmentById(R.id.place_autocomplete);
        placeAutoComplete.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override

            public void onPlaceSelected(Place place) {
                // The shared options object is hidden before a new marker is added for the chosen
                // place.
                if (markerOptions.isVisible()) {
                    markerOptions.visible(false);
                }
                // The confirm button appears only once there is a location to return.
                btnMap.setVisibility(View.VISIBLE);
                addMarker(place);
                Toasty.info(getApplicationContext(), "Long Press to move the Marker", Toast.LENGTH_SHORT).show();
                Log.d("Maps", "Place selected: " + place.getName());

            }

            @Override
            public void onError(Status status) {
                Log.d("Maps", "An error occurred: " + status);
            }
        });


        // Obtain the SupportMapFragment and get notified when the map is ready
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later in onMapReady; mMap stays null until then, and both addMarker and
        // moveMap use it.
        mapFragment.getMapAsync(this);
    }



    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        Log.i("maps3 value 2 ",""+value);
        Log.i("maps3 latitude 2 ",""+editLat);
        Log.i("maps3 longitude 2 ",""+editLon);
        // Default location: Delhi
        if (value.equals("10")) {
            latLng = new LatLng(28.7041, 77.1025);
        }
        // For value "11" the incoming strings are parsed, so "28.5" becomes 28.5, and the result
        // fields are seeded with them so that btn can return the position unchanged if nothing is
        // moved.
        if (value.equals("11")) {
            editLati = Double.parseDouble(editLat);
            editLong = Double.parseDouble(editLon);
            latLng = new LatLng(editLati, editLong);
            latitude = latLng.latitude;
            longitude = latLng.longitude;
            placeName = placename;


            // The starting marker is draggable so that the passed position can be adjusted.
            markerOptions.position(latLng);
            markerOptions.draggable(true);
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
            mMap.addMarker(markerOptions);
            mMap.animateCamera(CameraUpdateFactory.zoomTo(13.0f));
            mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDragStart(Marker marker) {

                }

                @Override
                public void onMarkerDrag(Marker marker) {


                }

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    latitude = marker.getPosition().latitude;
                    longitude = marker.getPosition().longitude;
                    moveMap();
                }
            });
            mMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
                public void onMapLongClick(LatLng point) {


                }
            });
            btnMap.setVisibility(View.VISIBLE);

        }
        // Runs for every value; one of the two cases above must have set latLng before the camera
        // moves to it.
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setRotateGesturesEnabled(true);
        googleMap.getUiSettings().setScrollGesturesEnabled(true);
        googleMap.getUiSettings().setTiltGesturesEnabled(true);
        final MarkerOptions markerOptions = new MarkerOptions().position(latLng);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(10.0f));

        // A map keeps a single drag listener, so this one replaces the one set in the "11" branch;
        // when a drag ends it stores the marker's new position and recenters through moveMap.
        mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {
                if (markerOptions.isVisible()) {
                    markerOptions.visible(false);
                }

            }

            @Override
            public void onMarkerDrag(Marker marker) {

            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                latitude = marker.getPosition().latitude;
                longitude = marker.getPosition().longitude;
                moveMap();
            }
        });
        mMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            public void onMapLongClick(LatLng point) {


            }
        });

    }

    public void moveMap(){
        // Rebuilds latLng from the latest latitude and longitude; for example, a drag ending at
        // 28.6, 77.2 recenters the camera there at zoom 13.
        latLng=new LatLng(latitude, longitude);
        MarkerOptions options=new MarkerOptions();
        options.draggable(true);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(13.0f));
        mMap.getUiSettings().setZoomControlsEnabled(true);
    }

    public void addMarker(Place p){

        MarkerOptions options = new MarkerOptions();
        if (markerOptions.isVisible()) {
            markerOptions.visible(false);
        }
        mMap.clear();
        // latLng, latitude, longitude and placeName all come from the chosen place, so these are
        // what btn returns; the name becomes a String by concatenation.
        options.position(p.getLatLng());
        latLng=p.getLatLng();
        latitude = latLng.latitude;
        longitude = latLng.longitude;
        placeName = ""+p.getName();
        options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
        options.draggable(true);// Make marker draggable
        mMap.addMarker(options);
        // This listener replaces the one from onMapReady; each drag end overwrites the coordinates
        // but keeps the place name from the search.
        mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {
            }

            @Override
            public void onMarkerDrag(Marker marker) {

            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                latitude = marker.getPosition().latitude;
                longitude = marker.getPosition().longitude;
                moveMap();

            }
        });

        mMap.moveCamera(CameraUpdateFactory.newLatLng(p.getLatLng()));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(13.0f));

        // Each call replaces the map type, so terrain, set last, is the type the map shows.
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
    }



    @OnClick(R.id.btn_map)
    public void btn(){
        Intent intent = new Intent();
        // Coordinates travel as strings, so 28.7041 becomes "28.7041" and the receiver must parse
        // it; result code 2 carries them back to the caller.
        intent.putExtra("latitude",""+latitude);
        intent.putExtra("longitude", ""+longitude);
        intent.putExtra("placeName", placeName);
        setResult(2, intent);
        finish();
    }

    @OnClick(R.id.btn_close)
    public void btnclose(){
        // Finishing without setResult leaves the caller with the default canceled result.
        finish();
    }
}
