// Stand-in for Baidu's com.baidu.mapapi.map.Overlay (Baidu Map SDK, not served): something added to the map.
package com.baidu.mapapi.map;

public class Overlay {
}
