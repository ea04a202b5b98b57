/*
 * Read-only Gson model with getters only, filled by Gson from the maps JSON. A field absent from a
 * response stays null, or 0 for rating and price level. Geometry, opening hours, photos and
 * reviews come from their own nested models. BaseActivity and ChangeLocationActivity both take the
 * first result's formatted address, and ChangeLocationActivity also takes its geometry location.
 */
package com.lorlatia.halallookapp.WebService.Response.GoogleMapModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One place or geocode result of the maps web service. Nearby search fills vicinity, details and
 * geocoding fill formatted_address.
 */
public class LocationResultModel {

    @SerializedName("place_id")
    private String placeId;

    @SerializedName("name")
    private String name;

    @SerializedName("vicinity")
    private String vicinity;

    @SerializedName("formatted_address")
    private String formattedAddress;

    @SerializedName("formatted_phone_number")
    private String formattedPhoneNumber;

    @SerializedName("website")
    private String website;

    /**
     * Primitive float: a place without a rating reads as 0, so 0 cannot be told apart from no
     * rating.
     */
    @SerializedName("rating")
    private float rating;

    /**
     * Likewise 0 when price_level is absent.
     */
    @SerializedName("price_level")
    private int priceLevel;

    @SerializedName("geometry")
    private GeometryModel geometry;

    @SerializedName("opening_hours")
    private OpeningHoursModel openingHours;

    /**
     * Null rather than empty when the response has no photos, so callers must check before
     * iterating.
     */
    @SerializedName("photos")
    private ArrayList<PhotoModel> photos;

    /**
     * Also null when absent; the elements are the same ReviewModel the review lists display.
     */
    @SerializedName("reviews")
    private ArrayList<ReviewModel> reviews;

    public String getPlaceId() {
        return placeId;
    }

    public String getName() {
        return name;
    }

    public String getVicinity() {
        return vicinity;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public String getFormattedPhoneNumber() {
        return formattedPhoneNumber;
    }

    public String getWebsite() {
        return website;
    }

    public float getRating() {
        return rating;
    }

    public int getPriceLevel() {
        return priceLevel;
    }

    public GeometryModel getGeometry() {
        return geometry;
    }

    public OpeningHoursModel getOpeningHours() {
        return openingHours;
    }

    public ArrayList<PhotoModel> getPhotos() {
        return photos;
    }

    public ArrayList<ReviewModel> getReviews() {
        return reviews;
    }

    /**
     * Static, so Gson can create it without an enclosing LocationResultModel instance; it keeps
     * only the photo reference string.
     */
    public static class PhotoModel {
        @SerializedName("photo_reference")
        private String photoReference;

        public String getPhotoReference() {
            return photoReference;
        }
    }
}
