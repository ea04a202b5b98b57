/*
 * Write-only Gson model: it has setters and no getters, so it serves only as an outgoing body.
 * Each JSON key comes from its @SerializedName, not from the Java field name.
 */
package com.lorlatia.halallookapp.WebService.Request;

import com.google.gson.annotations.SerializedName;

/**
 * JSON body for sign-up, log-in and forgot-password. Null fields are left out.
 */
public class RequestModel {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    /**
     * Sent as the key first_name, so renaming the Java field leaves the JSON unchanged.
     */
    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
