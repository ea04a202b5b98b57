/*
 * Holds one element of a SurahModel's ayahs list, filled by Gson from the named JSON keys. The
 * numeric fields are ints and default to 0 when a key is absent. The text field is null when its
 * key is absent. The sajda field is typed Object, so Gson stores whatever JSON value it finds: a
 * boolean becomes a Boolean, an object becomes a map, and a number becomes a Double.
 */
package com.lorlatia.halallookapp.WebService.Response.Quran;

import com.google.gson.annotations.SerializedName;

public class AyahModel {
    @SerializedName("hizbQuarter")
    private int hizbQuarter;

    @SerializedName("juz")
    private int juz;

    @SerializedName("manzil")
    private int manzil;

    @SerializedName("number")
    private int number;

    @SerializedName("numberInSurah")
    private int numberInSurah;

    @SerializedName("page")
    private int page;

    @SerializedName("ruku")
    private int ruku;

    /**
     * Because its runtime type depends on the JSON value, callers must check it with instanceof
     * before using it.
     */
    @SerializedName("sajda")
    private Object sajda;

    /**
     * The text field holds the string exactly as it appears in the response.
     */
    @SerializedName("text")
    private String text;

    public Object getSajda() {
        return sajda;
    }

    public int getHizbQuarter() {
        return hizbQuarter;
    }

    public int getJuz() {
        return juz;
    }

    public int getManzil() {
        return manzil;
    }

    public int getNumber() {
        return number;
    }

    public int getNumberInSurah() {
        return numberInSurah;
    }

    public int getPage() {
        return page;
    }

    public int getRuku() {
        return ruku;
    }

    public String getText() {
        return text;
    }

    public void setHizbQuarter(int hizbQuarter) {
        this.hizbQuarter = hizbQuarter;
    }

    public void setJuz(int juz) {
        this.juz = juz;
    }

    public void setManzil(int manzil) {
        this.manzil = manzil;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setNumberInSurah(int numberInSurah) {
        this.numberInSurah = numberInSurah;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRuku(int ruku) {
        this.ruku = ruku;
    }

    public void setSajda(Object sajda) {
        this.sajda = sajda;
    }

    public void setText(String text) {
        this.text = text;
    }
}
