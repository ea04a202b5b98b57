/*
 * Wrapper for a single-place response. Unlike the search wrapper, it holds one LocationResultModel
 * under "result" rather than a list, alongside a status and an optional error message.
 */
package com.lorlatia.halallookapp.WebService.Response.GoogleMapModel;

import com.google.gson.annotations.SerializedName;

public class CallBackGoogleMapDetail {

    @SerializedName("result")
    private LocationResultModel result;

    @SerializedName("status")
    private String status;

    public LocationResultModel getResult() {
        return result;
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

    /**
     * The parameter is named results but sets the single result field, and passing null clears it.
     */
    public void setResult(LocationResultModel results) {
        this.result = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
