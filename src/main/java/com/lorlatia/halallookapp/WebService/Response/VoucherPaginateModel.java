package com.lorlatia.halallookapp.WebService.Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson-mapped page of vouchers: the "data" array fills a list of VoucherModel and "counts" holds
 * the paging figures. Either field stays null when its key is absent, so check for null before
 * iterating.
 */
public class VoucherPaginateModel {

    @SerializedName("data")
    private ArrayList<VoucherModel> data;

    @SerializedName("counts")
    private CountsModel counts;

    public VoucherPaginateModel(){
    }

    public ArrayList<VoucherModel> getData(){
        return data;
    }

    public CountsModel getCounts(){
        return counts;
    }

    public void setCounts(CountsModel counts){
        this.counts = counts;
    }

    public void setData(ArrayList<VoucherModel> data){
        this.data = data;
    }
}
