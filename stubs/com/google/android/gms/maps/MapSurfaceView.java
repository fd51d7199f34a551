/*
 * Part of the Google Maps stand-in: the plain view SupportMapFragment shows. It draws a background
 * and a dot for each visible marker, placed by a linear projection around the camera target (256 dp
 * span 360 degrees at zoom 0, halving with each zoom level). A long press on a draggable marker
 * drags it; a long press elsewhere reports the point under the finger.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Draws the map's markers as dots and turns touches into drags or long clicks: a touch schedules a
 * long-press check, moving past the touch slop cancels it, and the check grabs the nearest
 * draggable marker within 24 dp or reports the point.
 */
class MapSurfaceView extends View {

    private static final float MARKER_RADIUS_DP = 8f;
    private static final float MARKER_TOUCH_DP = 24f;

    private final GoogleMap map;
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;
    private float downX;
    private float downY;
    private Marker dragged;

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            onLongPress();
        }
    };

    MapSurfaceView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        markerPaint.setColor(Color.RED);
        setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
    }

    /** Degrees covered by one pixel at the current zoom. */
    private double degreesPerPixel() {
        return 360.0 / (256.0 * density * Math.pow(2.0, map.zoom));
    }

    LatLng fromScreen(float x, float y) {
        double perPixel = degreesPerPixel();
        // Latitude is linear in screen y, unlike the Mercator projection Google Maps uses.
        return new LatLng(map.target.latitude - (y - getHeight() / 2f) * perPixel,
                map.target.longitude + (x - getWidth() / 2f) * perPixel);
    }

    private float screenX(LatLng point) {
        return (float) (getWidth() / 2f + (point.longitude - map.target.longitude) / degreesPerPixel());
    }

    private float screenY(LatLng point) {
        return (float) (getHeight() / 2f - (point.latitude - map.target.latitude) / degreesPerPixel());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker marker : map.markers) {
            if (marker.isVisible() && marker.getPosition() != null) {
                canvas.drawCircle(screenX(marker.getPosition()), screenY(marker.getPosition()),
                        MARKER_RADIUS_DP * density, markerPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            // Moving without a drag never pans the map, unlike Google Maps, where scrolling is on
            // by default.
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.setPosition(fromScreen(event.getX(), event.getY()));
                    invalidate();
                    if (map.markerDragListener != null) {
                        map.markerDragListener.onMarkerDrag(dragged);
                    }
                } else if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    removeCallbacks(longPress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (dragged != null) {
                    Marker marker = dragged;
                    dragged = null;
                    if (map.markerDragListener != null) {
                        map.markerDragListener.onMarkerDragEnd(marker);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Starts dragging the nearest draggable marker under the finger, or reports a long click. */
    private void onLongPress() {
        Marker nearest = null;
        double nearestDistance = MARKER_TOUCH_DP * density;
        for (Marker marker : map.markers) {
            if (marker.isVisible() && marker.isDraggable() && marker.getPosition() != null) {
                double distance = Math.hypot(screenX(marker.getPosition()) - downX,
                        screenY(marker.getPosition()) - downY);
                if (distance <= nearestDistance) {
                    nearest = marker;
                    nearestDistance = distance;
                }
            }
        }
        if (nearest != null) {
            dragged = nearest;
            if (map.markerDragListener != null) {
                map.markerDragListener.onMarkerDragStart(nearest);
            }
        } else if (map.mapLongClickListener != null) {
            map.mapLongClickListener.onMapLongClick(fromScreen(downX, downY));
        }
    }
}
