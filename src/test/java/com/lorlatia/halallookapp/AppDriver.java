package com.lorlatia.halallookapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import standin.StandInServer;

/**
 * What the tests and the start command do around the app: start the stand-in server, give the
 * device a location, and run the main looper until the app's network answers have arrived.
 */
public final class AppDriver {

    private AppDriver() {
    }

    public static void startServer() {
        StandInServer.start();
    }

    /**
     * Replaces the stand-in server's data with this JSON, shaped as stubs/standin/data.json; an
     * empty text brings back the seed.
     */
    public static void seedServer(String json) throws IOException {
        new OkHttpClient().newCall(new Request.Builder().url(StandInServer.start() + "/standin/data")
                .put(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
    }

    /**
     * Grants the location permission and makes (lat, lng) the device's last known location.
     */
    public static void giveDeviceLocation(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        ShadowLocationManager shadow = shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE));
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadow.simulateLocation(location);
    }

    /**
     * Runs the step with the default locale set to Arabic, whose digits are not Latin, and then
     * restores it.
     */
    public static void inArabicLocale(Runnable step) {
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("ar"));
        try {
            step.run();
        } finally {
            Locale.setDefault(locale);
        }
    }

    /**
     * Idles the main looper until the condition holds, for at most ten seconds.
     */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
