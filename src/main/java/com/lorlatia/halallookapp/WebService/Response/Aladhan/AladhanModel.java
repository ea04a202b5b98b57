package com.lorlatia.halallookapp.WebService.Response.Aladhan;

import com.google.gson.annotations.SerializedName;

/**
 * The prayer-time service's answer for one city and day.
 */
public class AladhanModel {

    @SerializedName("code")
    private int code;

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private DataModel data;

    public int getCode() {
        return code;
    }

    public DataModel getData() {
        return data;
    }
}
