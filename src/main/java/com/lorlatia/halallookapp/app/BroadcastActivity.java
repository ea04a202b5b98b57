package com.lorlatia.halallookapp.app;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.ApiClient;
import com.lorlatia.halallookapp.WebService.Request.ReviewRequestModel;
import com.lorlatia.halallookapp.WebService.Response.CallbackReviewReturnModel;
import com.lorlatia.halallookapp.helper.Place;
import com.lorlatia.halallookapp.util.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A logged-in user broadcasts an update (a review of category "update", without rating) about the
 * place passed in "selected_place".
 */
public class BroadcastActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast);

        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        final Place place = new Gson().fromJson(getIntent().getStringExtra("selected_place"), Place.class);
        final EditText update = (EditText) findViewById(R.id.comment);

        findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (update.getText().toString().trim().isEmpty()) {
                    Toast.makeText(BroadcastActivity.this, "Please write an update", Toast.LENGTH_LONG).show();
                    return;
                }
                ReviewRequestModel review = new ReviewRequestModel();
                review.setPlaceId(place.getPlaceId());
                review.setSenderId(tinyDB.getString(Constants.USER_ID));
                review.setAccessToken(tinyDB.getString(Constants.ACCESS_TOKEN));
                review.setComment(update.getText().toString().trim());
                review.setCategory("update");

                showLoadingDialog();
                ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN).addReview(review).enqueue(new Callback<CallbackReviewReturnModel>() {
                    @Override
                    public void onResponse(Call<CallbackReviewReturnModel> call, Response<CallbackReviewReturnModel> response) {
                        hideDialog();
                        if (!response.isSuccessful()) {
                            return;
                        }
                        Toast.makeText(BroadcastActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        if (response.body().getSuccess() == 1) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<CallbackReviewReturnModel> call, Throwable t) {
                        hideDialog();
                        Toast.makeText(BroadcastActivity.this, "Connection failed", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }
}
