/*
 * Stand-in for Google Maps' SupportMapFragment, written from this app's calls: a support Fragment
 * showing a plain map view (MapSurfaceView) of one GoogleMap, which keeps its markers and camera for
 * the fragment's life. getMapAsync hands the map over on the main looper once the view exists.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** True once the map has been handed to the callbacks waiting for the current view. */
    private boolean ready;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            ready = true;
            List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
            pending.clear();
            for (OnMapReadyCallback callback : callbacks) {
                callback.onMapReady(map);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapSurfaceView view = new MapSurfaceView(inflater.getContext(), map);
        map.view = view;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler.post(deliver);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(deliver);
        ready = false;
        map.view = null;
        super.onDestroyView();
    }

    /** Calls back with the map now if it is ready, else once the view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (ready) {
            callback.onMapReady(map);
        } else {
            pending.add(callback);
        }
    }
}
