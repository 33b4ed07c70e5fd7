// Stand-in for Baidu's com.baidu.mapapi.map.BaiduMap (Baidu Map SDK, not served): keeps the markers, the map
// centre and zoom, and the marker click listener; MapView draws it.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<Marker>();
    private LatLng center;
    private float zoom = 12f;
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /**
     * Only stored here: no location layer is drawn, unlike the SDK, which shows the user's
     * position on the map.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public Overlay addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        // The first marker centres the map in this stub; in the SDK, adding an overlay leaves the
        // map where it is.
        if (center == null) {
            center = marker.position;
        }
        view.invalidate();
        return marker;
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    /**
     * Jumps at once, just as setMapStatus does, where the SDK animates the change.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    private void apply(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (update.zoom > 0) {
            zoom = update.zoom;
        }
        view.invalidate();
    }

    void clear() {
        markers.clear();
        markerClickListener = null;
    }

    /** Screen rectangle of a marker: one degree spans 2^zoom pixels, as map tiles do at 256 px per tile. */
    private RectF bounds(Marker marker, int width, int height) {
        // Linear in degrees on both axes, unlike the Mercator projection the SDK draws with.
        double scale = Math.pow(2, zoom);
        float x = (float) (width / 2.0 + (marker.position.longitude - center.longitude) * scale);
        float y = (float) (height / 2.0 - (marker.position.latitude - center.latitude) * scale);
        float w = marker.icon != null && marker.icon.bitmap != null ? marker.icon.bitmap.getWidth() : 24;
        float h = marker.icon != null && marker.icon.bitmap != null ? marker.icon.bitmap.getHeight() : 24;
        float left = x - w * marker.anchorX;
        float top = y - h * marker.anchorY;
        return new RectF(left, top, left + w, top + h);
    }

    void draw(Canvas canvas, int width, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Marker marker : markers) {
            if (marker.position == null || center == null) {
                continue;
            }
            RectF r = bounds(marker, width, height);
            if (marker.icon != null && marker.icon.bitmap != null) {
                canvas.drawBitmap(marker.icon.bitmap, r.left, r.top, paint);
            } else {
                paint.setColor(0xFFE53935);
                canvas.drawOval(r, paint);
            }
        }
    }

    void tap(float x, float y, int width, int height) {
        if (markerClickListener == null || center == null) {
            return;
        }
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.position != null && bounds(marker, width, height).contains(x, y)) {
                if (markerClickListener.onMarkerClick(marker)) {
                    return;
                }
            }
        }
    }
}
