/*
 * Displays one place, rebuilt from the JSON extra, and fills its views straight away from that
 * data. Depending on the place's isGoogle flag, onCreate then fetches either maps details or
 * backend details. The responses update the same Place object and refresh the contact, voucher,
 * photo and review views. The reviews list belongs to the activity: the maps details callback
 * appends to it, and every onResume swaps in fresh backend reviews at its head. The favourite
 * state is read once from the local database and flipped on each tap, with an add or delete that
 * mirrors it.
 */
package com.lorlatia.halallookapp.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.ApiClient;
import com.lorlatia.halallookapp.WebService.Request.PlaceRequestModel;
import com.lorlatia.halallookapp.WebService.Request.ReviewRequestModel;
import com.lorlatia.halallookapp.WebService.Response.CallbackPlaceReturnModel;
import com.lorlatia.halallookapp.WebService.Response.CallbackReviewReturnModel;
import com.lorlatia.halallookapp.WebService.Response.GoogleMapModel.CallBackGoogleMapDetail;
import com.lorlatia.halallookapp.WebService.Response.GoogleMapModel.LocationResultModel;
import com.lorlatia.halallookapp.WebService.Response.GoogleMapModel.ReviewModel;
import com.lorlatia.halallookapp.adapter.PhotosRecyclerViewAdapter;
import com.lorlatia.halallookapp.adapter.ReviewRecyclerAdapter;
import com.lorlatia.halallookapp.helper.Place;
import com.lorlatia.halallookapp.util.Constants;
import com.lorlatia.halallookapp.util.DatabaseHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One place (passed as JSON under "selected_place"): its details, photos and first reviews, from
 * the maps place details for a maps place and from the backend for a backend place, with the
 * backend's reviews and updates of either kind; a button to all comments and a favourite toggle.
 */
public class HalalServiceDetailsActivity extends BaseActivity {

    /**
     * The detail callbacks mutate this object. The favourite save and the comments intent
     * therefore carry whatever fields have arrived by the time the user taps.
     */
    private Place place;
    private String bgColor;
    private DatabaseHandler db;
    private Button favouriteBtn;
    /**
     * Comes from a database scan in onCreate and is inverted after each add or delete. It is never
     * re-read from the database.
     */
    private boolean isFavourite;
    /**
     * Parallel to originalPhotoUrls, index by index: entry i here is the 400-pixel-wide version of
     * the photo, and entry i there is the 1600-pixel-wide version of the same photo.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();
    private ArrayList<String> originalPhotoUrls = new ArrayList<>();
    private PhotosRecyclerViewAdapter photosAdapter;
    /**
     * Holds backend reviews first, each flagged as a custom review, followed by any maps reviews.
     * The review adapter is given this same list object.
     */
    private ArrayList<ReviewModel> reviews = new ArrayList<>();
    private ReviewRecyclerAdapter reviewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_halal_service_details);

        bgColor = getIntent().getStringExtra("color");
        // The place must have a non-null id, because the id is compared with equals against stored
        // favourites further down.
        place = new Gson().fromJson(getIntent().getStringExtra("selected_place"), Place.class);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setBackgroundColor(Color.parseColor(bgColor));
        setSupportActionBar(toolbar);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ((TextView) findViewById(R.id.placeName)).setText(place.getName());
        ((TextView) findViewById(R.id.address)).setText(place.getFormatted_address());
        ((RatingBar) findViewById(R.id.ratingBar)).setRating(place.getRating());
        ((TextView) findViewById(R.id.distance)).setText(place.getFinal_distance());
        // Both views first show what came in the intent. They are called again once details
        // arrive.
        showVoucher();
        showContacts();

        RecyclerView photosView = findViewById(R.id.photos_recycler_view);
        photosView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter receives the activity's own lists. Adding to those lists and calling
        // notifyDataSetChanged is how the photo strip updates.
        photosAdapter = new PhotosRecyclerViewAdapter(photoUrls, originalPhotoUrls, this);
        photosView.setAdapter(photosAdapter);

        RecyclerView reviewsView = findViewById(R.id.recycler_view);
        reviewsView.setLayoutManager(new LinearLayoutManager(this));
        reviewAdapter = new ReviewRecyclerAdapter(this, reviews);
        reviewsView.setAdapter(reviewAdapter);

        findViewById(R.id.commentsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HalalServiceDetailsActivity.this, CommentsAndUpdatesActivity.class);
                Gson gson = new Gson();
                // Serialized at the moment of the tap, so the comments screen gets only the
                // reviews loaded by then.
                intent.putExtra("selected_review", gson.toJson(reviews));
                intent.putExtra("selected_place", gson.toJson(place));
                intent.putExtra("color", bgColor);
                startActivity(intent);
            }
        });

        db = new DatabaseHandler(getApplicationContext());
        // Scans every stored favourite; any one with the same id marks the place as a favourite.
        for (Place stored : db.getPlaceDetails()) {
            if (place.getPlaceId().equals(stored.getPlaceId())) {
                isFavourite = true;
            }
        }
        favouriteBtn = findViewById(R.id.favouriteBtn);
        showFavourite();
        favouriteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFavourite) {
                    db.deletePlaceDetails(place.getPlaceId());
                } else {
                    // Saves the place's fields as they are now, including phone, website and hours
                    // only if the details response has already arrived.
                    db.addPlaceDetails(place.getPlaceId(), place.getName(), place.getRating(), place.getFinal_distance(),
                            place.getLatitude(), place.getLongitude(), place.getFormatted_phone_number(), place.getUrl(),
                            place.getOpening_hours(), place.getOverview_polyline(), place.getFormatted_address(),
                            place.getIsGoogle(), place.getTitle());
                }
                // Flipped after the database write, so the button label follows the stored state.
                isFavourite = !isFavourite;
                showFavourite();
            }
        });

        if (place.getIsGoogle() == 1) {
            loadGoogleDetails();
        } else {
            loadCustomDetails();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Backend reviews, kept for maps places too, are read again on each return, so one just
        // written shows.
        loadCustomReviews();
    }

    private void showFavourite() {
        favouriteBtn.setText(isFavourite ? "Remove from favourites" : "Add to favourites");
    }

    private void showVoucher() {
        // The headline is shown only when a voucher id is present. Nothing in this screen hides it
        // again.
        if (place.getVoucher_id() != null) {
            TextView headline = findViewById(R.id.voucherHeadline);
            headline.setText(place.getHeadline());
            headline.setVisibility(View.VISIBLE);
        }
    }

    private void showContacts() {
        ((TextView) findViewById(R.id.phone)).setText(place.getFormatted_phone_number());
        ((TextView) findViewById(R.id.website)).setText(place.getUrl());
        ((TextView) findViewById(R.id.openingHours)).setText(place.getOpening_hours());
    }

    private void loadGoogleDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("placeid", place.getPlaceId());
        Call<CallBackGoogleMapDetail> call = ApiClient.getApiClient(Constants.GOOGLE_MAP_DOMAIN).getPlaceDetails(map);
        call.enqueue(new Callback<CallBackGoogleMapDetail>() {
            @Override
            public void onResponse(Call<CallBackGoogleMapDetail> call, Response<CallBackGoogleMapDetail> response) {
                // When the call is unsuccessful or has no result, the intent's data stays on
                // screen unchanged.
                if (!response.isSuccessful() || response.body().getResult() == null) {
                    return;
                }
                LocationResultModel result = response.body().getResult();
                place.setFormatted_phone_number(result.getFormattedPhoneNumber());
                place.setUrl(result.getWebsite());
                // The weekday lines are joined one per line. When the hours are missing, the
                // previous value is kept.
                if (result.getOpeningHours() != null && result.getOpeningHours().getWeekdayText() != null) {
                    place.setOpening_hours(TextUtils.join("\n", result.getOpeningHours().getWeekdayText()));
                }
                showContacts();
                if (result.getPhotos() != null) {
                    for (LocationResultModel.PhotoModel photo : result.getPhotos()) {
                        // Both URLs share the domain, path and photo reference and differ only in
                        // maxwidth, 400 or 1600. The two lists therefore stay aligned.
                        String url = Constants.GOOGLE_MAP_DOMAIN + "/maps/api/place/photo?maxwidth=";
                        String reference = "&photoreference=" + photo.getPhotoReference();
                        photoUrls.add(url + 400 + reference);
                        originalPhotoUrls.add(url + 1600 + reference);
                    }
                    photosAdapter.notifyDataSetChanged();
                }
                if (result.getReviews() != null) {
                    // Maps reviews are appended after whatever backend reviews are already
                    // present. If the backend reviews arrive later, they are inserted in front, so
                    // the order is the same either way.
                    reviews.addAll(result.getReviews());
                    reviewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<CallBackGoogleMapDetail> call, Throwable t) {
            }
        });
    }

    private void loadCustomDetails() {
        Call<CallbackPlaceReturnModel> call = ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN).getCustomPlaceDetail(place.getPlaceId());
        call.enqueue(new Callback<CallbackPlaceReturnModel>() {
            @Override
            public void onResponse(Call<CallbackPlaceReturnModel> call, Response<CallbackPlaceReturnModel> response) {
                if (!response.isSuccessful() || response.body().getData() == null) {
                    return;
                }
                PlaceRequestModel data = response.body().getData();
                place.setFormatted_phone_number(data.getPlacePhone());
                place.setUrl(data.getPlaceWebsite());
                // Unlike the maps branch, the opening hours are overwritten here even when the
                // backend sends none.
                place.setOpening_hours(data.getOpeningHours());
                showContacts();
                // A place opened from search comes without its voucher.
                if (data.getVoucher_id() != null) {
                    place.setVoucher_id(data.getVoucher_id());
                    place.setHeadline(data.getHeadline());
                    showVoucher();
                }
            }

            @Override
            public void onFailure(Call<CallbackPlaceReturnModel> call, Throwable t) {
            }
        });
    }

    private void loadCustomReviews() {
        // Requests the backend reviews for this place id, with 1 and Constants.page_num as the
        // remaining arguments. On each success the flagged entries in the list are replaced.
        Call<CallbackReviewReturnModel> call = ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN).getReviews(place.getPlaceId(), 1, Constants.page_num);
        call.enqueue(new Callback<CallbackReviewReturnModel>() {
            @Override
            public void onResponse(Call<CallbackReviewReturnModel> call, Response<CallbackReviewReturnModel> response) {
                if (!response.isSuccessful() || response.body().getResult() == null || response.body().getResult().getData() == null) {
                    return;
                }
                // Backend reviews come first; a maps place's reviews from the maps service stay after them.
                for (Iterator<ReviewModel> it = reviews.iterator(); it.hasNext(); ) {
                    if (it.next().isCustomReview()) {
                        it.remove();
                    }
                }
                // The insert position grows from 0, which keeps the response order at the head.
                // Example: [G1, G2] plus backend reviews B1, B2 gives [B1, B2, G1, G2].
                int at = 0;
                for (ReviewRequestModel model : response.body().getResult().getData()) {
                    ReviewModel review = new ReviewModel();
                    review.setId(model.getId());
                    review.setAuthorName(model.getSenderName());
                    review.setText(model.getComment());
                    review.setRating(model.getRating());
                    review.setCategory(model.getCategory());
                    review.setLikeNum(model.getLikeNum());
                    review.setDislikeNum(model.getDislikeNum());
                    review.setRelative_time_description(relativeTime(model.getCreatedAt()));
                    // The flag lets the next reload find and remove these entries, while the maps
                    // reviews are left in place.
                    review.setCustomReview(true);
                    reviews.add(at++, review);
                }
                reviewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<CallbackReviewReturnModel> call, Throwable t) {
            }
        });
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" in UTC, as the backend writes it, to e.g. "3 days ago"; other text is
     * shown as it is.
     */
    private static String relativeTime(String createdAt) {
        // Reads the timestamp as UTC, so DateUtils can measure it against the current time. For
        // example, a timestamp three days old becomes "3 days ago".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return DateUtils.getRelativeTimeSpanString(format.parse(createdAt).getTime()).toString();
        } catch (ParseException e) {
            // Text that does not match the pattern is returned unchanged, so the review still
            // shows its raw timestamp.
            return createdAt;
        }
    }
}
