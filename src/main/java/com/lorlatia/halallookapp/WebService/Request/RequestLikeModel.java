/*
 * JSON body for ApiClient's setLike call, sent with the review id in the path; Gson writes the two
 * string fields only when they are non-null.
 */
package com.lorlatia.halallookapp.WebService.Request;

import com.google.gson.annotations.SerializedName;

public class RequestLikeModel {
    /**
     * An int, so an unset category is still sent as 0.
     */
    @SerializedName("category")
    private int category;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("sender_id")
    private String senderId;

    public int getCategory() {
        return category;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }
}
