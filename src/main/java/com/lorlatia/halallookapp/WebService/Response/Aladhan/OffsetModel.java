/*
 * Gson-mapped set of nine integer fields, one per named key in a JSON offset object; with no
 * accessors declared, the values are reachable only through reflection, and absent keys stay 0.
 */
package com.lorlatia.halallookapp.WebService.Response.Aladhan;

import com.google.gson.annotations.SerializedName;

public class OffsetModel {

    @SerializedName("Imsak")
    private int Imsak;

    @SerializedName("Fajr")
    private int Fajr;

    @SerializedName("Sunrise")
    private int Sunrise;

    @SerializedName("Dhuhr")
    private int Dhuhr;

    @SerializedName("Asr")
    private int Asr;

    @SerializedName("Sunset")
    private int Sunset;

    @SerializedName("Maghrib")
    private int Maghrib;

    @SerializedName("Isha")
    private int Isha;

    @SerializedName("Midnight")
    private int Midnight;
}
