/*
 * One Gson model serves both directions. Setters fill the outgoing fields (place, sender, token,
 * rating, comment, category), and getters read the fields the backend returns (id, sender name,
 * like counts, creation time).
 */
package com.lorlatia.halallookapp.WebService.Request;

import com.google.gson.annotations.SerializedName;

/**
 * A backend review: the body of POST /api/reviews, and each review the backend lists. category is
 * "comment" for a rated review and "update" for a broadcast.
 */
public class ReviewRequestModel {

    @SerializedName("id")
    private String id;

    @SerializedName("place_id")
    private String placeId;

    @SerializedName("sender_id")
    private String senderId;

    @SerializedName("sender_name")
    private String senderName;

    /**
     * The access token travels inside the JSON body rather than in a header.
     */
    @SerializedName("access_token")
    private String accessToken;

    /**
     * A primitive float, so a review without a rating, such as an update, is sent as 0 rather than
     * left out the way null String fields are.
     */
    @SerializedName("rating")
    private float rating;

    @SerializedName("comment")
    private String comment;

    @SerializedName("category")
    private String category;

    /**
     * Primitive counts read as 0 when the backend's JSON has no such key.
     */
    @SerializedName("like_num")
    private int likeNum;

    @SerializedName("dislike_num")
    private int dislikeNum;

    /**
     * Kept as the backend's string; nothing here parses it.
     */
    @SerializedName("created_at")
    private String createdAt;

    public String getId() {
        return id;
    }

    public String getSenderName() {
        return senderName;
    }

    public float getRating() {
        return rating;
    }

    public String getComment() {
        return comment;
    }

    public String getCategory() {
        return category;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getDislikeNum() {
        return dislikeNum;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
