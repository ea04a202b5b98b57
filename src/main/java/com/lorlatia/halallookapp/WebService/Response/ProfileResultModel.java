/*
 * Read-only Gson model of the user the backend returns. Every field is a String, including the
 * date of birth, and any key missing from the response reads as null.
 */
package com.lorlatia.halallookapp.WebService.Response;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-up or logged-in user, with the access token that later requests send.
 */
public class ProfileResultModel {

    @SerializedName("id")
    private String id;

    @SerializedName("email")
    private String email;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("username")
    private String username;

    @SerializedName("gender")
    private String gender;

    @SerializedName("date_of_birth")
    private String dateOfBirth;

    /**
     * Requests such as a review post carry an access_token inside the JSON body, as
     * ReviewRequestModel shows; this field is where a token arrives from the backend.
     */
    @SerializedName("access_token")
    private String accessToken;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUsername() {
        return username;
    }

    public String getGender() {
        return gender;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
