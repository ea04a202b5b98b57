/*
 * Gson model of a latitude/longitude pair. ChangeLocationActivity reads both values to store the
 * chosen location and to build its "lat,lng" key.
 */
package com.lorlatia.halallookapp.WebService.Response.GoogleMapModel;

import com.google.gson.annotations.SerializedName;

public class GeoLocationModel {

    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
