/*
 * Shows a list of reviews for one place and lets a logged-in user go on to write a review or
 * broadcast an update for that same place. onCreate reads three intent extras. "color" tints the
 * toolbar and is passed on, "selected_review" is parsed by Gson into the adapter's list, and
 * "selected_place" is parsed into a Place that is turned back into JSON whenever a button opens
 * the next screen. Both buttons check the "is_login" flag in tinyDB, and when it is not set they
 * show a dialog that can open MainActivity instead.
 */
package com.lorlatia.halallookapp.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.Response.GoogleMapModel.ReviewModel;
import com.lorlatia.halallookapp.adapter.ReviewDetailRecyclerAdapter;
import com.lorlatia.halallookapp.helper.Place;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CommentsAndUpdatesActivity extends BaseActivity {

    private RecyclerView recyclerView;

    private ReviewDetailRecyclerAdapter reviewDetailRecyclerAdapter;

    /**
     * The empty list is only a default; onCreate replaces it with the Gson result before the
     * adapter is built.
     */
    private ArrayList<ReviewModel> reviews = new ArrayList<>();

    /**
     * Kept as the raw string so the next screen receives exactly the color this one was opened
     * with.
     */
    private String bgColor;

    /**
     * Parsed once in onCreate and serialized again by both button handlers, so ReviewPageActivity
     * and BroadcastActivity get the same place.
     */
    private Place place;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments_and_updates);

        // The value must be a string Color.parseColor accepts, such as "#F36E21", or the toolbar
        // call below fails.
        bgColor = getIntent().getStringExtra("color");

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

        AdView mAdView = findViewById(R.id.adView);

        showBanner(mAdView);

        // Both extras are JSON strings produced by Gson on the sending screen.
        String result = getIntent().getStringExtra("selected_review");

        String placeResult = getIntent().getStringExtra("selected_place");

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type ArrayList<ReviewModel> at
        // runtime, so Gson builds ReviewModel elements instead of plain maps.
        Type collectionType = new TypeToken<ArrayList<ReviewModel>>() {
        }.getType();

        reviews = gson.fromJson(result, collectionType);

        place = gson.fromJson(placeResult, Place.class);

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        // Must come after the parsing above, since the adapter is handed the list that Gson just
        // produced.
        reviewDetailRecyclerAdapter = new ReviewDetailRecyclerAdapter(this, reviews);
        recyclerView.setAdapter(reviewDetailRecyclerAdapter);


        findViewById(R.id.reviewBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The login flag is re-read on every tap, so logging in elsewhere takes effect
                // without recreating this screen.
                if (tinyDB.getBoolean("is_login")) {
                    Intent intent = new Intent(CommentsAndUpdatesActivity.this, ReviewPageActivity.class);
                    Gson gson = new Gson();
                    String json = gson.toJson(place);
                    intent.putExtra("selected_place", json);
                    intent.putExtra("color", bgColor);
                    startActivity(intent);
                    // Zero for both resources turns off the enter and exit animations.
                    overridePendingTransition(0, 0);

                } else {
                    // "Let’s go" opens MainActivity and leaves this screen on the back stack;
                    // "Later" only closes the dialog.
                    new AlertDialog.Builder(CommentsAndUpdatesActivity.this)
                            .setMessage("You must Log in or Sign up to write a review.")
                            .setPositiveButton("Let\u2019s go", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    startActivity(new Intent(CommentsAndUpdatesActivity.this, MainActivity.class));
                                }
                            }).setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });


        // Same login check and dialog as the review button, but a logged-in user is sent to
        // BroadcastActivity with the same place and color extras.
        findViewById(R.id.broadcastBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tinyDB.getBoolean("is_login")) {
                    Intent intent = new Intent(CommentsAndUpdatesActivity.this, BroadcastActivity.class);
                    Gson gson = new Gson();
                    String json = gson.toJson(place);
                    intent.putExtra("selected_place", json);
                    intent.putExtra("color", bgColor);
                    startActivity(intent);
                    overridePendingTransition(0, 0);

                } else {
                    new AlertDialog.Builder(CommentsAndUpdatesActivity.this)
                            .setMessage("You must Log in or Sign up to broadcast an update.")
                            .setPositiveButton("Let\u2019s go", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    startActivity(new Intent(CommentsAndUpdatesActivity.this, MainActivity.class));
                                }
                            }).setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() follows the default back handling, and the zero transition keeps the exit
        // without animation, matching how the next screens are opened.
        finish();
        overridePendingTransition(0, 0);
    }
}
