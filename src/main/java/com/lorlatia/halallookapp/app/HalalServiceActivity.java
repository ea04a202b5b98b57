/*
 * Shows a list of nearby places for one category, with the category, toolbar colour and title
 * taken from the intent extras. On the first resume that has a location, two requests start in
 * parallel: one to the backend and one to the maps nearby search. Each response is turned into
 * Place objects with a source flag and a distance, then appended to the adapter. Paging of the
 * maps search runs through the shared fields nextPageToken and isLoading, which loadGooglePlaces
 * sets and onLoadMore reads. Tapping a row hands the place as JSON to the details screen.
 */
package com.lorlatia.halallookapp.app;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.ApiClient;
import com.lorlatia.halallookapp.WebService.Request.PlaceRequestModel;
import com.lorlatia.halallookapp.WebService.Response.CallbackPlaceReturnModel;
import com.lorlatia.halallookapp.WebService.Response.GoogleMapModel.CallBackGoogleMap;
import com.lorlatia.halallookapp.WebService.Response.GoogleMapModel.LocationResultModel;
import com.lorlatia.halallookapp.adapter.HalalServiceListAdapter;
import com.lorlatia.halallookapp.helper.Place;
import com.lorlatia.halallookapp.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the places of one category near the location, from the maps nearby search and from the
 * backend, nearest first. The maps search is paged: the next page loads when the last row shows.
 */
public class HalalServiceActivity extends BaseActivity implements HalalServiceListAdapter.OnHalalItemClickListener, HalalServiceListAdapter.OnLoadMore {

    /**
     * The search radius in miles. The backend receives it unchanged as 20, while the maps search
     * receives it in metres: 20 * 1609.344 = 32186.88, cast down to 32186.
     */
    private static final int MILES = 20;

    private HalalServiceListAdapter adapter;
    private String category;
    private String bgColor;
    private String title;
    private String customCategory;
    private int categoryIndex;
    /**
     * Set before the first load starts, so later resumes of the same activity instance never
     * repeat the two requests.
     */
    private boolean loaded;
    /**
     * Holds the token for the next maps page, or null when there is none. Every maps response
     * overwrites it, so a page that comes back without a token ends paging.
     */
    String nextPageToken;
    /**
     * True from the moment a maps request is sent until its response or failure arrives.
     * onLoadMore uses it so that at most one page request is in flight.
     */
    boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_halal_service);

        // The "color" extra is passed to Color.parseColor below, so it must be a colour string
        // that method accepts, such as "#RRGGBB"; otherwise onCreate throws.
        category = getIntent().getStringExtra("category");
        bgColor = getIntent().getStringExtra("color");
        title = getIntent().getStringExtra("title");
        customCategory = getIntent().getStringExtra("custom_category");
        categoryIndex = getIntent().getIntExtra("category_index", 0);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setBackgroundColor(Color.parseColor(bgColor));
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.main_toolbar_title)).setText(title);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty, and both loads append to it. This activity is passed as both
        // the row-click listener and the load-more listener.
        adapter = new HalalServiceListAdapter(this, new ArrayList<Place>(), this, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The location is read on resume, so the first load waits for it, and runs once.
        if (!loaded && sourceLatitude != 0) {
            loaded = true;
            loadCustomPlaces();
            loadGooglePlaces(null);
        }
    }

    /**
     * The first page searches around the location; a later page is asked for by its token alone.
     */
    private void loadGooglePlaces(String pageToken) {
        isLoading = true;
        Map<String, Object> map = new HashMap<>();
        if (pageToken == null) {
            // The maps search takes the location as a single "lat,lng" string.
            map.put("location", sourceLatitude + "," + sourceLongitude);
            // The miles-to-metres conversion described on MILES, truncated to a whole number by
            // the int cast.
            map.put("radius", (int) (MILES * 1609.344));
            map.put("keyword", category);
        } else {
            map.put("pagetoken", pageToken);
        }
        Call<CallBackGoogleMap> call = ApiClient.getApiClient(Constants.GOOGLE_MAP_DOMAIN).getNearByGooglePlaces(map);
        call.enqueue(new Callback<CallBackGoogleMap>() {
            @Override
            public void onResponse(Call<CallBackGoogleMap> call, Response<CallBackGoogleMap> response) {
                isLoading = false;
                // Cleared before the success check, so an unsuccessful or empty response also
                // stops further paging.
                nextPageToken = null;
                if (response.isSuccessful() && response.body().getResults() != null) {
                    nextPageToken = response.body().getNext_page_token();
                    ArrayList<Place> places = new ArrayList<>();
                    for (LocationResultModel result : response.body().getResults()) {
                        Place place = new Place();
                        place.setPlaceId(result.getPlaceId());
                        place.setName(result.getName());
                        place.setFormatted_address(result.getVicinity());
                        place.setRating(result.getRating());
                        place.setPriceLevel(result.getPriceLevel());
                        place.setLatitude(String.valueOf(result.getGeometry().getLocation().getLat()));
                        place.setLongitude(String.valueOf(result.getGeometry().getLocation().getLng()));
                        // A value of 1 marks a maps place. The details screen uses this flag to
                        // fetch maps details instead of backend details.
                        place.setIsGoogle(1);
                        places.add(withDistance(place));
                    }
                    // Maps pages and the backend batch go into the same list. They arrive in
                    // whatever order their responses come back.
                    adapter.addedNewCategory(places);
                }
            }

            @Override
            public void onFailure(Call<CallBackGoogleMap> call, Throwable t) {
                // Only the loading flag is cleared here, so nextPageToken still holds its old
                // value. The next onLoadMore asks for that same page again.
                isLoading = false;
            }
        });
    }

    private void loadCustomPlaces() {
        Call<CallbackPlaceReturnModel> call = ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN)
                .getNearbyPlaces(sourceLatitude, sourceLongitude, MILES, customCategory);
        call.enqueue(new Callback<CallbackPlaceReturnModel>() {
            @Override
            public void onResponse(Call<CallbackPlaceReturnModel> call, Response<CallbackPlaceReturnModel> response) {
                if (response.isSuccessful() && response.body().getResult() != null) {
                    ArrayList<Place> places = new ArrayList<>();
                    for (PlaceRequestModel model : response.body().getResult()) {
                        Place place = new Place();
                        place.setPlaceId(model.getId());
                        place.setName(model.getPlaceName());
                        place.setFormatted_address(model.getPlaceAddress());
                        place.setLatitude(String.valueOf(model.getLatitude()));
                        place.setLongitude(String.valueOf(model.getLongitude()));
                        place.setIsGoogle(0);
                        // The price level is the length of the price range, "$$" giving 2.
                        place.setPriceLevel(model.getPriceRange() == null ? 0 : model.getPriceRange().length());
                        // ratings is the total of rating_num votes.
                        place.setRating(model.getRatingNum() == 0 ? 0 : model.getRatings() / model.getRatingNum());
                        // The voucher fields travel with the place, so the details screen can show
                        // the voucher headline without fetching it again.
                        place.setVoucher_id(model.getVoucher_id());
                        place.setHeadline(model.getHeadline());
                        place.setHighlightType(model.getHighlightType());
                        place.setBody(model.getBody());
                        place.setUniqueCode(model.getUniqueCode());
                        place.setPdf(model.getPdf());
                        place.setExpiryDate(model.getExpiryDate());
                        places.add(withDistance(place));
                    }
                    adapter.addedNewCategory(places);
                }
            }

            @Override
            public void onFailure(Call<CallbackPlaceReturnModel> call, Throwable t) {
            }
        });
    }

    /**
     * Sets the category title and the distance in metres from the location.
     */
    private Place withDistance(Place place) {
        place.setTitle(title);
        Location source = new Location("");
        source.setLatitude(sourceLatitude);
        source.setLongitude(sourceLongitude);
        Location destination = new Location("");
        // The coordinates were stored as strings, so they are parsed back here; a coordinate that
        // is not numeric throws NumberFormatException.
        destination.setLatitude(Double.parseDouble(place.getLatitude()));
        destination.setLongitude(Double.parseDouble(place.getLongitude()));
        // distanceTo returns the straight-line distance in metres, as a float.
        place.setFinal_distance(source.distanceTo(destination));
        return place;
    }

    /**
     * Called each time the last row is bound; asks for the next page only while the search
     * announced one and none is on its way.
     */
    @Override
    public void onLoadMore() {
        // Example: on the first page's response the token is set and isLoading is false, so
        // binding the last row loads page two. Repeated binds while that request runs do nothing.
        if (nextPageToken != null && !isLoading) {
            loadGooglePlaces(nextPageToken);
        }
    }

    @Override
    public void onHalalItemClick(Place place) {
        Intent intent = new Intent(this, HalalServiceDetailsActivity.class);
        // The details screen reads the keys "selected_place" and "color" and rebuilds the place
        // from this Gson JSON.
        intent.putExtra("selected_place", new Gson().toJson(place));
        intent.putExtra("color", bgColor);
        intent.putExtra("category_index", categoryIndex);
        startActivity(intent);
    }
}
