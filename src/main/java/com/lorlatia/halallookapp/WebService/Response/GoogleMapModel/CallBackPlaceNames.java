/*
 * Follows the same wrapper pattern as the search response, but its list comes from the
 * "predictions" key and holds GooglePlaceNameResultModel entries. status, error_message and
 * next_page_token are mapped the same way and stay null when absent from the JSON.
 */
package com.lorlatia.halallookapp.WebService.Response.GoogleMapModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CallBackPlaceNames {

    /**
     * The accessors for the paging token sit above its field declaration, which Gson does not care
     * about.
     */
    public String getNext_page_token() {
        return next_page_token;
    }

    public void setNext_page_token(String next_page_token) {
        this.next_page_token = next_page_token;
    }

    /**
     * This list is null rather than empty when the JSON lacks the key, so code that iterates over
     * it needs a null check first.
     */
    @SerializedName("predictions")
    private ArrayList<GooglePlaceNameResultModel> predictions;

    @SerializedName("status")
    private String status;

    @SerializedName("next_page_token")
    private String next_page_token;

    public ArrayList<GooglePlaceNameResultModel> getPredictions() {
        return predictions;
    }

    public String getError_message() {
        return error_message;
    }

    @SerializedName("error_message")
    private String error_message;


    public String getStatus() {
        return status;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public void setPredictions(ArrayList<GooglePlaceNameResultModel> predictions) {
        this.predictions = predictions;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
