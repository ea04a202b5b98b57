package com.lorlatia.halallookapp.WebService.Response;

import com.google.gson.annotations.SerializedName;
import com.lorlatia.halallookapp.WebService.Request.ReviewRequestModel;

import java.util.ArrayList;

/**
 * Gson-mapped page of reviews that pairs the "data" array, read into a list of review models, with
 * the "counts" paging figures. The getter returns the stored list itself, so changes made through
 * it alter this object's contents.
 */
public class ReviewPaginateModel {
    @SerializedName("data")
    private ArrayList<ReviewRequestModel> data;

    @SerializedName("counts")
    private CountsModel counts;

    public ReviewPaginateModel(){

    }

    public ArrayList<ReviewRequestModel> getData() {
        return data;
    }

    public CountsModel getCounts() {
        return counts;
    }

    public void setData(ArrayList<ReviewRequestModel> data) {
        this.data = data;
    }

    public void setCounts(CountsModel counts) {
        this.counts = counts;
    }
}
