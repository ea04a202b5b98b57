/*
 * Holds one entry of the items list in PrayerResponseModel, filled by Gson from the JSON keys
 * named in the @SerializedName annotations and read or changed through plain getters and setters.
 * Every value, including the date under "date_for", is kept as the raw JSON string, and nothing
 * here parses it into a time or date, so callers must do that. A key missing from the JSON leaves
 * its field null.
 */
package com.lorlatia.halallookapp.WebService.Response.Muslimsalat;

import com.google.gson.annotations.SerializedName;

public class PrayerItemModel {
    @SerializedName("asr")
    private String asr;

    /**
     * The JSON key "date_for" is mapped onto a camel-case field. Its format is whatever the
     * response sends, and it is never checked.
     */
    @SerializedName("date_for")
    private String dateFor;

    @SerializedName("dhuhr")
    private String dhuhr;

    @SerializedName("fajr")
    private String fajr;

    @SerializedName("isha")
    private String isha;


    @SerializedName("maghrib")
    private String maghrib;

    @SerializedName("shurooq")
    private String shurooq;

    public String getAsr ()
    {
        return asr;
    }

    public String getDateFor ()
    {
        return dateFor;
    }

    public String getDhuhr ()
    {
        return dhuhr;
    }

    public String getFajr ()
    {
        return fajr;
    }

    public String getIsha ()
    {
        return isha;
    }

    public String getMaghrib ()
    {
        return maghrib;
    }

    public String getShurooq ()
    {
        return shurooq;
    }

    public void setAsr (String asr)
    {
        this.asr = asr;
    }

    public void setDateFor (String dateFor)
    {
        this.dateFor = dateFor;
    }

    public void setDhuhr (String dhuhr)
    {
        this.dhuhr = dhuhr;
    }

    public void setFajr (String fajr)
    {
        this.fajr = fajr;
    }

    public void setIsha (String isha)
    {
        this.isha = isha;
    }

    public void setMaghrib (String maghrib)
    {
        this.maghrib = maghrib;
    }

    public void setShurooq (String shurooq)
    {
        this.shurooq = shurooq;
    }
}
