/*
 * Wrapper for a place search response. Gson fills a result list, a status, an optional error
 * message and a paging token, and any key missing from the JSON leaves its field null.
 */
package com.lorlatia.halallookapp.WebService.Response.GoogleMapModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CallBackGoogleMap {

    public String getNext_page_token() {
        return next_page_token;
    }

    public void setNext_page_token(String next_page_token) {
        this.next_page_token = next_page_token;
    }

    @SerializedName("results")
    private ArrayList<LocationResultModel> results;

    @SerializedName("status")
    private String status;

    /**
     * Null when the JSON has no "next_page_token" key; Gson treats an absent key the same as any
     * other missing field.
     */
    @SerializedName("next_page_token")
    private String next_page_token;

    public ArrayList<LocationResultModel> getResults() {
        return results;
    }

    /**
     * error_message is declared after this getter, but field order has no effect, because Gson
     * matches by the annotation name.
     */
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

    public void setResults(ArrayList<LocationResultModel> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
