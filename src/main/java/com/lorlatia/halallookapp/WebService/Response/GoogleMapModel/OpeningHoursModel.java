/*
 * Opening-hours block of a place result. It holds a flag for whether the place is open now, a list
 * of OpenModel periods and a list of weekday text lines.
 */
package com.lorlatia.halallookapp.WebService.Response.GoogleMapModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OpeningHoursModel {

    /**
     * This field is a primitive boolean, so a missing "open_now" key reads as false and cannot be
     * told apart from an explicit false.
     */
    @SerializedName("open_now")
    private boolean open_now;

    @SerializedName("periods")
    private ArrayList<OpenModel> periods;

    @SerializedName("weekday_text")
    private ArrayList<String> weekday_text;

    public ArrayList<OpenModel> getPeriods() {
        return periods;
    }

    /**
     * The accessors use camel case while the field keeps the JSON's underscore name. Gson binds
     * through the field, not through these methods.
     */
    public ArrayList<String> getWeekdayText() {
        return weekday_text;
    }

    public boolean getOpenNow() {
        return open_now;
    }

    public void setOpenNow(boolean open_now) {
        this.open_now = open_now;
    }

    public void setPeriods(ArrayList<OpenModel> periods) {
        this.periods = periods;
    }

    public void setWeekdayText(ArrayList<String> weekdayText) {
        this.weekday_text = weekdayText;
    }
}
