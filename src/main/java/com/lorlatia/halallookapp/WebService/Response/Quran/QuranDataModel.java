/*
 * Gson fills surahs from the JSON "surahs" array, and getSurahs reads it. The list is null when
 * the key is absent.
 */
package com.lorlatia.halallookapp.WebService.Response.Quran;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuranDataModel {

    @SerializedName("edition")
    private EditionModel edition;

    @SerializedName("surahs")
    private ArrayList<SurahModel> surahs;

    public ArrayList<SurahModel> getSurahs() {
        return surahs;
    }

    public void setSurahs(ArrayList<SurahModel> surahs) {
        this.surahs = surahs;
    }
}
