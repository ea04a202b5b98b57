/*
 * Gson-mapped page of places: the "data" array becomes a list of place models, and "counts" holds
 * the paging figures. A reply without "data" gives a null list rather than an empty one, so check
 * for null before iterating.
 */
package com.lorlatia.halallookapp.WebService.Response;

import com.google.gson.annotations.SerializedName;
import com.lorlatia.halallookapp.WebService.Request.PlaceRequestModel;

import java.util.ArrayList;

public class PlacePaginateModel {
    @SerializedName("data")
    private ArrayList<PlaceRequestModel> data;

    @SerializedName("counts")
    private CountsModel counts;

    public PlacePaginateModel(){

    }

    public ArrayList<PlaceRequestModel> getData() {
        return data;
    }

    public CountsModel getCounts() {
        return counts;
    }

    public void setData(ArrayList<PlaceRequestModel> data) {
        this.data = data;
    }

    public void setCounts(CountsModel counts) {
        this.counts = counts;
    }
}
