package com.lorlatia.halallookapp.WebService.Response.GoogleMapModel;

import com.google.gson.annotations.SerializedName;

public class OpenModel {

    @SerializedName("day")
    private int day;

    @SerializedName("time")
    private String time;
}
