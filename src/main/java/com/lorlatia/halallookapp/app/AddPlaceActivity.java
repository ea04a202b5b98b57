/*
 * Form screen for adding a place. The category spinner is filled from a fixed array. On submit,
 * the button requires a name, then copies every field, the inherited location and the stored user
 * id and token into a PlaceRequestModel. It posts that model to the custom backend behind a
 * loading dialog. Any successful reply shows the body's message but closes the screen only when
 * success is 1; a failed call shows a toast, and a non-2xx reply just hides the dialog.
 */
package com.lorlatia.halallookapp.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.ApiClient;
import com.lorlatia.halallookapp.WebService.Request.PlaceRequestModel;
import com.lorlatia.halallookapp.WebService.Response.CallbackPlaceReturnModel;
import com.lorlatia.halallookapp.util.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A logged-in user adds a place at the current location, in one of the home grid's categories
 * (named as the backend names them).
 */
public class AddPlaceActivity extends BaseActivity {

    /**
     * The array order is the spinner order, and the first entry is selected by default, so the
     * spinner always has a selection to send.
     */
    private String[] categories = {"Halal Restaurant", "Mosques", "Hotel", "Hijama / Medicine", "Islamic Store",
            "Halal Butchers", "Islamic Finance", "Travel", "Islamic Schools", "Legal Services", "Wedding Services"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_place);

        // final so the anonymous click listener can read the selection when the button is pressed.
        final Spinner category = findViewById(R.id.category);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        category.setAdapter(adapter);

        findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is required. The other fields may go out as empty strings, since
                // text() trims and returns the EditText's string, never null.
                if (text(R.id.placeName).isEmpty()) {
                    Toast.makeText(AddPlaceActivity.this, "Please enter the place name", Toast.LENGTH_LONG).show();
                    return;
                }
                PlaceRequestModel place = new PlaceRequestModel();
                place.setPlaceName(text(R.id.placeName));
                place.setCategory(category.getSelectedItem().toString());
                place.setPlaceAddress(text(R.id.placeAddress));
                place.setPlaceCity(text(R.id.placeCity));
                place.setPlaceCountry(text(R.id.placeCountry));
                place.setPlaceZip(text(R.id.placeZip));
                place.setPlacePhone(text(R.id.placePhone));
                place.setPlaceEmail(text(R.id.placeEmail));
                place.setPlaceWebsite(text(R.id.placeWebsite));
                place.setPlaceDescription(text(R.id.placeDescription));
                // Both values come from BaseActivity, which refreshes them in onResume, so they
                // hold the location current when the button is pressed.
                place.setLatitude(sourceLatitude);
                place.setLongitude(sourceLongitude);
                // The id and token are read from stored settings at submit time; this screen does
                // no login check of its own.
                place.setSenderId(tinyDB.getString(Constants.USER_ID));
                place.setAccess_token(tinyDB.getString(Constants.ACCESS_TOKEN));

                // The loading dialog cannot be cancelled by the user, so both callbacks below hide
                // it first.
                showLoadingDialog();
                ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN).addPlace(place).enqueue(new Callback<CallbackPlaceReturnModel>() {
                    @Override
                    public void onResponse(Call<CallbackPlaceReturnModel> call, Response<CallbackPlaceReturnModel> response) {
                        hideDialog();
                        // A non-2xx reply only hides the dialog and shows no message.
                        if (!response.isSuccessful()) {
                            return;
                        }
                        Toast.makeText(AddPlaceActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        // success is an int flag; any value other than 1 keeps the form open with
                        // its input, so the user can edit and resubmit.
                        if (response.body().getSuccess() == 1) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<CallbackPlaceReturnModel> call, Throwable t) {
                        hideDialog();
                        Toast.makeText(AddPlaceActivity.this, "Connection failed", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Returns the trimmed text of the EditText with this id. For example, "  Cafe " gives "Cafe"
     * and "   " gives "", which is how the name check rejects whitespace-only input.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }
}
