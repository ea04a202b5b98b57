/*
 * Holds the two corner points of a box, read by Gson from a JSON object with "northeast" and
 * "southwest" keys. Either corner stays null if its key is absent, and the setters replace a
 * corner without any check.
 */
package com.lorlatia.halallookapp.WebService.Response.GoogleMapModel;

import com.google.gson.annotations.SerializedName;

public class BoundModel {

    @SerializedName("northeast")
    private GeoLocationModel  northeast;

    @SerializedName("southwest")
    private GeoLocationModel  southwest;

    /**
     * Returns the stored object itself, so changes made through it show up in this box.
     */
    public GeoLocationModel getNortheast() {
        return northeast;
    }

    public GeoLocationModel getSouthwest() {
        return southwest;
    }

    public void setNortheast(GeoLocationModel northeast) {
        this.northeast = northeast;
    }

    public void setSouthwest(GeoLocationModel southwest) {
        this.southwest = southwest;
    }
}
