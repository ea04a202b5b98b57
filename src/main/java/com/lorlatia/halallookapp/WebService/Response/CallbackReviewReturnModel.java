/*
 * Gson-mapped envelope with an integer status, a message, a paged list of review models under
 * "result" and a single review under "data". Unlike the place envelope, "result" here is a
 * paginated object rather than a bare list. If the JSON sends an array under that key, Gson
 * rejects the whole parse.
 */
package com.lorlatia.halallookapp.WebService.Response;

import com.google.gson.annotations.SerializedName;
import com.lorlatia.halallookapp.WebService.Request.ReviewRequestModel;

public class CallbackReviewReturnModel {
    @SerializedName("result")
    private ReviewPaginateModel result;

    @SerializedName("data")
    private ReviewRequestModel data;

    @SerializedName("success")
    private int success;

    @SerializedName("message")
    private String message;

    public CallbackReviewReturnModel(){
    }

    public ReviewRequestModel getData() {
        return data;
    }

    public void setData(ReviewRequestModel data) {
        this.data = data;
    }

    public int getSuccess(){
        return success;
    }

    public ReviewPaginateModel getResult(){
        return result;
    }

    public String getMessage(){
        return message;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public void setResult(ReviewPaginateModel result){
        this.result = result;
    }

    public void setSuccess(int success){
        this.success = success;
    }
}
