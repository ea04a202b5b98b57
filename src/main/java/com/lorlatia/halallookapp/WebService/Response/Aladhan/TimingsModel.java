/*
 * Gson-mapped set of nine named time values, each kept as a string exactly as the JSON sends it,
 * with a getter and setter for each. Nothing here parses them, so any format check or conversion
 * to a time type happens in the calling code. A key that the reply omits leaves its field null.
 */
package com.lorlatia.halallookapp.WebService.Response.Aladhan;

import com.google.gson.annotations.SerializedName;

public class TimingsModel {

    @SerializedName("Fajr")
    private String Fajr;

    @SerializedName("Sunrise")
    private String Sunrise;

    @SerializedName("Dhuhr")
    private String Dhuhr;

    @SerializedName("Asr")
    private String Asr;

    @SerializedName("Sunset")
    private String Sunset;

    @SerializedName("Maghrib")
    private String Maghrib;

    @SerializedName("Isha")
    private String Isha;

    @SerializedName("Imsak")
    private String Imsak;

    @SerializedName("Midnight")
    private String Midnight;

    public String getAsr() {
        return Asr;
    }

    public String getDhuhr() {
        return Dhuhr;
    }

    public String getFajr() {
        return Fajr;
    }

    public String getImsak() {
        return Imsak;
    }

    public String getIsha() {
        return Isha;
    }

    public String getMaghrib() {
        return Maghrib;
    }

    public String getMidnight() {
        return Midnight;
    }

    public String getSunrise() {
        return Sunrise;
    }

    public String getSunset() {
        return Sunset;
    }

    public void setAsr(String asr) {
        Asr = asr;
    }

    public void setDhuhr(String dhuhr) {
        Dhuhr = dhuhr;
    }

    public void setFajr(String fajr) {
        Fajr = fajr;
    }

    public void setImsak(String imsak) {
        Imsak = imsak;
    }

    public void setIsha(String isha) {
        Isha = isha;
    }

    public void setMaghrib(String maghrib) {
        Maghrib = maghrib;
    }

    public void setMidnight(String midnight) {
        Midnight = midnight;
    }

    public void setSunrise(String sunrise) {
        Sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        Sunset = sunset;
    }
}
