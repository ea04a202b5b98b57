/*
 * Gives any screen one static call that empties the preferences file named by
 * SearchResultListAdapter.PREFS_NAME, with the write applied asynchronously.
 */
package com.lorlatia.halallookapp.app;

import android.content.Context;

import com.lorlatia.halallookapp.adapter.SearchResultListAdapter;

public class MySearchUtility {

    /**
     * Deletes the stored search history.
     */
    public static void removeStringInPreferences(Context context) {
        context.getSharedPreferences(SearchResultListAdapter.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
