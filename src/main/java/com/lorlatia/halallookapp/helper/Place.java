package com.lorlatia.halallookapp.helper;

import java.util.Locale;

/**
 * A place as the lists, the details screen and the favourites table pass it around (as Gson JSON
 * under "selected_place"). isGoogle is 1 for a maps place and 0 for a backend place; voucher_id and
 * the fields after it are set only for a backend place with a voucher.
 */
public class Place {

    private String placeId;
    private String name;
    private float rating;
    private String latitude;
    private String longitude;
    private String formatted_address;
    private String formatted_phone_number;
    private String url;
    private String opening_hours;
    private String overview_polyline;
    private int isGoogle;
    private String title;
    private int priceLevel;
    private String voucher_id;
    private String headline;
    private String highlightType;
    private String body;
    private String uniqueCode;
    private String pdf;
    private String expiryDate;

    /**
     * Metres from the current location; the lists sort by it. Text from the favourites table leaves it 0.
     */
    private double distance;

    /**
     * The distance as a row shows it.
     */
    private String final_distance;

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getFormatted_address() {
        return formatted_address;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    public String getFormatted_phone_number() {
        return formatted_phone_number;
    }

    public void setFormatted_phone_number(String formatted_phone_number) {
        this.formatted_phone_number = formatted_phone_number;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOpening_hours() {
        return opening_hours;
    }

    public void setOpening_hours(String opening_hours) {
        this.opening_hours = opening_hours;
    }

    public String getOverview_polyline() {
        return overview_polyline;
    }

    public void setOverview_polyline(String overview_polyline) {
        this.overview_polyline = overview_polyline;
    }

    public int getIsGoogle() {
        return isGoogle;
    }

    public void setIsGoogle(int isGoogle) {
        this.isGoogle = isGoogle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(int priceLevel) {
        this.priceLevel = priceLevel;
    }

    public String getVoucher_id() {
        return voucher_id;
    }

    public void setVoucher_id(String voucher_id) {
        this.voucher_id = voucher_id;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getHighlightType() {
        return highlightType;
    }

    public void setHighlightType(String highlightType) {
        this.highlightType = highlightType;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public double getDistance() {
        return distance;
    }

    public String getFinal_distance() {
        return final_distance;
    }

    /**
     * Takes metres and shows them in miles, e.g. 1609.0 gives "1.00 miles".
     */
    public void setFinal_distance(double metres) {
        this.distance = metres;
        this.final_distance = String.format(Locale.US, "%.2f miles", metres / 1609.344);
    }

    /**
     * Takes the text that was shown before, as the favourites table keeps it.
     */
    public void setFinal_distance(String final_distance) {
        this.final_distance = final_distance;
    }
}
