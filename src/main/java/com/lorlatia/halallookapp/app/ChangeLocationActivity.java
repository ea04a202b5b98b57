/*
 * Typing drives the flow. Each non-blank text change sends the trimmed text to the maps
 * autocomplete, and each reply replaces the predictions list and puts a new adapter over it.
 * Tapping a row forward-geocodes that prediction's description. The first result's coordinates are
 * stored as LATITUDE and LONGITUDE, its address goes through storeAddress, and the screen finishes
 * so the previous screen's onResume reads the new location. predictions is shared between the
 * autocomplete callback and the click listener, which indexes it by row position.
 */
package com.lorlatia.halallookapp.app;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.ApiClient;
import com.lorlatia.halallookapp.WebService.Response.GoogleMapModel.CallBackGoogleMap;
import com.lorlatia.halallookapp.WebService.Response.GoogleMapModel.CallBackPlaceNames;
import com.lorlatia.halallookapp.WebService.Response.GoogleMapModel.GeoLocationModel;
import com.lorlatia.halallookapp.WebService.Response.GoogleMapModel.GooglePlaceNameResultModel;
import com.lorlatia.halallookapp.WebService.Response.GoogleMapModel.LocationResultModel;
import com.lorlatia.halallookapp.adapter.SearchResultListAdapter;
import com.lorlatia.halallookapp.helper.Place;
import com.lorlatia.halallookapp.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets the user type a place name, lists the maps service's predictions, and makes the chosen one
 * the app's location, with its city and country.
 */
public class ChangeLocationActivity extends BaseActivity {

    /**
     * The adapter gets this same list and the click listener indexes it by position, so the rows
     * and the list stay in step.
     */
    private ArrayList<Place> predictions = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_location);
        listView = findViewById(R.id.searchcity_list);
        EditText searchText = findViewById(R.id.searchcity_text);

        searchText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text sends no request and leaves the previous rows on
                // screen.
                if (s.toString().trim().length() > 0) {
                    // One request per text change; each reply replaces the list, so the rows shown
                    // come from whichever reply arrived last.
                    loadPredictions(s.toString().trim());
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // loadPredictions stored the prediction's description as the formatted address, so
                // that description is the text geocoded here.
                chooseLocation(predictions.get(position).getFormatted_address());
            }
        });

        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void loadPredictions(String input) {
        Map<String, Object> map = new HashMap<>();
        map.put("input", input);
        ApiClient.getApiClient(Constants.GOOGLE_MAP_DOMAIN).getCurrentAddressNames(map).enqueue(new Callback<CallBackPlaceNames>() {
            @Override
            public void onResponse(Call<CallBackPlaceNames> call, Response<CallBackPlaceNames> response) {
                // A fresh list rather than clearing the old one, so the adapter now on screen
                // keeps its own list until it is replaced below.
                predictions = new ArrayList<>();
                // A failed reply, or one without predictions, still installs an adapter over the
                // empty list, which clears the rows.
                if (response.isSuccessful() && response.body().getPredictions() != null) {
                    for (GooglePlaceNameResultModel prediction : response.body().getPredictions()) {
                        Place place = new Place();
                        place.setPlaceId(prediction.getPlaceId());
                        place.setFormatted_address(prediction.getDescription());
                        predictions.add(place);
                    }
                }
                // A new adapter on each reply, whose rows match predictions index for index.
                listView.setAdapter(new SearchResultListAdapter(ChangeLocationActivity.this, predictions));
            }

            // A network failure leaves the current rows as they are.
            @Override
            public void onFailure(Call<CallBackPlaceNames> call, Throwable t) {
            }
        });
    }

    /**
     * Geocodes the chosen address and keeps it as the location; the screen then closes.
     */
    private void chooseLocation(String address) {
        // The dialog cannot be cancelled by the user, so both callbacks hide it.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("address", address);
        ApiClient.getApiClient(Constants.GOOGLE_MAP_DOMAIN).getCurrentAddress(map).enqueue(new Callback<CallBackGoogleMap>() {
            @Override
            public void onResponse(Call<CallBackGoogleMap> call, Response<CallBackGoogleMap> response) {
                hideDialog();
                // If the address geocodes to no result, nothing is stored and the screen stays
                // open.
                if (response.isSuccessful() && response.body().getResults() != null && !response.body().getResults().isEmpty()) {
                    LocationResultModel result = response.body().getResults().get(0);
                    GeoLocationModel location = result.getGeometry().getLocation();
                    // BaseActivity.loadLocation prefers these stored coordinates over the device's
                    // location, so the choice holds for every screen.
                    tinyDB.putDouble(LATITUDE, location.getLat());
                    tinyDB.putDouble(LONGITUDE, location.getLng());
                    // The key is built the same way as loadCountry's "lat,lng". When the stored
                    // coordinates read back unchanged, loadCountry finds the key and skips a
                    // second geocoding.
                    storeAddress(location.getLat() + "," + location.getLng(), result.getFormattedAddress());
                    // Closing returns to the previous screen, whose onResume reloads the location
                    // from the values just stored.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<CallBackGoogleMap> call, Throwable t) {
                // On failure only the dialog closes; the list stays so the user can tap again.
                hideDialog();
            }
        });
    }
}
