/*
 * Stand-in for the old Places API's PlaceAutocompleteFragment (a platform Fragment), written from
 * this app's calls. There is no place search here: the user types a place as
 * "name, latitude, longitude" (or just "latitude, longitude") and confirms with the keyboard's
 * action key. The listener gets that place, or onError when the text holds no coordinates.
 */
package com.google.android.gms.location.places.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlaceAutocompleteFragment extends Fragment {

    /** An optional name, then latitude and longitude in degrees, separated by commas. */
    private static final Pattern PLACE = Pattern.compile(
            "^\\s*(?:(.*?)\\s*,\\s*)?(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*$");
    private static final String HINT = "Place, latitude, longitude";
    /** CommonStatusCodes.ERROR of Play services. */
    private static final int STATUS_ERROR = 13;

    private PlaceSelectionListener listener;

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final EditText input = new EditText(inflater.getContext());
        input.setHint(HINT);
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                select(input);
                return true;
            }
        });
        return input;
    }

    /** Hands the typed place to the listener, or marks the field when it holds no coordinates. */
    private void select(EditText input) {
        Matcher matcher = PLACE.matcher(input.getText().toString());
        if (!matcher.matches()) {
            input.setError("Enter: " + HINT);
            if (listener != null) {
                listener.onError(new Status(STATUS_ERROR, "No coordinates in the place text"));
            }
            return;
        }
        String latitude = matcher.group(2);
        String longitude = matcher.group(3);
        String name = matcher.group(1);
        if (name == null || name.isEmpty()) {
            name = latitude + ", " + longitude;
        }
        input.setError(null);
        if (listener != null) {
            listener.onPlaceSelected(new TypedPlace(name,
                    new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude))));
        }
    }

    /** A place the user typed. */
    private static final class TypedPlace implements Place {

        private final String name;
        private final LatLng latLng;

        TypedPlace(String name, LatLng latLng) {
            this.name = name;
            this.latLng = latLng;
        }

        @Override
        public CharSequence getName() {
            return name;
        }

        @Override
        public LatLng getLatLng() {
            return latLng;
        }
    }
}
