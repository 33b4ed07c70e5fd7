// Stand-in for Baidu's com.baidu.location.BDLocation (Baidu Location SDK, not served): one location fix.
package com.baidu.location;

/**
 * Holds only five values fixed at construction, unlike the SDK class, which has setters and more
 * fields.
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final double altitude;
    private final String city;
    private final String addrStr;

    public BDLocation(double latitude, double longitude, double altitude, String city, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.city = city;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
