/*
 * Turns the saved cache location choice into a size value: 1 gives 100, 2 gives 300 and 3 gives
 * 400.
 */
package com.lorlatia.halallookapp.util;

import android.content.Context;

public class PickerUtils {

    public static int getSavedCacheLocation(Context context) {

        AppPreferences preferences = new AppPreferences(context);
        // The default of 200 covers 0, which getCacheLocation returns when nothing has been saved,
        // and any other unlisted value.
        int savedCaheSize = 200;
        switch (preferences.getCacheLocation()) {

            case 1:
                savedCaheSize = 100;
                break;

            case 2:
                savedCaheSize = 300;
                break;

            case 3:
                savedCaheSize = 400;
                break;

        }

        return savedCaheSize;
    }

}
