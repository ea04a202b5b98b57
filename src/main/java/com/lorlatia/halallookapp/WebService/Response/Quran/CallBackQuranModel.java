/*
 * Outer envelope of the response, holding an integer code, a status string and the nested data
 * object. Gson leaves data null when that key is absent, so check it before calling getSurahs.
 */
package com.lorlatia.halallookapp.WebService.Response.Quran;

import com.google.gson.annotations.SerializedName;

public class CallBackQuranModel {
    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private QuranDataModel data;

    @SerializedName("status")
    private String status;

    public int getCode() {
        return code;
    }

    public QuranDataModel getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(QuranDataModel data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
