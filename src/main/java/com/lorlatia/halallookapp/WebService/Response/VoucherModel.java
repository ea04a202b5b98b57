/*
 * Gson-mapped record for one voucher, read from a JSON object whose snake-case keys map to
 * camel-case fields through @SerializedName, with a getter and setter for every field. Most
 * values, including identifiers, coordinates and dates, stay as raw strings; only the view count,
 * rating and rating count are numeric. Nothing is parsed or validated here. Absent keys leave
 * strings null and numbers at 0.
 */
package com.lorlatia.halallookapp.WebService.Response;

import com.google.gson.annotations.SerializedName;

public class VoucherModel {

    @SerializedName("id")
    private String id;

    /**
     * Coordinates here are strings, unlike the doubles in MetaModel. Gson reads a JSON number in
     * this key as its text, so numeric use needs a step such as Double.parseDouble("51.5") first.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    /**
     * Dates are kept as the raw text sent, and no format is imposed or checked, so any comparison
     * with the current time needs parsing outside this class.
     */
    @SerializedName("expiry_date")
    private String expiryDate;

    @SerializedName("publish_date")
    private String publishDate;

    @SerializedName("place_id")
    private String placeId;

    @SerializedName("unique_code")
    private String uniqueCode;

    @SerializedName("added_date")
    private String addedDate;

    @SerializedName("headline")
    private String headline;

    @SerializedName("body")
    private String body;

    @SerializedName("pdf")
    private String pdf;

    @SerializedName("category")
    private String category;

    @SerializedName("price_range")
    private String priceRange;

    @SerializedName("notification_type")
    private String notificationType;

    @SerializedName("highlight_type")
    private String highlightType;

    /**
     * Place name and address sit on the voucher next to placeId, so they are read from this object
     * itself without looking up the place.
     */
    @SerializedName("place_name")
    private String placeName;

    @SerializedName("place_address")
    private String placeAddress;

    /**
     * Read as an int: Gson accepts a quoted numeric string, but a value with a fractional part
     * such as 2.5 makes the whole parse fail.
     */
    @SerializedName("number_of_user_views")
    private int numberOfUserViews;

    /**
     * Stored as a float, so a value like 4.5 keeps its fraction; it is not computed from ratingNum
     * here, and both come straight from the reply.
     */
    @SerializedName("ratings")
    private float ratings;

    @SerializedName("rating_num")
    private int ratingNum;

    public float getRatings() {
        return ratings;
    }

    public int getRatingNum() {
        return ratingNum;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public void setRatingNum(int ratingNum) {
        this.ratingNum = ratingNum;
    }

    public void setRatings(float ratings) {
        this.ratings = ratings;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getNumberOfUserViews() {
        return numberOfUserViews;
    }

    public String getAddedDate() {
        return addedDate;
    }

    public String getBody() {
        return body;
    }

    public String getCategory() {
        return category;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getHeadline() {
        return headline;
    }

    public String getHighlightType() {
        return highlightType;
    }

    public String getId() {
        return id;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getPdf() {
        return pdf;
    }

    public String getPlaceAddress() {
        return placeAddress;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setAddedDate(String addedDate) {
        this.addedDate = addedDate;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setHighlightType(String highlightType) {
        this.highlightType = highlightType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setNumberOfUserViews(int numberOfUserViews) {
        this.numberOfUserViews = numberOfUserViews;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public void setPlaceAddress(String placeAddress) {
        this.placeAddress = placeAddress;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
