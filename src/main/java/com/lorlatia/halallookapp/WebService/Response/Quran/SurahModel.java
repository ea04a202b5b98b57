/*
 * Holds one element of QuranDataModel's surahs list, and nests its verses as a list of AyahModel.
 * Gson fills every field from the named JSON keys. A missing number stays 0 and missing strings
 * stay null.
 */
package com.lorlatia.halallookapp.WebService.Response.Quran;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SurahModel {
    @SerializedName("number")
    private int number;

    /**
     * Null when the JSON has no "ayahs" key. getAyahs returns this same list object, so any edits
     * to it are shared with the model.
     */
    @SerializedName("ayahs")
    private ArrayList<AyahModel> ayahs;

    @SerializedName("englishName")
    private String englishName;


    @SerializedName("englishNameTranslation")
    private String englishNameTranslation;


    @SerializedName("name")
    private String name;

    @SerializedName("revelationType")
    private String revelationType;



    public int getNumber() {
        return number;
    }

    public ArrayList<AyahModel> getAyahs() {
        return ayahs;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getEnglishNameTranslation() {
        return englishNameTranslation;
    }

    public String getName() {
        return name;
    }

    public String getRevelationType() {
        return revelationType;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Replaces the whole list rather than copying its items, so the caller and the model then
     * share one list.
     */
    public void setAyahs(ArrayList<AyahModel> ayahs) {
        this.ayahs = ayahs;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setEnglishNameTranslation(String englishNameTranslation) {
        this.englishNameTranslation = englishNameTranslation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRevelationType(String revelationType) {
        this.revelationType = revelationType;
    }
}
