// Stand-in for Baidu's com.baidu.mapapi.map.MapStatusUpdate (Baidu Map SDK, not served): a move of the map
// centre and/or a zoom level.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
