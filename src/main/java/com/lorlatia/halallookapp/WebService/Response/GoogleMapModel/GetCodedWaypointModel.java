/*
 * Gson model of one geocoded waypoint: the geocoder status, a place id and the list of result
 * types, with no accessors.
 */
package com.lorlatia.halallookapp.WebService.Response.GoogleMapModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetCodedWaypointModel {

    @SerializedName("geocoder_status")
    private String geocoderStatus;

    @SerializedName("place_id")
    private String placeId;

    @SerializedName("types")
    private ArrayList<String> types;
}
