/*
 * Gson-mapped envelope with an integer status, a message and one nested ProfileResultModel under
 * "result". Missing keys leave success at 0 and result and message null, so a zero status or a
 * null result can come from a reply that simply omitted them.
 */
package com.lorlatia.halallookapp.WebService.Response;

import com.google.gson.annotations.SerializedName;

public class CallbackProfileReturnModel {

    @SerializedName("result")
    private ProfileResultModel result;

    @SerializedName("success")
    private int success;

    @SerializedName("message")
    private String message;

    public CallbackProfileReturnModel() {
    }

    public int getSuccess() {
        return success;
    }

    public ProfileResultModel getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ProfileResultModel result) {
        this.result = result;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
