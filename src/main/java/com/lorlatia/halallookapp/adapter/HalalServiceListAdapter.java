/*
 * RecyclerView adapter that lists Place rows sorted nearest first. It puts banner ads into some
 * rows for non-premium users and asks its owner for more data when the last row is bound. The
 * constructor sorts the given list in place, and addedNewCategory appends, re-sorts and redraws.
 * Each bind fills the row through CustomViewHolder.bind, may add an ad, and may fire OnLoadMore.
 * Row taps go to OnHalalItemClickListener. The list is shared with the caller and is not copied.
 */
package com.lorlatia.halallookapp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.helper.Place;
import com.lorlatia.halallookapp.util.TinyDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class HalalServiceListAdapter extends RecyclerView.Adapter<HalalServiceListAdapter.CustomViewHolder> {

    /**
     * Receives the Place of a tapped row. It is set once in the constructor and called from each
     * row's click listener.
     */
    private OnHalalItemClickListener clickListener;
    /**
     * The constructor replaces this initial list with the caller's own list. From then on, any
     * sorting or appending here also changes the caller's list.
     */
    private ArrayList<Place> categoryList = new ArrayList<>();
    private Activity context;
    /**
     * Read on every bind to check the premium flag.
     */
    private TinyDB tinyDB;
    /**
     * Built once at construction and reused for every banner loaded in onBindViewHolder.
     */
    private AdRequest adRequest;
    /**
     * Called when the last row is bound.
     */
    private OnLoadMore loadMore;

    public HalalServiceListAdapter(Activity context, ArrayList<Place> categoryList, OnHalalItemClickListener clickListener, OnLoadMore loadMore) {
        this.context = context;
        this.categoryList = categoryList;
        this.tinyDB = new TinyDB(context);
        adRequest = new AdRequest.Builder().build();
        this.clickListener = clickListener;
        this.loadMore = loadMore;
        // Sorts in place before the first bind, so position 0 is the nearest place.
        // Collections.sort is stable, so places with equal distances keep their incoming order.
        Collections.sort(this.categoryList, new DistanceComparator());

    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's root params. The next lines therefore
        // set the width to the parent's measured width and the height to wrap content.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_halal_service_item, null);
        int width = parent.getMeasuredWidth();
        view.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new CustomViewHolder(view);
    }

    public interface OnHalalItemClickListener {
        void onHalalItemClick(Place place);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        // Marks the holder as not reusable, so a row that received a banner is not handed to
        // another position with the ad still inside it.
        holder.setIsRecyclable(false);
        final Place oneItem = categoryList.get(position);
        holder.bind(oneItem);
        // When the "mIsPremium" flag in TinyDB is true, no ads are shown.
        if (!tinyDB.getBoolean("mIsPremium")) {

            // Every fourth row after the first gets a banner. Positions 4, 8, 12 and 16 use the
            // header unit, while 20, 40 and other multiples of 20 use the footer unit.
            if (position != 0 && position % 4 == 0) {
                // Reads the name that bind has just set, so a place with an empty name gets no ad.
                if (!holder.txtName.getText().toString().isEmpty()) {
                    AdView adView = new AdView(context);
                    adView.setAdSize(AdSize.LARGE_BANNER);
                    if (position % 20 == 0) {
                        adView.setAdUnitId(context.getString(R.string.banner_home_footer));
                    } else {
                        adView.setAdUnitId(context.getString(R.string.banner_home_header));
                    }
                    // After the load starts, the bannerView container is emptied and then given
                    // the new AdView, so it holds at most one ad.
                    adView.loadAd(adRequest);
                    ((LinearLayout) holder.itemView.findViewById(R.id.bannerView)).removeAllViewsInLayout();
                    ((LinearLayout) holder.itemView.findViewById(R.id.bannerView)).addView(adView);
                }
            }
        }
        // Fires every time the last row is bound, including rebinds after notifyDataSetChanged.
        // The listener must therefore cope with repeated calls.
        if (position == categoryList.size() - 1) {
            loadMore.onLoadMore();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same constant type, so all holders come from the one layout.
        return 2;
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Appends the new places and then re-sorts the whole list, so they are mixed in by distance
     * rather than added at the end. notifyDataSetChanged redraws every row because any position
     * may have shifted.
     */
    public void addedNewCategory(ArrayList<Place> categories) {
        this.categoryList.addAll(categories);
        Collections.sort(this.categoryList, new DistanceComparator());
        notifyDataSetChanged();
    }

    public ArrayList<Place> getCategoryList() {
        // Returns the live sorted list. Changes made through it are not reported to the
        // RecyclerView.
        return categoryList;
    }

    /*
        View Holder class
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        private TextView txtName;
        private TextView txtDistance;
        private TextView txtAddress;
        private TextView txtPrice;
        private RatingBar ratingbar;
        private LayerDrawable stars;
        private LinearLayout voucherLayout;
        private ImageView voucherIcon;
        private TextView txtVoucherHeadline;


        private CustomViewHolder(View view) {
            super(view);
            this.ratingbar = view.findViewById(R.id.ratingBar);
            // The rating bar's progress drawable is cast to a LayerDrawable, and its third layer
            // (index 2) is tinted red with SRC_ATOP.
            this.stars = (LayerDrawable) ratingbar.getProgressDrawable();
            this.stars.getDrawable(2).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            txtName = view.findViewById(R.id.service_title);
            txtAddress = view.findViewById(R.id.address);
            txtDistance = view.findViewById(R.id.distance);
            txtPrice = view.findViewById(R.id.price);
            voucherLayout = view.findViewById(R.id.voucherLayout);
            voucherIcon = view.findViewById(R.id.voucher_image);
            txtVoucherHeadline = view.findViewById(R.id.voucherHeadline);
        }

        private void bind(final Place oneItem) {
            // Fonts are loaded from assets on each bind. The title and the price use the same
            // Medium file.
            Typeface font_name = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat/Montserrat-Light.ttf");
            Typeface title_font_name = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat/Montserrat-Medium.ttf");
            Typeface price_font_name = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat/Montserrat-Medium.ttf");
            txtName.setTypeface(title_font_name);
            txtAddress.setTypeface(font_name);
            txtPrice.setTypeface(price_font_name);
            txtAddress.setText(oneItem.getFormatted_address());
            txtName.setText(oneItem.getName());
            ratingbar.setRating(oneItem.getRating());
            txtDistance.setText(oneItem.getFinal_distance());
            // A price level of n becomes n dollar signs, so 3 gives "$$$". A level of 0 hides the
            // price view.
            if (oneItem.getPriceLevel() != 0) {
                String priceSign = "";

                for (int index = 0; index < oneItem.getPriceLevel(); index++) {
                    priceSign += "$";
                }

                txtPrice.setText(priceSign);
            } else {
                txtPrice.setVisibility(View.GONE);
            }

            // The voucher strip appears only when the place has a voucher id. The headline and the
            // icon are set only when their values are non-null.
            if (oneItem.getVoucher_id() != null) {
                voucherLayout.setVisibility(View.VISIBLE);
                if (oneItem.getHeadline() != null) {
                    txtVoucherHeadline.setText(oneItem.getHeadline());
                }
                if (oneItem.getHighlightType() != null) {
                    // Only "Voucher", "Event" and "Deal" choose an icon. Any other type leaves the
                    // icon the layout already shows.
                    switch (oneItem.getHighlightType()) {
                        case "Voucher":
                            voucherIcon.setImageResource(R.drawable.ic_voucher_blue);
                            break;
                        case "Event":
                            voucherIcon.setImageResource(R.drawable.ic_event_orange_24dp);
                            break;
                        case "Deal":
                            voucherIcon.setImageResource(R.drawable.ic_shake_green);
                            break;
                    }
                }
            } else {
                voucherLayout.setVisibility(View.GONE);
            }


            // A new listener is set on each bind and captures this Place, so a tap reports the
            // item that was bound last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onHalalItemClick(oneItem);
                }
            });


        }

    }

    public interface OnLoadMore {
        void onLoadMore();
    }

    /**
     * Orders places by getDistance() ascending, nearest first.
     */
    private class DistanceComparator implements Comparator<Place> {
        @Override
        public int compare(Place left, Place right) {
            // Double.compareTo orders NaN after every number, so a place whose distance is NaN
            // sorts to the end.
            return Double.valueOf(left.getDistance()).compareTo(Double.valueOf(right.getDistance()));
        }
    }
}
