/*
 * Pairs a numeric area id with its city name as the server lists it. Both are held in plain fields
 * without checks.
 */
package com.valdatro.magician.info;

/**
 * Area (city) as the server lists it.
 */
public class ProvincesInfo {

    private int id;
    private String city;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
