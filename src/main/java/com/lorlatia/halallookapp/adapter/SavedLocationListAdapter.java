/*
 * ListView adapter over a list of strings. getCount and getItem read the list directly. getView
 * inflates a row only when no view is recycled, then sets the string into its text view.
 * setArrayList swaps the list and redraws.
 */
package com.lorlatia.halallookapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlatia.halallookapp.R;

import java.util.ArrayList;

/**
 * One text row per string, in the row layout of the search results.
 */
public class SavedLocationListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> arrayList;

    public SavedLocationListAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    /**
     * Keeps the caller's list by reference rather than copying it; notifyDataSetChanged makes the
     * ListView ask for count and rows again.
     */
    public void setArrayList(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a row slot, not a particular string.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Passing the parent with attachToRoot false applies the layout's params without
            // adding the row to the list twice.
            view = LayoutInflater.from(context).inflate(R.layout.activity_search_result_details, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.ltextview1)).setText(arrayList.get(i));
        // Recycled views keep their old text until the setText above overwrites it, which is why
        // that call runs on every path.
        return view;
    }
}
