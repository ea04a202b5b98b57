/*
 * SQLite helper that holds two tables: saved place records and rows of per-prayer alarm flags.
 * onCreate builds both tables, and onUpgrade drops and rebuilds them. Place rows are inserted,
 * read back as Place objects by column position, and deleted by place id. The alarm row is seeded
 * by addAlramStatus, and its columns are then switched between 1 and 0. Each data method opens the
 * writable database itself.
 */
package com.lorlatia.halallookapp.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorlatia.halallookapp.helper.Place;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 6;

    // Database Name
    private static final String DATABASE_NAME = "Place Details";

    // Place Details table name
    private static final String TABLE_PLACE = "Place";
    private static final String TABLE_ALRAM_STATUS = "Alram";

    // Place Table Columns
    private static final String KEY_ID = "id";
    /**
     * Column order in onCreate places these columns at positions 1 to 13, after id at 0, and
     * getPlaceDetails reads them by those indices.
     */
    private static final String KEY_PLACE_ID = "place_Id";
    private static final String KEY_PLACE_NAME = "placeName";
    private static final String KEY_RATING = "rating";
    private static final String KEY_DISTANCE = "distance";
    private static final String KEY_LAT = "lat";
    private static final String KEY_LANG = "lang";
    private static final String KEY_PHONE = "phone_number";
    private static final String KEY_URL = "url";
    private static final String KEY_OPENING_HOURS = "opening_hours";
    private static final String KEY_POLYLINE = "overview_polyline";
    private static final String KEY_FORMATTED_ADDRESS = "formatted_address";
    private static final String KEY_IS_GOOGLE = "is_google";
    private static final String KEY_TITLE = "title";

    // Alram Table Columns
    private static final String KEY_ID1 = "id";
    /**
     * Each prayer column holds an alarm flag, 1 for set and 0 for cleared.
     */
    private static final String KEY_FAJR = "Fajr";
    private static final String KEY_SUNRISE = "Sunrise";
    private static final String KEY_DHUR = "Dhur";
    private static final String KEY_ASR = "Asr";
    private static final String KEY_MAGHRIB = "Maghrib";
    private static final String KEY_ISHA = "Isha";

    // Count of places
    private static final String KEY_Count = "count";

    public DatabaseHandler(Context context){
        // Version 6 with no cursor factory; raising the version makes SQLiteOpenHelper call
        // onUpgrade on existing installs, which discards all rows.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Runs once, when the database file is first created. rating is declared DOUBLE but is
        // written from a float and read back with getFloat.
        String CREATE_PLACE_TABLE = "CREATE TABLE " + TABLE_PLACE + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_PLACE_ID + " VARCHAR(255),"
                + KEY_PLACE_NAME + " VARCHAR(255),"
                + KEY_RATING + " DOUBLE,"
                + KEY_DISTANCE + " VARCHAR(255),"
                + KEY_LAT + " VARCHAR(255),"
                + KEY_LANG + " VARCHAR(255),"
                + KEY_PHONE + " VARCHAR(255),"
                + KEY_URL + " VARCHAR(255),"
                + KEY_OPENING_HOURS + " VARCHAR(255),"
                + KEY_POLYLINE + " VARCHAR(255),"
                + KEY_FORMATTED_ADDRESS + " VARCHAR(255),"
                + KEY_IS_GOOGLE + " INTEGER,"
                + KEY_TITLE + " VARCHAR(255)"
                + ")";
        db.execSQL(CREATE_PLACE_TABLE);

        // The flag columns have text affinity, so the integer 1 written by addAlramStatus is
        // stored and read back as the string "1".
        String CREATE_ALRAM_TABLE = "CREATE TABLE " + TABLE_ALRAM_STATUS + "("
                + KEY_ID1 + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_FAJR + " VARCHAR(255),"
                + KEY_SUNRISE + " VARCHAR(255),"
                + KEY_DHUR + " VARCHAR(255),"
                + KEY_ASR + " VARCHAR(255),"
                + KEY_MAGHRIB + " VARCHAR(255),"
                + KEY_ISHA + " VARCHAR(255)"
                + ")";
        db.execSQL(CREATE_ALRAM_TABLE);
    }

    /**
     * Ignores oldVersion and newVersion: both tables are dropped and rebuilt empty, so saved
     * places and alarm flags are lost on any version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if it exists
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLACE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ALRAM_STATUS);

        // Create tables again
        onCreate(db);
    }

    /**
     * place_Id has no uniqueness rule, so saving the same place twice gives two rows, and
     * deletePlaceDetails later removes both together.
     */
    public void addPlaceDetails(String place_Id, String place_Name, float rating, String distance, String latitude,
                                String longtitude, String phoneNumber, String url, String opening_hours,
                                String overview_polyline, String formatted_address, int isGoogle, String title) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PLACE_ID, place_Id);
        values.put(KEY_PLACE_NAME, place_Name);
        values.put(KEY_RATING, rating);
        values.put(KEY_DISTANCE, distance);
        values.put(KEY_LAT, latitude);
        values.put(KEY_LANG, longtitude);
        values.put(KEY_PHONE, phoneNumber);
        values.put(KEY_URL, url);
        values.put(KEY_OPENING_HOURS, opening_hours);
        values.put(KEY_POLYLINE, overview_polyline);
        values.put(KEY_FORMATTED_ADDRESS, formatted_address);
        values.put(KEY_IS_GOOGLE, isGoogle);
        values.put(KEY_TITLE, title);

        // insert returns -1 on failure, and that result is not checked.
        db.insert(TABLE_PLACE, null, values);
        db.close();
    }

    public ArrayList<Place> getPlaceDetails() {

        ArrayList<Place> placeDetails = new ArrayList<>();
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        String selectQuery = "SELECT  * FROM " + TABLE_PLACE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // An empty table makes moveToFirst return false, which yields an empty list.
        if (cursor.moveToFirst()) {
            do {
                Place place = new Place();
                // Index 0 is the autoincrement id and is skipped.
                place.setPlaceId(cursor.getString(1));
                place.setName(cursor.getString(2));
                place.setRating(cursor.getFloat(3));
                place.setFinal_distance(cursor.getString(4));
                place.setLatitude(cursor.getString(5));
                place.setLongitude(cursor.getString(6));
                place.setFormatted_phone_number(cursor.getString(7));
                place.setUrl(cursor.getString(8));
                place.setOpening_hours(cursor.getString(9));
                place.setOverview_polyline(cursor.getString(10));
                place.setFormatted_address(cursor.getString(11));
                place.setIsGoogle(cursor.getInt(12));
                place.setTitle(cursor.getString(13));

                placeDetails.add(place);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return placeDetails;
    }

    public void deletePlaceDetails(String Place_Id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is bound as a parameter; every row with that place id is removed, and an id with
        // no rows deletes nothing.
        db.delete(TABLE_PLACE, KEY_PLACE_ID + " = ?", new String[]{Place_Id});
        db.close();
    }

    /**     Code for AlramStatus     */

    public void addAlramStatus(){
        // Adhan Alram Status
        SQLiteDatabase db = this.getWritableDatabase();
        // Every call inserts another row, with all flags set to 1.
        ContentValues values = new ContentValues();
        values.put(KEY_FAJR, 1);//1-Set
        values.put(KEY_SUNRISE, 1);
        values.put(KEY_DHUR, 1);
        values.put(KEY_ASR, 1);
        values.put(KEY_MAGHRIB, 1);
        values.put(KEY_ISHA, 1);

        db.insert(TABLE_ALRAM_STATUS, null, values);

        db.close();
    }

    public String[] getAlramStatus() {
        // The slots stay null when the table is empty.
        String[] adhanStatus = new String[6];//Six Adhan Alram

        String selectQuery = "SELECT  * " +" FROM " + TABLE_ALRAM_STATUS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Each row overwrites the array, so when there are several rows the last one read wins.
        // Index 0 is Fajr and index 5 is Isha.
        if (cursor.moveToFirst()) {
            do {
                adhanStatus[0] = cursor.getString(1);
                adhanStatus[1] = cursor.getString(2);
                adhanStatus[2] = cursor.getString(3);
                adhanStatus[3] = cursor.getString(4);
                adhanStatus[4] = cursor.getString(5);
                adhanStatus[5] = cursor.getString(6);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return adhanStatus;
    }

    public void updateAlramStatus(String adhanName){
        SQLiteDatabase db = this.getWritableDatabase();
        // adhanName is placed into the SQL as a column name, so it must be one of the column
        // names, such as "Asr"; with no WHERE clause, every row changes. For example,
        // updateAlramStatus("Asr") makes getAlramStatus()[3] return "0".
        String updateQuery = "UPDATE " + TABLE_ALRAM_STATUS +" SET " +adhanName+" =  0";

        db.execSQL(updateQuery);
    }
    public void resetAlramStatus(String adhanName){
        SQLiteDatabase db = this.getWritableDatabase();
        // Sets the named column back to 1 in every row, which reverses updateAlramStatus.
        String updateQuery = "UPDATE " + TABLE_ALRAM_STATUS +" SET " +adhanName+" =  1";

        db.execSQL(updateQuery);
    }
}
