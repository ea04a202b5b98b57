/*
 * Gson model of a distance: a display text and an integer value, with no accessors.
 */
package com.lorlatia.halallookapp.WebService.Response.GoogleMapModel;

import com.google.gson.annotations.SerializedName;

public class DistanceModel {

    @SerializedName("text")
    private String text;

    @SerializedName("value")
    private int value;
}
