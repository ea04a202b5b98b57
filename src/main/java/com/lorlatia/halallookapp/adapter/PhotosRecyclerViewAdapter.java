/*
 * Shows a row of photo thumbnails loaded with Picasso, and opens a full-screen viewer on a tap.
 * The two lists run in parallel: `PHOTO_REFERENCE_URL` gives the thumbnail at each position, and
 * `originalImageUrls` gives the image the viewer opens at that same position. The viewer is given
 * the whole original list, so the user can swipe through all images.
 */
package com.lorlatia.halallookapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlatia.halallookapp.R;
import com.squareup.picasso.Picasso;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;

public class PhotosRecyclerViewAdapter  extends RecyclerView.Adapter<PhotosRecyclerViewAdapter.SolventViewHolders> {
    ArrayList<String> PHOTO_REFERENCE_URL = new ArrayList<>();
    ArrayList<String> originalImageUrls = new ArrayList<>();
    private Context activity;
    /**
     * Overwritten on each bind, so it only holds the URL bound most recently.
     */
    String PHOTO_REFERENCE;
    public PhotosRecyclerViewAdapter(ArrayList<String> PHOTO_REFERENCE_URL, ArrayList<String> originalImageUrls, Activity activity1) {
        this.PHOTO_REFERENCE_URL = PHOTO_REFERENCE_URL;
        this.originalImageUrls = originalImageUrls;
        this.activity = activity1;

    }

    @Override
    public SolventViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout params in the XML are not applied.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_view, null);
        return new SolventViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(SolventViewHolders holder, int position) {
        PHOTO_REFERENCE = PHOTO_REFERENCE_URL.get(position);
        Picasso.with(activity).load(PHOTO_REFERENCE).into(holder.mImageView);
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        holder.mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A listener is made for each bind so it remembers this row's position for the viewer.
        holder.mImageView.setOnClickListener(new OnImageClickListener(position));
    }

    @Override
    public int getItemCount() {
        // The thumbnail list sets the row count, so `originalImageUrls` needs an entry for every
        // position a user can tap.
        return PHOTO_REFERENCE_URL.size();
    }

    public class SolventViewHolders extends RecyclerView.ViewHolder  {
        private ImageView mImageView;
        private SolventViewHolders(View v) {
            super(v);
            mImageView = v.findViewById(R.id.image1);
        }
    }

    private class OnImageClickListener implements View.OnClickListener {

        int _postion;

        // constructor
        public OnImageClickListener(int position) {
            this._postion = position;
        }

        @Override
        public void onClick(View v) {
            // The array is rebuilt from the current list on each tap, so later changes to the list
            // show up in the viewer.
            String[] IMAGES = originalImageUrls.toArray(new String[originalImageUrls.size()]);

            new ImageViewer.Builder<>(activity, IMAGES)
                    .setStartPosition(_postion)
                    .show();
        }

    }

}
