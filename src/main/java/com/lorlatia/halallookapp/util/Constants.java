/*
 * Shared constants: key strings for storage, the voucher page size, base URLs for the web services
 * the app calls, and a list of country names.
 */
package com.lorlatia.halallookapp.util;

import java.util.ArrayList;
import java.util.Arrays;

public class Constants {

    public static final String mIsPremium = "mIsPremium";
    public static final String voucherAvailable = "voucherAvailable";
    public static final String salahTime = "salahTime";
    public static final String unit = "unit";
    public static final String userUpdates = "userUpdates";
    public static final String IS_GUEST = "is_guest";

    /**
     * Has the same string value as USER_ID below.
     */
    public static final String PLACEID = "id";
    public static final String IS_FIRST_USE_APP = "is_first_use_app";
    public static final String voucherNotificationNumber = "voucher_notification_num";
    public static final String ACCESS_TOKEN = "access_token";
    /**
     * Voucher page size, sent as the request size and also used as the end test, because a page
     * with fewer items is treated as the last one.
     */
    public static final int page_num = 30;

    /**
     * Each base URL can be replaced by a JVM system property of the same name; otherwise the given
     * default is used. These values are read once, when the class loads.
     */
    public static final String GOOGLE_MAP_DOMAIN = System.getProperty("GOOGLE_MAP_DOMAIN", "https://maps.googleapis.com");
    public static final String CUSTOM_SERVER_DOMAIN = System.getProperty("CUSTOM_SERVER_DOMAIN", "http://admin.voucher-server.example");
    public static final String ALADHAN_DOMAIN = System.getProperty("ALADHAN_DOMAIN", "http://api.aladhan.com");
    public static final String QURAN_DOMAIN = System.getProperty("QURAN_DOMAIN", "http://api.alquran.cloud");
    public static final String MUSLIMSALAT_DOMAIN = System.getProperty("MUSLIMSALAT_DOMAIN", "http://muslimsalat.com");

    public static final String IS_LOGIN = "is_login";
    public static final String EMAIL = "email";
    public static final String PASSWORD = "password";
    public static final String USER_ID = "id";
    public static final String LAST_NAME = "last_name";
    public static final String FIRST_NAME = "first_name";
    public static final String USERNAME = "username";
    public static final String GENDER = "gender";
    public static final String DOB = "date_of_birth";

    /**
     * A mutable list copied from the fixed Arrays.asList view; because it is public and static,
     * any change to it is seen app-wide.
     */
    public static final ArrayList<String> countryList = new ArrayList<>(
            Arrays.asList("Saudi Arabia", "UAE", "Morocco", "Pakistan", "Bangladesh", "Jordan", "Qatar",
                    "Lebanon", "Indonesia", "Malaysia", "Kuwait", "Bahrain", "Turkey", "Tunisia", "Mauritania",
                    "Afghanistan", "Iraq", "Iran", "Syria", "Yemen", "Algeria", "Nigeria", "Sudan",
                    "Egypt", "Uzbekistan", "Mali", "Libya", "Guinea", "Turkmenistan", "Palestine", "Oman",
                    "Djibouti", "Comoros", "Westen Sahara", "Maldives", "Mayotte", "Somalia", "Turkey", "Azerbaijan",
                    "Kosovo", "Gambia", "Kyrgyzstan", "Kazakhstan", "Albania"));
}
