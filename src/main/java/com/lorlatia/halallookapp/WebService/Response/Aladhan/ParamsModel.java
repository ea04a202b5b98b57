/*
 * Gson-mapped pair of integers from the keys "Fajr" and "Isha"; a missing key leaves 0, and a
 * fractional value makes Gson reject the parse.
 */
package com.lorlatia.halallookapp.WebService.Response.Aladhan;

import com.google.gson.annotations.SerializedName;

public class ParamsModel {

    @SerializedName("Fajr")
    private int Fajr;

    @SerializedName("Isha")
    private int Isha;

    public int getFajr() {
        return Fajr;
    }

    public int getIsha() {
        return Isha;
    }

    public void setFajr(int fajr) {
        Fajr = fajr;
    }

    public void setIsha(int isha) {
        Isha = isha;
    }
}
