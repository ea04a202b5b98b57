/*
 * Gson model of the day's weather, with pressure and temperature kept as strings and no accessors.
 */
package com.lorlatia.halallookapp.WebService.Response.Muslimsalat;

import com.google.gson.annotations.SerializedName;

public class TodayWeatherModel {

    @SerializedName("pressure")
    private String pressure;

    @SerializedName("temperature")
    private String temperature;
}
