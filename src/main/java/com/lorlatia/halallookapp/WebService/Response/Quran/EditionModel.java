package com.lorlatia.halallookapp.WebService.Response.Quran;

import com.google.gson.annotations.SerializedName;

public class EditionModel {

    @SerializedName("identifier")
    private String identifier;

    @SerializedName("language")
    private String language;

    @SerializedName("name")
    private String name;

    @SerializedName("englishName")
    private String englishName;
}
