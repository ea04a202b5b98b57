/*
 * Runs a text search for places against the app's server, lists the names of the results and opens
 * a details screen for a tapped result. The search button and the keyboard's search action both
 * read the text field and call searchList, which shows a loading dialog, sends the query with the
 * inherited source coordinates and fills the list when the reply arrives. The result models and
 * the adapter's name list are kept in the same order, so a list position picks its model directly.
 * The options button asks for confirmation, then clears the stored search history and detaches the
 * adapter.
 */
package com.lorlatia.halallookapp.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.ApiClient;
import com.lorlatia.halallookapp.WebService.Request.PlaceRequestModel;
import com.lorlatia.halallookapp.WebService.Response.CallbackPlaceReturnModel;
import com.lorlatia.halallookapp.adapter.SavedLocationListAdapter;
import com.lorlatia.halallookapp.helper.Place;
import com.lorlatia.halallookapp.util.Constants;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchCategoryActivity extends BaseActivity {

    private EditText searchTextField;
    private String editSearch;
    private SavedLocationListAdapter adapter;
    private ListView listview;
    /**
     * Models from the last search whose reply had a page of data; index i matches row i of the
     * list.
     */
    private ArrayList<PlaceRequestModel> searchedPlacesListArray = new ArrayList<PlaceRequestModel>();
    private ArrayList<String> searchedList = new ArrayList<String>();
    /**
     * Colours matched by index to categoryList; both hold 15 entries, so a category's position
     * picks its colour.
     */
    private String gridcolor[];
    private ArrayList<String> categoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_category);

        searchTextField = findViewById(R.id.searchcity_text);
        listview = findViewById(R.id.searchcity_list);

        gridcolor = new String[] { "#44A1DA", "#2C8A42", "#E86B6B", "#7951A1", "#4B9580", "#154A92", "#F36E21",
                "#FBAC18", "#E8D046", "#0E8F45",
                "#2ABFCA", "#8E4E9F", "#c83a31", "#F36E21", "#95d273" };
        categoryList = new ArrayList<String>(Arrays.asList("Halal Restaurant", "Mosques", "Salah", "Hotel",
                "Hijama / Medicine", "Islamic Store", "Halal Butchers", "Islamic Finance", "Travel",
                "Islamic Schools", "Legal Services", "Wedding Services", "Compass / Qibla",
                "Halal Highlights", "Favourite"));

        searchTextField.setCursorVisible(true);
        // Empty text shows a toast and sends no request.
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSearch = searchTextField.getText().toString();
                if(editSearch.isEmpty()){
                    Toast.makeText(getApplicationContext(),"Message: No text is there to search",Toast.LENGTH_LONG).show();
                }
                else{
                    searchList(editSearch);
                }
            }
        });

        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchCategoryActivity.this,HomeActivity.class);
                // CLEAR_TOP returns to a HomeActivity already in the stack instead of stacking a
                // new one, and finish removes this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        searchTextField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTextField.setCursorVisible(true);
            }
        });

        searchTextField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    editSearch = searchTextField.getText().toString();
                    if(editSearch.isEmpty()){
                        Toast.makeText(getApplicationContext(),"Message: No text is there to search",Toast.LENGTH_LONG).show();
                    }
                    else{
                        searchList(editSearch);
                    }
                }
                // Returning false lets the editor still run its default handling of the action
                // after the search starts.
                return false;
            }
        });
        findViewById(R.id.optionsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(SearchCategoryActivity.this);
                builder.setMessage("Are you sure want to delete search history?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                MySearchUtility.removeStringInPreferences(SearchCategoryActivity.this);
                                // Clearing the field too makes the next search build and attach a
                                // fresh adapter, since the old one is no longer on the list.
                                adapter = null;
                                listview.setAdapter(null);
                            }
                        })
                        .setNegativeButton("Not now", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });

                // Create the AlertDialog object and show it
                AlertDialog dialog = builder.create();

                dialog.show();
            }
        });
    }
    public void searchList(String searchText){

        // The dialog is hidden on success, on an unsuccessful response and on failure alike.
        showLoadingDialog();

        Call<CallbackPlaceReturnModel> call = ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN).getSearchPlaces(1,60,sourceLatitude,sourceLongitude,20,searchText);
        call.enqueue(new Callback<CallbackPlaceReturnModel>() {
            @Override
            public void onResponse(Call<CallbackPlaceReturnModel> call, Response<CallbackPlaceReturnModel> response) {

                hideDialog();

                // An unsuccessful HTTP status is dropped without a message and the old list stays
                // shown.
                if(!response.isSuccessful()){
                    return;
                }
                // With no page in the body, the list and the stored models keep their previous
                // contents.
                if(response.body().getPaginate() != null){
                    // A new list, not a cleared one, so an adapter built earlier can be given the
                    // new names.
                    searchedList = new ArrayList<String>();
                    searchedPlacesListArray = response.body().getPaginate().getData();
                    for(PlaceRequestModel oneModel : searchedPlacesListArray){
                        searchedList.add(oneModel.getPlaceName());
                    }
                    // The first search creates and attaches the adapter; later ones only swap its
                    // data.
                    if(adapter == null){
                        adapter = new SavedLocationListAdapter(SearchCategoryActivity.this,searchedList);
                        listview.setAdapter(adapter);
                    }else {
                        adapter.setArrayList(searchedList);
                    }

                    // The listener is set again on each search, but it reads the field
                    // searchedPlacesListArray, so taps always resolve against the latest results.
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // A category missing from categoryList gives -1 and falls back to
                            // index 0; "Hotel" gives 3, so the colour is "#7951A1".
                            int categoryindex = (categoryList.indexOf(searchedPlacesListArray.get(position).getCategory()) < 0) ? 0 : categoryList.indexOf(searchedPlacesListArray.get(position).getCategory());
                            String bgcolor = gridcolor[categoryindex];
                            Intent intent = new Intent(SearchCategoryActivity.this,HalalServiceDetailsActivity.class);

                            Place place = new Place();
                            place.setName(searchedPlacesListArray.get(position).getPlaceName());
                            place.setPlaceId(searchedPlacesListArray.get(position).getId());
                            place.setLatitude(String.valueOf(searchedPlacesListArray.get(position).getLatitude()));
                            place.setLongitude(String.valueOf(searchedPlacesListArray.get(position).getLongitude()));
                            place.setFormatted_address(searchedPlacesListArray.get(position).getPlaceAddress());
                            place.setIsGoogle(0);
                            place.setTitle(searchedPlacesListArray.get(position).getCategory());
                            // The price level is the length of the price range string, so "$$$"
                            // gives 3 and a missing range gives 0.
                            if(searchedPlacesListArray.get(position).getPriceRange() != null){
                                place.setPriceLevel(searchedPlacesListArray.get(position).getPriceRange().length());
                            }else{
                                place.setPriceLevel(0);
                            }
                            float ratings = searchedPlacesListArray.get(position).getRatings();
                            int ratingNum = searchedPlacesListArray.get(position).getRatingNum();
                            // The stored rating is a total divided by the number of ratings, so 18
                            // over 4 gives 4.5; a count of zero gives 0.0 instead of dividing by
                            // zero.
                            if(ratingNum == 0){
                                place.setRating(0.0f);
                            }else{
                                place.setRating(ratings / ratingNum);
                            }

                            // The locations have an empty provider name and serve only to measure
                            // the distance in meters with distanceTo.
                            Location sourceLocation = new Location("");
                            sourceLocation.setLatitude(sourceLatitude);
                            sourceLocation.setLongitude(sourceLongitude);

                            Location destLocation = new Location("");
                            destLocation.setLatitude(searchedPlacesListArray.get(position).getLatitude());
                            destLocation.setLongitude(searchedPlacesListArray.get(position).getLongitude());

                            // Distance in whole meters: the fractional part is cut off the string form
                            double distance = sourceLocation.distanceTo(destLocation);
                            String string_temp = String.valueOf(distance);
                            // For example "1234.56" becomes "1234".
                            String string_form = string_temp.substring(0,string_temp.indexOf('.'));
                            // Locale.US makes the formatter write a dot as the decimal separator,
                            // so Double.valueOf can parse its output on any device locale; a whole
                            // number such as 1234 comes back as 1234.0.
                            double final_distance = Double.valueOf(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.valueOf(string_form)));
                            place.setFinal_distance(final_distance);

                            intent.putExtra("color",bgcolor);
                            // The details screen receives a one-based category number, so "Hotel"
                            // is sent as 4.
                            intent.putExtra("category_index",categoryindex + 1);
                            Gson gson = new Gson();
                            // The place travels as a JSON string, so the receiving screen must
                            // parse it back with the same field names.
                            String json = gson.toJson(place);
                            intent.putExtra("selected_place",json);
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<CallbackPlaceReturnModel> call, Throwable t) {
                hideDialog();
                // Network errors and unreadable replies land here; the current list is left as it
                // was.
                Toast.makeText(SearchCategoryActivity.this, "Connection failed", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onPause() {
        // The transition animations are set before the superclass pause step runs.
        overridePendingTransition(R.anim.left_out,R.anim.right_in);
        super.onPause();
    }
}
