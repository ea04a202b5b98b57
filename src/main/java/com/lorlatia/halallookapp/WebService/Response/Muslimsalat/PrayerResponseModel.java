/*
 * Top-level object that Gson builds from the response JSON. It holds location and status text as
 * strings, coordinates as doubles, method and statusValid as ints, the day entries as a list of
 * PrayerItemModel, and a nested TodayWeatherModel. Only latitude and longitude have setters; every
 * other field keeps what Gson wrote. Callers reach the per-day values through getItems and then
 * the PrayerItemModel getters.
 */
package com.lorlatia.halallookapp.WebService.Response.Muslimsalat;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PrayerResponseModel {

    @SerializedName("address")
    private String address;

    @SerializedName("city")
    private String city;

    @SerializedName("country")
    private String country;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("daylight")
    private String daylight;

    /**
     * Missing coordinates default to 0.0, so an absent value cannot be told apart from a real
     * zero.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    /**
     * Like statusValid, this defaults to 0 when the key is absent.
     */
    @SerializedName("method")
    private int method;

    @SerializedName("status_valid")
    private int statusValid;

    /**
     * Null when the key is absent and empty for a JSON [], so callers should check for both before
     * indexing.
     */
    @SerializedName("items")
    private ArrayList<PrayerItemModel> items;


    @SerializedName("link")
    private String link;

    @SerializedName("map_image")
    private String mapImage;

    /**
     * The JSON key "for" is a reserved word in Java, so the field is named mFor and read through
     * getmFor.
     */
    @SerializedName("for")
    private String mFor;

    @SerializedName("postal_code")
    private String postalCode;

    @SerializedName("prayer_method_name")
    private String prayerMethodName;

    @SerializedName("qibla_direction")
    private String qiblaDirection;

    @SerializedName("query")
    private String query;

    @SerializedName("sealevel")
    private String sealevel;

    @SerializedName("state")
    private String state;

    /**
     * The status code is kept as a String while statusValid is an int, so the two must be compared
     * with different types.
     */
    @SerializedName("status_code")
    private String statusCode;

    @SerializedName("status_description")
    private String statusDescription;

    @SerializedName("timezone")
    private String timezone;

    @SerializedName("title")
    private String title;

    /**
     * Gson builds this nested object from the "today_weather" JSON object, and it stays null when
     * that key is absent.
     */
    @SerializedName("today_weather")
    private TodayWeatherModel todayWeather;


    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * These setters and their getters let callers overwrite the coordinates after parsing. No
     * other field can be changed this way.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getMethod() {
        return method;
    }

    public int getStatusValid() {
        return statusValid;
    }

    /**
     * Returns the same list object this model holds, so any edits to it are shared with the model.
     */
    public ArrayList<PrayerItemModel> getItems() {
        return items;
    }

    public String getAddress ()
    {
        return address;
    }

    public String getCity ()
    {
        return city;
    }

    public String getCountry ()
    {
        return country;
    }

    public String getCountryCode ()
    {
        return countryCode;
    }

    public String getDaylight ()
    {
        return daylight;
    }

    public String getLink ()
    {
        return link;
    }

    public String getMapImage ()
    {
        return mapImage;
    }

    public String getmFor ()
    {
        return mFor;
    }

    public String getPostalCode ()
    {
        return postalCode;
    }

    public String getPrayerMethodName ()
    {
        return prayerMethodName;
    }

    public String getQiblaDirection ()
    {
        return qiblaDirection;
    }

    public String getQuery ()
    {
        return query;
    }

    public String getSealevel ()
    {
        return sealevel;
    }

    public String getState ()
    {
        return state;
    }

    public String getStatusCode ()
    {
        return statusCode;
    }

    public String getStatusDescription ()
    {
        return statusDescription;
    }

    public String getTimezone ()
    {
        return timezone;
    }

    public String getTitle ()
    {
        return title;
    }

    public TodayWeatherModel getTodayWeather ()
    {
        return todayWeather;
    }

}
