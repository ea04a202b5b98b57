/*
 * Gson-mapped settings block: two coordinates, nested "method" and "offset" objects, and four text
 * fields, each taken from the JSON key named in its annotation. Gson fills the fields by
 * reflection, and the setters let code build or adjust an instance by hand. When a key is absent,
 * the doubles stay at 0.0 and every other field stays null.
 */
package com.lorlatia.halallookapp.WebService.Response.Aladhan;

import com.google.gson.annotations.SerializedName;

public class MetaModel {

    /**
     * Read as a double, so Gson accepts a JSON number or a numeric string here; a missing
     * coordinate reads as 0.0, which looks the same as a real zero.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("method")
    private MethodModel method;

    @SerializedName("offset")
    private OffsetModel offset;

    /**
     * Kept as raw text; nothing here parses or checks its value.
     */
    @SerializedName("latitudeAdjustmentMethod")
    private String latitudeAdjustmentMethod;

    @SerializedName("midnightMode")
    private String midnightMode;

    @SerializedName("school")
    private String school;

    /**
     * Stored as the text from the reply; nothing here turns it into a time zone object or applies
     * it to the timings.
     */
    @SerializedName("timezone")
    private String timezone;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public MethodModel getMethod() {
        return method;
    }

    public OffsetModel getOffset() {
        return offset;
    }

    public String getLatitudeAdjustmentMethod() {
        return latitudeAdjustmentMethod;
    }

    public String getMidnightMode() {
        return midnightMode;
    }

    public String getSchool() {
        return school;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLatitudeAdjustmentMethod(String latitudeAdjustmentMethod) {
        this.latitudeAdjustmentMethod = latitudeAdjustmentMethod;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMethod(MethodModel method) {
        this.method = method;
    }

    public void setMidnightMode(String midnightMode) {
        this.midnightMode = midnightMode;
    }

    public void setOffset(OffsetModel offset) {
        this.offset = offset;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
