/*
 * Shows the reviews for a place in a RecyclerView and styles each row by where it came from. Rows
 * not marked custom get their rating and text, with like controls hidden. Custom rows whose
 * category is not "comment" show as purple broadcast items without a rating. Custom "comment" rows
 * show like and dislike counts with buttons, and each button sends a like request to the custom
 * server.
 */
package com.lorlatia.halallookapp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.ApiClient;
import com.lorlatia.halallookapp.WebService.Request.RequestLikeModel;
import com.lorlatia.halallookapp.WebService.Response.CallbackReviewReturnModel;
import com.lorlatia.halallookapp.WebService.Response.GoogleMapModel.ReviewModel;
import com.lorlatia.halallookapp.util.Constants;
import com.lorlatia.halallookapp.util.TinyDB;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewDetailRecyclerAdapter extends RecyclerView.Adapter<ReviewDetailRecyclerAdapter.CustomViewHolder> {

    private List<ReviewModel> reviewModelList = new ArrayList<>();
    private Activity mContext;

    /**
     * Keeps the caller's list by reference, so changes the caller makes appear after the next
     * redraw.
     */
    public ReviewDetailRecyclerAdapter(Activity context, ArrayList<ReviewModel> reviewModelList) {
        this.reviewModelList = reviewModelList;
        this.mContext = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the root layout params in the XML are not applied.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.review_detail_recycler_view_item, null);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // Recycling is off because `bind` only partly resets views. For example, the non-custom
        // branch hides the like layout but leaves the background and broadcast layout alone, so a
        // reused holder could keep a purple broadcast background.
        customViewHolder.setIsRecyclable(false);
        ReviewModel oneItem = reviewModelList.get(i);
        customViewHolder.bind(oneItem);
    }

    @Override
    public int getItemCount() {
        return reviewModelList.size();
    }


    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView comments;
        RatingBar ratingBar;
        LinearLayout broadcastLayout;

        TextView broadcastTime;
        TextView likeNum;
        TextView disLikeNum;
        LinearLayout likeLayout;
        TextView postTime;

        LinearLayout likeBtn;
        LinearLayout disLikeBtn;
        LinearLayout reviewBottomLayout;

        private CustomViewHolder(View view) {
            super(view);
            userName = view.findViewById(R.id.username);
            comments = view.findViewById(R.id.comments);
            ratingBar = view.findViewById(R.id.ratingBar);
            broadcastLayout = view.findViewById(R.id.broadcast_item);
            broadcastTime = view.findViewById(R.id.broadcast_time);
            likeNum = view.findViewById(R.id.like_num);
            disLikeNum = view.findViewById(R.id.dislike_num);
            likeLayout = view.findViewById(R.id.like_layout);
            postTime = view.findViewById(R.id.comments_post_time);
            likeBtn = view.findViewById(R.id.likeBtn);
            disLikeBtn = view.findViewById(R.id.dislikeBtn);
            reviewBottomLayout = view.findViewById(R.id.reviewBottomLayout);
        }

        private void bind(ReviewModel oneItem) {
            userName.setText(oneItem.getAuthorName());
            comments.setText(oneItem.getText());
            // The rating is converted to a float because RatingBar takes a float.
            ratingBar.setRating(Double.valueOf(oneItem.getRating()).floatValue());

            // Assumes the rating bar's progress drawable is a LayerDrawable with at least three
            // layers; layer 2 is tinted red.
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);

            postTime.setText(oneItem.getRelative_time_description());

            if (!oneItem.isCustomReview()) {//if it is from google

                likeLayout.setVisibility(LinearLayout.GONE);
            } else {
                // Custom reviews need a non-null category, because `equals` is called on it.
                if (!oneItem.getCategory().equals("comment")) {//if it is broadcast from custom api

                    //set color to light purple
                    itemView.setBackgroundResource(R.color.lightPurpleColor);
                    //hide rating
                    ratingBar.setVisibility(RatingBar.GONE);
                    //show broadcast layout
                    broadcastLayout.setVisibility(LinearLayout.VISIBLE);

                    // The broadcast time uses the same relative description as the post time.
                    broadcastTime.setText(oneItem.getRelative_time_description());
                    //hide review bottom layout
                    reviewBottomLayout.setVisibility(LinearLayout.GONE);
                } else {//it is review from custom api

                    //set color to white
                    itemView.setBackgroundResource(R.color.whiteColor);
                    //show rating
                    ratingBar.setVisibility(RatingBar.VISIBLE);
                    //hide broadcast layout
                    broadcastLayout.setVisibility(LinearLayout.GONE);

                    //show reviewBottomLayout
                    reviewBottomLayout.setVisibility(LinearLayout.VISIBLE);

                    //show review layout
                    likeLayout.setVisibility(LinearLayout.VISIBLE);
                    // Counts are set once per bind. A like or dislike tap does not change them,
                    // because the response is ignored.
                    likeNum.setText(String.valueOf(oneItem.getLikeNum()));
                    disLikeNum.setText(String.valueOf(oneItem.getDislikeNum()));

                    likeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TinyDB tinyDB = new TinyDB(mContext);
                            RequestLikeModel requestLikeModel = new RequestLikeModel();
                            // The sender id and access token come from the values stored in TinyDB
                            // under "id" and "access_token".
                            requestLikeModel.setSenderId(tinyDB.getString("id"));
                            requestLikeModel.setAccessToken(tinyDB.getString("access_token"));
                            // Category 1 marks a like; the dislike button sends 0 in the same
                            // request.
                            requestLikeModel.setCategory(1);

                            // Runs asynchronously against this review's id. Success and failure
                            // are both ignored, so the user sees no feedback and the counts stay
                            // as they were.
                            Call<CallbackReviewReturnModel> call = ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN).setLike(oneItem.getId(), requestLikeModel);
                            call.enqueue(new Callback<CallbackReviewReturnModel>() {
                                @Override
                                public void onResponse(Call<CallbackReviewReturnModel> call, Response<CallbackReviewReturnModel> response) {
                                    //do nothing.
                                }

                                @Override
                                public void onFailure(Call<CallbackReviewReturnModel> call, Throwable t) {
                                    //do nothing.
                                }
                            });
                        }
                    });

                    disLikeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same request as the like button except for the category value.
                            // Repeated taps each send another request.
                            TinyDB tinyDB = new TinyDB(mContext);
                            RequestLikeModel requestLikeModel = new RequestLikeModel();
                            requestLikeModel.setSenderId(tinyDB.getString("id"));
                            requestLikeModel.setAccessToken(tinyDB.getString("access_token"));
                            requestLikeModel.setCategory(0);

                            Call<CallbackReviewReturnModel> call = ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN).setLike(oneItem.getId(), requestLikeModel);
                            call.enqueue(new Callback<CallbackReviewReturnModel>() {
                                @Override
                                public void onResponse(Call<CallbackReviewReturnModel> call, Response<CallbackReviewReturnModel> response) {
                                    //do nothing.
                                }

                                @Override
                                public void onFailure(Call<CallbackReviewReturnModel> call, Throwable t) {
                                    //do nothing.
                                }
                            });
                        }
                    });
                }

            }
        }
    }
}
