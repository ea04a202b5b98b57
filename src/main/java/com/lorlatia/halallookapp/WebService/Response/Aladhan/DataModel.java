/*
 * Gson-mapped holder for one JSON object whose "date", "meta" and "timings" keys fill three nested
 * models. Gson sets the fields by reflection, so a key missing from the JSON leaves its field null
 * and the getter returns null.
 */
package com.lorlatia.halallookapp.WebService.Response.Aladhan;

import com.google.gson.annotations.SerializedName;

public class DataModel {

    @SerializedName("date")
    private DateModel date;

    @SerializedName("meta")
    private MetaModel meta;

    @SerializedName("timings")
    private TimingsModel timings;

    public DateModel getDate() {
        return date;
    }

    public MetaModel getMeta() {
        return meta;
    }

    public TimingsModel getTimings() {
        return timings;
    }

    public void setDate(DateModel date) {
        this.date = date;
    }

    public void setMeta(MetaModel meta) {
        this.meta = meta;
    }

    public void setTimings(TimingsModel timings) {
        this.timings = timings;
    }
}
