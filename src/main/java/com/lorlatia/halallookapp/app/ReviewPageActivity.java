/*
 * Reads the place from its JSON extra. On submit it checks the trimmed comment, builds a request
 * from the place id, the stored user id and access token, an optional rating and the category, and
 * sends it to the app's server. The category and emptyMessage fields are protected, so a subclass
 * can set them before onCreate runs. The rated flag is derived from category once, at creation,
 * and decides both whether the rating bar shows and whether a rating is sent. The screen closes
 * only when the server reports success 1.
 */
package com.lorlatia.halallookapp.app;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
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
 * A logged-in user rates the place passed in "selected_place" and comments on it (category
 * "comment"); BroadcastActivity uses the same screen for an update without rating.
 */
public class ReviewPageActivity extends BaseActivity {

    /**
     * Any value other than "comment" hides the rating bar and leaves the rating out of the
     * request.
     */
    protected String category = "comment";
    protected String emptyMessage = "Please write a comment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_page);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setBackgroundColor(Color.parseColor(getIntent().getStringExtra("color")));
        setSupportActionBar(toolbar);

        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The caller must pass "selected_place", because Gson returns null for a missing extra and
        // the submit handler reads place.getPlaceId().
        final Place place = new Gson().fromJson(getIntent().getStringExtra("selected_place"), Place.class);
        final RatingBar ratingBar = findViewById(R.id.ratingBar);
        final EditText comment = findViewById(R.id.comment);
        final boolean rated = category.equals("comment");
        if (!rated) {
            ratingBar.setVisibility(View.GONE);
        }

        findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace counts as empty: "   " trims to "", so emptyMessage is shown and no
                // request is built.
                if (comment.getText().toString().trim().isEmpty()) {
                    Toast.makeText(ReviewPageActivity.this, emptyMessage, Toast.LENGTH_LONG).show();
                    return;
                }
                ReviewRequestModel review = new ReviewRequestModel();
                review.setPlaceId(place.getPlaceId());
                // These are read from TinyDB as the login left them; an unset key reads as "", so
                // the request still goes out and the server decides.
                review.setSenderId(tinyDB.getString(Constants.USER_ID));
                review.setAccessToken(tinyDB.getString(Constants.ACCESS_TOKEN));
                if (rated) {
                    review.setRating(ratingBar.getRating());
                }
                review.setComment(comment.getText().toString().trim());
                review.setCategory(category);

                showLoadingDialog();
                ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN).addReview(review).enqueue(new Callback<CallbackReviewReturnModel>() {
                    @Override
                    public void onResponse(Call<CallbackReviewReturnModel> call, Response<CallbackReviewReturnModel> response) {
                        hideDialog();
                        // An HTTP error status only closes the dialog, so the typed text stays and
                        // the user can send again.
                        if (!response.isSuccessful()) {
                            return;
                        }
                        Toast.makeText(ReviewPageActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        // The server's message is shown either way, but only success 1 finishes
                        // the screen, so a refused token leaves the form open.
                        if (response.body().getSuccess() == 1) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<CallbackReviewReturnModel> call, Throwable t) {
                        hideDialog();
                        // The form stays open after a connection failure, with its text intact.
                        Toast.makeText(ReviewPageActivity.this, "Connection failed", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }
}
