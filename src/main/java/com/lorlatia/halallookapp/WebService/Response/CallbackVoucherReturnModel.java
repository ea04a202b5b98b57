/*
 * Gson-mapped envelope shaped like the review one: an integer status, a message, a paged voucher
 * list under "result" and one voucher under "data". The no-argument constructor sets nothing, so a
 * missing key leaves its field null or 0, and the getters return that value unchecked.
 */
package com.lorlatia.halallookapp.WebService.Response;

import com.google.gson.annotations.SerializedName;

public class CallbackVoucherReturnModel {

    @SerializedName("result")
    private VoucherPaginateModel result;

    @SerializedName("data")
    private VoucherModel data;

    @SerializedName("success")
    private int success;

    @SerializedName("message")
    private String message;

    public CallbackVoucherReturnModel(){
    }

    public int getSuccess(){
        return success;
    }

    public String getMessage(){
        return message;
    }

    public VoucherPaginateModel getResult(){
        return result;
    }

    public VoucherModel getData() {
        return data;
    }

    public void setData(VoucherModel data) {
        this.data = data;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public void setResult(VoucherPaginateModel result){
        this.result = result;
    }

    public void setSuccess(int success){
        this.success = success;
    }
}
