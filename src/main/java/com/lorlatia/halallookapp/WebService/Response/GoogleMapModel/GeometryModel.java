/*
 * Geometry block of a result. It holds one point under "location", a location type string, and two
 * BoundModel boxes, "bounds" and "viewport", which share the same northeast/southwest shape.
 */
package com.lorlatia.halallookapp.WebService.Response.GoogleMapModel;

import com.google.gson.annotations.SerializedName;

public class GeometryModel {

    /**
     * Can stay null when the JSON has no "bounds" key, because Gson reads viewport and location
     * independently of it.
     */
    @SerializedName("bounds")
    private BoundModel bounds;

    @SerializedName("location")
    private GeoLocationModel location;

    /**
     * Kept as a raw string, with no parsing or validation here.
     */
    @SerializedName("location_type")
    private String location_type;

    @SerializedName("viewport")
    private BoundModel viewport;

    public BoundModel getBounds() {
        return bounds;
    }

    public BoundModel getViewport() {
        return viewport;
    }

    public GeoLocationModel getLocation() {
        return location;
    }

    public String getLocation_type() {
        return location_type;
    }

    public void setBounds(BoundModel bounds) {
        this.bounds = bounds;
    }

    public void setLocation(GeoLocationModel location) {
        this.location = location;
    }

    public void setLocation_type(String location_type) {
        this.location_type = location_type;
    }

    public void setViewport(BoundModel viewport) {
        this.viewport = viewport;
    }
}
