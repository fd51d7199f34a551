package com.bradevik.babyleagues.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one city of a state, as listed by get/cities; not stored in Realm.
 */
public class City {
    @SerializedName("city_name")
    private String cityName;

    public String getCityName() {
        return cityName;
    }
}
