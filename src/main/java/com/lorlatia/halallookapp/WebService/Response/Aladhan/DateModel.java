/*
 * Gson model of a date in the prayer-time answer, holding a human-readable form and an epoch
 * timestamp, both kept as strings.
 */
package com.lorlatia.halallookapp.WebService.Response.Aladhan;

import com.google.gson.annotations.SerializedName;

public class DateModel {

    @SerializedName("readable")
    private String readable;

    /**
     * Seconds since the epoch, as a string.
     */
    @SerializedName("timestamp")
    private String timestamp;

    public String getReadable() {
        return readable;
    }

    /**
     * Callers must parse the timestamp themselves; it is null if the key was absent.
     */
    public String getTimestamp() {
        return timestamp;
    }
}
