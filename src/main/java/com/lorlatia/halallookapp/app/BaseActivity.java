/*
 * Each subclass gets a TinyDB in onCreate and a refreshed location in onResume. loadLocation takes
 * a stored latitude and longitude if present. Otherwise it takes the first enabled provider's
 * cached fix, or asks once for the permission and runs again when it is granted. Given a location,
 * loadCountry reverse-geocodes it unless GEOCODED_LOCATION already matches, then sets
 * isMuslimCountry from the stored country. storeAddress is shared with ChangeLocationActivity,
 * which writes a chosen address through it.
 */
package com.lorlatia.halallookapp.app;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lorlatia.halallookapp.WebService.ApiClient;
import com.lorlatia.halallookapp.WebService.Response.GoogleMapModel.CallBackGoogleMap;
import com.lorlatia.halallookapp.util.Constants;
import com.lorlatia.halallookapp.util.TinyDB;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of every screen: the stored settings, the current location with its city and country, the
 * loading dialog and the banner. The location is the one chosen in ChangeLocationActivity, else
 * the device's last known one; with neither, sourceLatitude stays 0, which means "no location".
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Keys of the stored settings. ChangeLocationActivity writes LATITUDE and LONGITUDE, and a
     * nonzero stored latitude takes priority over the device's fix.
     */
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String CITY = "city";
    public static final String COUNTRY = "country";
    /**
     * The "lat,lng" that the stored city and country were found for.
     */
    public static final String GEOCODED_LOCATION = "geocoded_location";
    /**
     * The code that onRequestPermissionsResult checks, to tell this request's answer from any
     * other.
     */
    private static final int REQUEST_LOCATION = 71;

    public TinyDB tinyDB;
    /**
     * Public so subclasses such as AddPlaceActivity read them directly. No code here resets them,
     * so a location found earlier stays until a new one replaces it.
     */
    public double sourceLatitude;
    public double sourceLongitude;
    /**
     * Set inside the geocoding callback when a lookup is needed, so it can still be false just
     * after onResume returns.
     */
    public boolean isMuslimCountry;
    private ProgressDialog progressDialog;
    /**
     * An instance field, so each screen instance shows the permission prompt at most once, even
     * though onResume runs loadLocation every time.
     */
    private boolean locationAsked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tinyDB = new TinyDB(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadLocation();
    }

    private void loadLocation() {
        // A stored latitude of exactly 0 counts as none; any nonzero value wins over the device's
        // location.
        if (tinyDB.getDouble(LATITUDE) != 0) {
            sourceLatitude = tinyDB.getDouble(LATITUDE);
            sourceLongitude = tinyDB.getDouble(LONGITUDE);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // getProviders(true) lists only enabled providers. The first one with a cached fix is
            // used and no new fix is requested; if every provider returns null, the fields keep
            // their previous values.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    sourceLatitude = location.getLatitude();
                    sourceLongitude = location.getLongitude();
                    break;
                }
            }
        } else if (!locationAsked) {
            // Set before asking, so the onResume that follows the permission dialog does not ask a
            // second time.
            locationAsked = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
        // Runs only with a known location, so a latitude of 0 never triggers geocoding.
        if (sourceLatitude != 0) {
            loadCountry();
        }
    }

    /**
     * The city and country are geocoded once for each location and kept.
     */
    private void loadCountry() {
        // Plain double concatenation: 51.5 and -0.12 give "51.5,-0.12". The same string is the
        // geocoding query and the cache key, so any difference in a digit counts as a new
        // location.
        final String latlng = sourceLatitude + "," + sourceLongitude;
        if (latlng.equals(tinyDB.getString(GEOCODED_LOCATION))) {
            // Cache hit: no request is made, and the country comes from the stored value.
            isMuslimCountry = Constants.countryList.contains(tinyDB.getString(COUNTRY));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("latlng", latlng);
        Call<CallBackGoogleMap> call = ApiClient.getApiClient(Constants.GOOGLE_MAP_DOMAIN).getCurrentAddress(map);
        call.enqueue(new Callback<CallBackGoogleMap>() {
            @Override
            public void onResponse(Call<CallBackGoogleMap> call, Response<CallBackGoogleMap> response) {
                // Only the first result's formatted address is used. A failed or empty reply
                // leaves the stored city, the stored country and isMuslimCountry unchanged.
                if (response.isSuccessful() && response.body().getResults() != null && !response.body().getResults().isEmpty()) {
                    storeAddress(latlng, response.body().getResults().get(0).getFormattedAddress());
                    isMuslimCountry = Constants.countryList.contains(tinyDB.getString(COUNTRY));
                }
            }

            // Failures are ignored. GEOCODED_LOCATION stays unchanged, so the next onResume tries
            // again.
            @Override
            public void onFailure(Call<CallBackGoogleMap> call, Throwable t) {
            }
        });
    }

    /**
     * Keeps the city (the part before the last of "[Place, ]City, Country") and the country (the
     * last part) of a geocoded address for the location "lat,lng".
     */
    protected void storeAddress(String latlng, String address) {
        // For "High St, Leeds, UK" the split gives three parts: the city is parts[1], "Leeds", and
        // the country is parts[2], "UK". A one-part address "UK" gives index max(0, -1) = 0, so
        // the city and the country are both "UK".
        String[] parts = address.split(",");
        tinyDB.putString(CITY, parts[Math.max(0, parts.length - 2)].trim());
        tinyDB.putString(COUNTRY, parts[parts.length - 1].trim());
        // Records which location the stored city and country belong to; loadCountry compares
        // against it to skip geocoding.
        tinyDB.putString(GEOCODED_LOCATION, latlng);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant reloads. After a denial, locationAsked stays true, so this screen instance
        // does not prompt again.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadLocation();
        }
    }

    /**
     * Offers the system location settings; Cancel has a null listener, so it only closes the
     * dialog.
     */
    public void showLocationAlert() {
        new AlertDialog.Builder(this)
                .setTitle("Location unknown")
                .setMessage("Your location is not known yet. Turn on location in the device settings, then try again.")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void showLoadingDialog() {
        // Built on first use and then reused, so repeated calls show the same dialog instead of
        // stacking new ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            // The user cannot dismiss it, so every request path that shows it must end in
            // hideDialog.
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideDialog() {
        // Does nothing if the dialog was never created or is already hidden, so callbacks can call
        // it on every path.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Premium users get no banner.
     */
    public void showBanner(AdView adView) {
        // The premium flag is read from stored settings on each call, under the key
        // Constants.mIsPremium.
        if (tinyDB.getBoolean(Constants.mIsPremium)) {
            adView.setVisibility(View.GONE);
        } else {
            // A default AdRequest with nothing added to it.
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
