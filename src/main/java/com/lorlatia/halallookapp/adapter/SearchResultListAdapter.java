/*
 * Fills a ListView with a list of Place objects, showing each place's formatted address in one
 * TextView per row. A row is inflated fresh on every getView call.
 */
package com.lorlatia.halallookapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.helper.Place;

import java.util.ArrayList;

public class SearchResultListAdapter extends BaseAdapter {
    Context context;
    public static final String PREFS_NAME = "LOCATION_NAME";
    ArrayList<Place> placeDetails;

    public SearchResultListAdapter(Context context, ArrayList<Place> placeDetails) {
        this.context = context;
        this.placeDetails = placeDetails;
    }

    @Override
    public int getCount() {
        return placeDetails.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the Place; the data is read from placeDetails.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing viewGroup with attachToRoot false gives the row layout parameters from the
        // parent without adding it. The ListView attaches the returned row itself.
        View rowView = inflater.inflate(R.layout.activity_search_result_details, viewGroup,false);
        TextView searchlist = rowView.findViewById(R.id.ltextview1);
        Log.d("searchresult",""+placeDetails.get(i).getFormatted_address());
        searchlist.setText(placeDetails.get(i).getFormatted_address());


        return rowView;

    }
}
