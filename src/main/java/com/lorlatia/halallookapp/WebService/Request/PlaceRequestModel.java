/*
 * Gson mapping for a place record, used by ApiClient as the JSON body of addPlace and updatePlace.
 * Each field's @SerializedName fixes its JSON key, so Java names can change freely but the
 * annotation strings are the wire format. Besides listing, contact, social, location and amenity
 * fields, it also carries voucher fields such as headline, body and expiry_date. Accessors only
 * store and return values, with no validation or conversion.
 */
package com.lorlatia.halallookapp.WebService.Request;

import com.google.gson.annotations.SerializedName;

public class PlaceRequestModel {
    /**
     * Text fields describing the listing; each is omitted from the serialized request while it is
     * null.
     */
    @SerializedName("place_name")
    private String placeName;

    @SerializedName("category")
    private String category;

    @SerializedName("place_address")
    private String placeAddress;

    @SerializedName("place_city")
    private String placeCity;

    @SerializedName("place_country")
    private String placeCountry;

    @SerializedName("place_description")
    private String placeDescription;

    @SerializedName("place_email")
    private String placeEmail;

    @SerializedName("place_website")
    private String placeWebsite;

    @SerializedName("place_zip")
    private String placeZip;

    @SerializedName("place_phone")
    private String placePhone;

    /**
     * Images are three separate keys, place_image1 to place_image3, rather than a JSON array.
     */
    @SerializedName("place_image1")
    private String placeImage1;

    @SerializedName("place_image2")
    private String placeImage2;

    @SerializedName("place_image3")
    private String placeImage3;

    /**
     * Social links are plain strings; nothing here checks their format.
     */
    @SerializedName("facebook")
    private String facebook;

    @SerializedName("foursquare")
    private String foursquare;

    @SerializedName("instagram")
    private String instagram;

    @SerializedName("twitter")
    private String twitter;

    @SerializedName("yelp")
    private String yelp;

    /**
     * sender_id and access_token are sent inside the JSON body together with the place data rather
     * than as headers.
     */
    @SerializedName("sender_id")
    private String senderId;

    /**
     * id is part of the body too; updatePlace also takes an id as a separate path argument, so the
     * two are set independently.
     */
    @SerializedName("id")
    private String id;

    /**
     * Boxed Double so an unset coordinate is null and left out of the JSON instead of being sent
     * as 0.0.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    /**
     * The only public field, so it can be read or written without the accessors below.
     */
    @SerializedName("access_token")
    public String access_token;

    /**
     * Primitive, so ratings and rating_num are always serialized: a model whose setters were never
     * called sends 0.0 and 0.
     */
    @SerializedName("ratings")
    private float ratings;

    @SerializedName("rating_num")
    private int ratingNum;

    /**
     * Stored as a String, not a number, so any unit or formatting is whatever the caller puts in.
     */
    @SerializedName("distance")
    private String distance;

    /**
     * Amenity and opening-time attributes are all free-form strings; none are parsed here.
     */
    @SerializedName("accessibility")
    private String accessibility;

    @SerializedName("alcohol")
    private String alcohol;

    @SerializedName("child_friendly")
    private String childFriendly;

    @SerializedName("closing_hours")
    private String closingHours;

    @SerializedName("mass_transit")
    private String massTransit;

    @SerializedName("open_days")
    private String openDays;

    @SerializedName("opening_hours")
    private String openingHours;

    @SerializedName("parking")
    private String parking;

    @SerializedName("payments_accepted")
    private String paymentsAccepted;

    @SerializedName("place_map_link")
    private String placeMapLink;

    @SerializedName("price_range")
    private String priceRange;

    @SerializedName("prayer_facility")
    private String prayerFacility;

    @SerializedName("reservations")
    private String reservations;

    @SerializedName("restrooms")
    private String restrooms;

    @SerializedName("takeaway")
    private String takeaway;

    /**
     * Voucher attributes sharing this model; they have getters but no setters, so in the shown
     * code only Gson can fill them and they stay null in a model built by hand.
     */
    @SerializedName("body")
    private String body;

    @SerializedName("expiry_date")
    private String expiryDate;

    @SerializedName("highlight_type")
    private String highlightType;

    @SerializedName("pdf")
    private String pdf;

    @SerializedName("unique_code")
    private String uniqueCode;

    @SerializedName("headline")
    private String headline;

    /**
     * The Java name matches the snake_case key, which is why its getter is getVoucher_id.
     */
    @SerializedName("voucher_id")
    private String voucher_id;

    /**
     * Returns null unless Gson populated the field while parsing.
     */
    public String getVoucher_id() {
        return voucher_id;
    }

    public String getBody() {
        return body;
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

    public String getPdf() {
        return pdf;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Lets a caller attach a distance after construction; the value is also serialized if this
     * model is sent.
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Amenity getters return exactly what was set or parsed, including null for an absent key.
     */
    public String getAccessibility() {
        return accessibility;
    }

    public String getAlcohol() {
        return alcohol;
    }

    public String getChildFriendly() {
        return childFriendly;
    }

    public String getClosingHours() {
        return closingHours;
    }

    public String getMassTransit() {
        return massTransit;
    }

    public String getOpenDays() {
        return openDays;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public String getParking() {
        return parking;
    }

    public String getPaymentsAccepted() {
        return paymentsAccepted;
    }

    public String getPlaceMapLink() {
        return placeMapLink;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public String getPrayerFacility() {
        return prayerFacility;
    }

    public String getReservations() {
        return reservations;
    }

    public String getRestrooms() {
        return restrooms;
    }

    public String getTakeaway() {
        return takeaway;
    }

    /**
     * Setters overwrite without checks; passing null removes the key from the next serialized
     * request.
     */
    public void setAccessibility(String accessibility) {
        this.accessibility = accessibility;
    }

    public void setAlcohol(String alcohol) {
        this.alcohol = alcohol;
    }

    public void setChildFriendly(String childFriendly) {
        this.childFriendly = childFriendly;
    }

    public void setClosingHours(String closingHours) {
        this.closingHours = closingHours;
    }

    public void setMassTransit(String massTransit) {
        this.massTransit = massTransit;
    }

    public void setOpenDays(String openDays) {
        this.openDays = openDays;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    public void setPaymentsAccepted(String paymentsAccepted) {
        this.paymentsAccepted = paymentsAccepted;
    }

    public void setPlaceMapLink(String placeMapLink) {
        this.placeMapLink = placeMapLink;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public void setPrayerFacility(String prayerFacility) {
        this.prayerFacility = prayerFacility;
    }

    public void setReservations(String reservations) {
        this.reservations = reservations;
    }

    public void setRestrooms(String restrooms) {
        this.restrooms = restrooms;
    }

    public void setTakeaway(String takeaway) {
        this.takeaway = takeaway;
    }

    /**
     * Returns 0.0 rather than null when no rating was set or parsed, so a real zero cannot be told
     * apart from a missing value.
     */
    public float getRatings() {
        return ratings;
    }

    public int getRatingNum() {
        return ratingNum;
    }

    public void setRatingNum(int ratingNum) {
        this.ratingNum = ratingNum;
    }

    public void setRatings(float ratings) {
        this.ratings = ratings;
    }

    /**
     * Each of these accessors returns null for a key that was never set or received.
     */
    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getSenderId() {
        return senderId;
    }

    /**
     * Same value as reading the public access_token field directly.
     */
    public String getAccess_token() {
        return access_token;
    }

    public String getPlaceAddress() {
        return placeAddress;
    }

    public String getPlaceCity() {
        return placeCity;
    }

    public String getPlaceCountry() {
        return placeCountry;
    }

    public String getPlaceDescription() {
        return placeDescription;
    }

    public String getPlaceEmail() {
        return placeEmail;
    }

    public String getPlaceImage1() {
        return placeImage1;
    }

    public String getPlaceImage2() {
        return placeImage2;
    }

    public String getPlaceImage3() {
        return placeImage3;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getPlacePhone() {
        return placePhone;
    }

    public String getPlaceWebsite() {
        return placeWebsite;
    }

    public String getPlaceZip() {
        return placeZip;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getFoursquare() {
        return foursquare;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getYelp() {
        return yelp;
    }

    /**
     * May return null; assigning the result to a primitive double then throws NullPointerException
     * through auto-unboxing.
     */
    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * Has the same effect as assigning the public field.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * Values are stored as given; an empty string is still sent, unlike null.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public void setPlaceAddress(String placeAddress) {
        this.placeAddress = placeAddress;
    }

    public void setPlaceCity(String placeCity) {
        this.placeCity = placeCity;
    }

    public void setPlaceCountry(String placeCountry) {
        this.placeCountry = placeCountry;
    }

    public void setPlaceDescription(String placeDescription) {
        this.placeDescription = placeDescription;
    }

    public void setPlaceEmail(String placeEmail) {
        this.placeEmail = placeEmail;
    }

    public void setPlaceImage1(String placeImage1) {
        this.placeImage1 = placeImage1;
    }

    public void setPlaceImage2(String placeImage2) {
        this.placeImage2 = placeImage2;
    }

    public void setPlaceImage3(String placeImage3) {
        this.placeImage3 = placeImage3;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setPlacePhone(String placePhone) {
        this.placePhone = placePhone;
    }

    public void setPlaceWebsite(String placeWebsite) {
        this.placeWebsite = placeWebsite;
    }

    public void setPlaceZip(String placeZip) {
        this.placeZip = placeZip;
    }

    /**
     * Sets the id serialized in the body; it does not change the path id passed to updatePlace.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    /**
     * A null value here drops that social key from the JSON.
     */
    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setFoursquare(String foursquare) {
        this.foursquare = foursquare;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public void setYelp(String yelp) {
        this.yelp = yelp;
    }

    /**
     * Accepts null, which clears the coordinate and omits latitude from the next serialized body.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * Setting only one of latitude and longitude sends a body with a single coordinate key;
     * nothing here keeps them paired.
     */
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
