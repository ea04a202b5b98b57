/*
 * Lists the places stored in the local database and opens the details screen for the one tapped.
 * The list is rebuilt in onResume rather than onCreate, so each return to this screen shows the
 * current database contents. The activity is its own item-click and load-more listener. A tap
 * sends the Place as JSON, with a fixed color and an is_favourite flag, to
 * HalalServiceDetailsActivity.
 */
package com.lorlatia.halallookapp.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.adapter.HalalServiceListAdapter;
import com.lorlatia.halallookapp.helper.Place;
import com.lorlatia.halallookapp.util.DatabaseHandler;

import java.util.ArrayList;

public class FavouriteActivity extends BaseActivity implements HalalServiceListAdapter.OnHalalItemClickListener, HalalServiceListAdapter.OnLoadMore {
    int index;
    private RecyclerView recyclerView;
    private HalalServiceListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        // Only the layout manager is set here; the adapter is attached in onResume.
        recyclerView = findViewById(R.id.llistView);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        ((TextView) findViewById(R.id.main_toolbar_title)).setText("Favourites");
        findViewById(R.id.backarrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read each time the screen shows, so a change made on the details screen is listed.
        DatabaseHandler db = new DatabaseHandler(getApplicationContext());
        ArrayList<Place> placeDetails = db.getPlaceDetails();
        // A new adapter is built on every resume; the two "this" arguments register this activity
        // as both the item-click and the load-more listener.
        adapter = new HalalServiceListAdapter(this, placeDetails, this, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onHalalItemClick(Place value) {
        Intent intent = new Intent(this, HalalServiceDetailsActivity.class);
        // The color is a fixed hex string because this screen has no incoming color to pass on.
        intent.putExtra("color", "#F36E21");
        intent.putExtra("is_favourite", true);
        Gson gson = new Gson();
        String json = gson.toJson(value);
        intent.putExtra("selected_place", json);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {

    }



    @Override
    protected void onPause() {
        // Set before super.onPause so the left_out and right_in animations apply as this screen is
        // left.
        overridePendingTransition(R.anim.left_out, R.anim.right_in);
        super.onPause();
    }
}
