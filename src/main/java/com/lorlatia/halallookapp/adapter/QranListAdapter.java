/*
 * Fills a list of Quran chapters from three parallel lists. Each row shows a 1-based number, the
 * English name with its verse count, and the Arabic name.
 */
package com.lorlatia.halallookapp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlatia.halallookapp.R;

import java.util.ArrayList;

public class QranListAdapter extends BaseAdapter {
    double source_lattitude, source_longitude;
    String destination;

    /**
     * Sets the row count, so `arabicNameList` and `numberInSurahList` must be at least this long.
     */
    ArrayList<String> englishNameTranslationList;       // QranApi_englishNameTranslationList
    ArrayList<String> arabicNameList;                  //QranApi_arabicNameList
    ArrayList<Integer> numberInSurahList;               //QranApi_numberInSurahList

    private LayoutInflater inflater;
    private Activity context;

    public QranListAdapter(Activity activity, ArrayList<String> englishNameTranslationList, ArrayList<String> arabicNameList, ArrayList<Integer> numberInSurahList) {
        this.context = activity;
        this.numberInSurahList = numberInSurahList;
        this.englishNameTranslationList = englishNameTranslationList;
        this.arabicNameList = arabicNameList;
    }

    @Override
    public int getCount() {
        return englishNameTranslationList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view passed in is ignored.
        inflater = context.getLayoutInflater();
        view = inflater.inflate(R.layout.activity_qran_list_item, null, true);

        TextView countLine = view.findViewById(R.id.countLine);
        TextView textname = view.findViewById(R.id.textname);
        TextView arabic = view.findViewById(R.id.aerobic);

        // Positions start at 0, but the shown number starts at 1, so position 0 displays "1".
        final int _postion = i + 1;

        countLine.setText(String.valueOf(_postion));
        // For example, the name "X" with 7 verses shows "X" on one line and "7 verses" on the
        // next.
        textname.setText(englishNameTranslationList.get(i) + "\n" + String.valueOf(numberInSurahList.get(i)) + " verses");
        arabic.setText(arabicNameList.get(i));

        return view;
    }
}
