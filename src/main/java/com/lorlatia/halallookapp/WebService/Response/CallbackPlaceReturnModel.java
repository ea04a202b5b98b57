/*
 * Gson-mapped envelope holding place models: an integer status, a message, and three payload
 * slots, which are a bare list under "result", a paged list under "paginate" and a single place
 * under "data". Each slot is filled only when its key is present and otherwise stays null, so a
 * caller has to null-check whichever slot it reads.
 */
package com.lorlatia.halallookapp.WebService.Response;

import com.google.gson.annotations.SerializedName;
import com.lorlatia.halallookapp.WebService.Request.PlaceRequestModel;

import java.util.ArrayList;

public class CallbackPlaceReturnModel {

    @SerializedName("result")
    private ArrayList<PlaceRequestModel> result;

    @SerializedName("paginate")
    private PlacePaginateModel paginate;

    @SerializedName("data")
    private PlaceRequestModel data;

    /**
     * Stored as an int, so a reply without a "success" key reads as 0.
     */
    @SerializedName("success")
    private int success;

    @SerializedName("message")
    private String message;

    public CallbackPlaceReturnModel(){
    }

    public PlacePaginateModel getPaginate() {
        return paginate;
    }

    public void setPaginate(PlacePaginateModel paginate) {
        this.paginate = paginate;
    }

    public PlaceRequestModel getData() {
        return data;
    }

    public void setData(PlaceRequestModel data) {
        this.data = data;
    }

    public int getSuccess(){
        return success;
    }

    public ArrayList<PlaceRequestModel> getResult(){
        return result;
    }

    public String getMessage(){
        return message;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public void setResult(ArrayList<PlaceRequestModel> result){
        this.result = result;
    }

    public void setSuccess(int success){
        this.success = success;
    }
}
