// Stand-in for Baidu's com.baidu.mapapi.map.BitmapDescriptor (Baidu Map SDK, not served): a marker image.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
