/*
 * Shows at most three reviews in a RecyclerView, with a ViewHolder that looks up each row's views
 * once. Each row's category decides what it shows: a star rating for ordinary comments, or a
 * relative-time block for "update" posts. Rows are marked non-recyclable, so every bind starts
 * from a freshly inflated layout.
 */
package com.lorlatia.halallookapp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.Response.GoogleMapModel.ReviewModel;

import java.util.ArrayList;
import java.util.List;

public class ReviewRecyclerAdapter extends RecyclerView.Adapter<ReviewRecyclerAdapter.CustomViewHolder> {
    private List<ReviewModel> reviewModelList = new ArrayList<ReviewModel>();
    private Activity mContext;

    /**
     * The list is kept by reference, not copied, so later changes the caller makes to it appear
     * once the adapter is notified.
     */
    public ReviewRecyclerAdapter(Activity context, ArrayList<ReviewModel> reviewModels) {
        this.reviewModelList = reviewModels;
        mContext = context;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder{
        TextView userName;
        TextView comments;
        RatingBar ratingBar;
        LinearLayout broadcastItem;
        TextView broadcastTime;


        private CustomViewHolder(View view) {
            super(view);
            userName = view.findViewById(R.id.username);
            comments = view.findViewById(R.id.review);
            ratingBar = view.findViewById(R.id.ratingBar);
            broadcastItem = view.findViewById(R.id.broadcast_item);
            broadcastTime = view.findViewById(R.id.broadcast_time);


        }

        /**
         * Rows with no category, or the category "comment", show the rating bar filled from
         * getRating. "update" rows hide it and show the relative time instead. Any other category
         * sets neither view's visibility, so both keep the layout's defaults.
         */
        private void bind (ReviewModel oneItem) {
            userName.setText(oneItem.getAuthorName());
            comments.setText(oneItem.getText());
            if(oneItem.getCategory() != null){
                Log.d("comments",oneItem.getCategory());
                if(oneItem.getCategory().equals("comment")){
                    ratingBar.setVisibility(View.VISIBLE);
                    broadcastItem.setVisibility(View.GONE);
                    ratingBar.setRating(Double.valueOf(oneItem.getRating()).floatValue());
                }else if(oneItem.getCategory().equals("update")){
                    ratingBar.setVisibility(View.GONE);
                    broadcastItem.setVisibility(View.VISIBLE);
                    broadcastTime.setText(oneItem.getRelative_time_description());
                }
            }else {
                ratingBar.setVisibility(View.VISIBLE);
                broadcastItem.setVisibility(View.GONE);
                ratingBar.setRating(Double.valueOf(oneItem.getRating()).floatValue());
            }
            // Layer 2 of the rating bar's LayerDrawable is tinted red on every bind, whichever
            // branch ran. The cast requires the progress drawable to be a LayerDrawable with at
            // least three layers.
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.review_recycler_view_item, null);

        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // With recycling off, each holder serves one position only, so visibility set in bind for
        // one review cannot carry over to another review's row.
        customViewHolder.setIsRecyclable(false);
        ReviewModel oneItem = reviewModelList.get(i);
        customViewHolder.bind(oneItem);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three: a list of 5 reviews shows the first 3, and a list of 2
        // shows both.
        return (reviewModelList.size() <= 3 ? reviewModelList.size() : 3);
    }
}
