/*
 * Mutable Gson model with a getter and a setter for every field. The app can receive it straight
 * from JSON or build one field by field from a backend review. The maps keys and the backend-only
 * keys (id, category, counts, custom flag) live side by side; whichever set a source lacks stays
 * null, 0 or false.
 */
package com.lorlatia.halallookapp.WebService.Response.GoogleMapModel;

import com.google.gson.annotations.SerializedName;

/**
 * A review as the lists show it: from the maps place details as they come, or made by the app
 * from a backend review, which is then marked custom and carries its category and like counts.
 */
public class ReviewModel {

    @SerializedName("author_name")
    private String authorName;

    /**
     * A double here while ReviewRequestModel uses a float, so copying a backend rating in widens
     * it without loss.
     */
    @SerializedName("rating")
    private double rating;

    @SerializedName("text")
    private String text;

    /**
     * The snake_case name is kept in the Java field and its accessors alike.
     */
    @SerializedName("relative_time_description")
    private String relative_time_description;

    @SerializedName("id")
    private String id;

    @SerializedName("category")
    private String category;

    /**
     * Both counts default to 0 when the JSON has no such key.
     */
    @SerializedName("like_num")
    private int likeNum;

    @SerializedName("dislike_num")
    private int dislikeNum;

    /**
     * False by default, so a review read from JSON without this key counts as not custom.
     */
    @SerializedName("is_custom_review")
    private boolean customReview;

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRelative_time_description() {
        return relative_time_description;
    }

    public void setRelative_time_description(String relative_time_description) {
        this.relative_time_description = relative_time_description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getDislikeNum() {
        return dislikeNum;
    }

    public void setDislikeNum(int dislikeNum) {
        this.dislikeNum = dislikeNum;
    }

    public boolean isCustomReview() {
        return customReview;
    }

    public void setCustomReview(boolean customReview) {
        this.customReview = customReview;
    }
}
