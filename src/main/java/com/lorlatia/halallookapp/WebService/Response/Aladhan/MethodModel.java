/*
 * Gson model of a calculation method: an id, a name and its parameters, with no accessors.
 */
package com.lorlatia.halallookapp.WebService.Response.Aladhan;

import com.google.gson.annotations.SerializedName;

public class MethodModel {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("params")
    private ParamsModel params;
}
