package com.lorlatia.halallookapp.WebService.Response.GoogleMapModel;

import com.google.gson.annotations.SerializedName;

public class PolylineModel {

    @SerializedName("points")
    private String points;

    public String getPoints() {
        return points;
    }
}
