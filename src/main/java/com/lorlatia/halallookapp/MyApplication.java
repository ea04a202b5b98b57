package com.lorlatia.halallookapp;

import android.app.Application;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class MyApplication extends Application {

    /**
     * Renders the backend's HTML snippets (headlines, place names, codes) as styled text.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
