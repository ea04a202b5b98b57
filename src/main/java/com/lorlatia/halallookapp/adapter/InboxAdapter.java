/*
 * Shows a list of vouchers in a RecyclerView, styling each row by its highlight type and category
 * and sending taps and end-of-list events to the caller. The activity passes in the starting list
 * and two callbacks. `onBindViewHolder` asks the holder to fill one row, and `bind` maps the
 * category string to a matching slot in the parallel `images` and `gridcolor` arrays. Binding the
 * last row asks the caller for more data, which comes back through `addedNewVoucher` or
 * `updateVoucherList`; both redraw the whole list.
 */
package com.lorlatia.halallookapp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlatia.halallookapp.MyApplication;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.Response.VoucherModel;

import java.util.ArrayList;

public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.CustomViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter and the
     * caller share one list object.
     */
    private ArrayList<VoucherModel> voucherList = new ArrayList<>();
    private Activity context;
    private OnInboxItemClickListener clickListener;
    private OnInboxLoadMore loadMore;

    /**
     * Parallel to `gridcolor`: the same index in both arrays gives the icon and colour for one
     * category case in `bind`. Both arrays have 15 entries, so indexes 0 to 14 are valid.
     */
    private int[] images = {
            R.drawable.halal_restaurant, R.drawable.mosque, R.drawable.adhan,
            R.drawable.hotel, R.drawable.hijam, R.drawable.store,
            R.drawable.butchers, R.drawable.finance, R.drawable.travel,
            R.drawable.school, R.drawable.legal, R.drawable.wedding,
            R.drawable.compass_icon, R.drawable.notification, R.drawable.favourite
    };


    /**
     * Colour strings in the format accepted by `Color.parseColor`, read by the same index as
     * `images`.
     */
    private String[] gridcolor = {"#44A1DA", "#2C8A42", "#E86B6B", "#7951A1", "#4B9580", "#154A92",
            "#F36E21", "#FBAC18", "#E8D046", "#0E8F45", "#2ABFCA", "#8E4E9F", "#c83a31", "#F36E21", "#95d273"};


    /**
     * Called with the voucher behind a tapped row.
     */
    public interface OnInboxItemClickListener {
        void onInboxItemClick(VoucherModel voucher);
    }

    /**
     * Called when the last row is bound, so the caller can fetch and append another page.
     */
    public interface OnInboxLoadMore {
        void onInboxLoadMore();
    }

    /**
     * `loadMore` and `clickListener` are called without null checks, so both must be non-null.
     */
    public InboxAdapter(Activity activity, ArrayList<VoucherModel> voucherList, OnInboxItemClickListener clickListener, OnInboxLoadMore loadMore) {
        this.context = activity;
        this.voucherList = voucherList;
        this.clickListener = clickListener;
        this.loadMore = loadMore;
    }


    /**
     * Returns the live list that the adapter reads, not a copy.
     */
    public ArrayList<VoucherModel> getVoucherList() {
        return this.voucherList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the root layout params from the XML are
        // dropped; the next lines replace them.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inbox_recycler_view_item, null);
        // Each row is sized to the parent's measured width at the moment the holder is created,
        // and wraps its content in height.
        int width = parent.getMeasuredWidth();
        view.setLayoutParams(new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int position) {
        // Turning off recycling means each holder shows one item only. Otherwise a reused row with
        // an unknown highlight type or category would keep the previous item's background, colour
        // or icon, because `bind` leaves those unchanged in its default branches.
        customViewHolder.setIsRecyclable(false);
        VoucherModel oneItem = voucherList.get(position);
        customViewHolder.bind(oneItem);

        // For example, with 20 items, binding position 19 requests more. This fires on every bind
        // of the last row, so the caller may get repeated requests before new data arrives.
        if (position == voucherList.size() - 1) {
            loadMore.onInboxLoadMore();
        }
    }



    @Override
    public int getItemCount() {
        return voucherList.size();
    }

    /**
     * Appends to the shared list and redraws every row, not just the added range.
     */
    public void addedNewVoucher(ArrayList<VoucherModel> newCategory) {
        voucherList.addAll(newCategory);
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list reference, so later calls to `getVoucherList` return this new list.
     */
    public void updateVoucherList(ArrayList<VoucherModel> newVoucherList) {
        voucherList = newVoucherList;
        notifyDataSetChanged();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout iconBackground;
        private LinearLayout itemBack;
        private ImageView categoryIcon;
        private TextView txtHeadline;
        private TextView txtPlaceName;

        private CustomViewHolder(View view) {
            super(view);
            iconBackground = view.findViewById(R.id.iconBackground);
            itemBack = view.findViewById(R.id.itemBack);
            categoryIcon = view.findViewById(R.id.categoryIcon);
            txtHeadline = view.findViewById(R.id.headline);
            txtPlaceName = view.findViewById(R.id.placeName);

        }

        /**
         * Each field is applied only when it is non-null and known. Otherwise the view keeps
         * whatever the inflated layout gave it.
         */
        private void bind(VoucherModel oneItem) {
             /* come according highlight type */
            if (oneItem.getHighlightType() != null) {
                // Any other highlight type keeps the background from the layout.
                switch (oneItem.getHighlightType()) {
                    case "Voucher":
                        itemBack.setBackgroundResource(R.drawable.voucher_radius_border);
                        break;
                    case "Deal":
                        itemBack.setBackgroundResource(R.drawable.deal_radius_border);
                        break;
                    case "Event":
                        itemBack.setBackgroundResource(R.drawable.event_radius_border);
                        break;
                    default:
                        break;
                }
            }

            /* change category */
            if (oneItem.getCategory() != null) {
                // Assumes the icon background is a shape drawable; any other drawable type throws
                // a ClassCastException here.
                GradientDrawable bgShape = (GradientDrawable) iconBackground.getBackground();
                switch (oneItem.getCategory()) {
                    // For example, "Hotel" picks index 3, which gives the hotel icon on "#7951A1".
                    // Labels must match exactly, including case and spacing.
                    case "Halal Restaurant":
                        bgShape.setColor(Color.parseColor(gridcolor[0]));
                        categoryIcon.setImageResource(images[0]);
                        break;
                    case "Mosques":
                        bgShape.setColor(Color.parseColor(gridcolor[1]));
                        categoryIcon.setImageResource(images[1]);
                        break;
                    case "Salah":
                        bgShape.setColor(Color.parseColor(gridcolor[2]));
                        categoryIcon.setImageResource(images[2]);
                        break;
                    case "Hotel":
                        bgShape.setColor(Color.parseColor(gridcolor[3]));
                        categoryIcon.setImageResource(images[3]);
                        break;
                    case "Hijama / Medicine":
                        bgShape.setColor(Color.parseColor(gridcolor[4]));
                        categoryIcon.setImageResource(images[4]);
                        break;
                    case "Islamic Store":
                        bgShape.setColor(Color.parseColor(gridcolor[5]));
                        categoryIcon.setImageResource(images[5]);
                        break;
                    case "Halal Butchers":
                        bgShape.setColor(Color.parseColor(gridcolor[6]));
                        categoryIcon.setImageResource(images[6]);
                        break;
                    case "Islamic Finance":
                        bgShape.setColor(Color.parseColor(gridcolor[7]));
                        categoryIcon.setImageResource(images[7]);
                        break;
                    case "Travel":
                        bgShape.setColor(Color.parseColor(gridcolor[8]));
                        categoryIcon.setImageResource(images[8]);
                        break;
                    case "Islamic Schools":
                        bgShape.setColor(Color.parseColor(gridcolor[9]));
                        categoryIcon.setImageResource(images[9]);
                        break;
                    case "Legal Services":
                        bgShape.setColor(Color.parseColor(gridcolor[10]));
                        categoryIcon.setImageResource(images[10]);
                        break;
                    case "Wedding Services":
                        bgShape.setColor(Color.parseColor(gridcolor[11]));
                        categoryIcon.setImageResource(images[11]);
                        break;
                    case "Compass / Qibla":
                        bgShape.setColor(Color.parseColor(gridcolor[12]));
                        categoryIcon.setImageResource(images[12]);
                        break;
                    case "Halal Highlights":
                        bgShape.setColor(Color.parseColor(gridcolor[13]));
                        categoryIcon.setImageResource(images[13]);
                        break;
                    case "Favourite":
                        bgShape.setColor(Color.parseColor(gridcolor[14]));
                        categoryIcon.setImageResource(images[14]);
                        break;
                    default:
                        break;
                }
            }

            /* come according headline */
            if (oneItem.getHeadline() != null) {
                // The headline is parsed as HTML, so markup in it is rendered rather than shown as
                // text.
                txtHeadline.setText(MyApplication.fromHtml(oneItem.getHeadline()));
            }


            /* come according placeName */
            if (oneItem.getPlaceName() != null) {
                txtPlaceName.setText(MyApplication.fromHtml(oneItem.getPlaceName()));
            }

            // A new listener is set on every bind and captures this item, so a tap reports the
            // item the row was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onInboxItemClick(oneItem);
                }
            });
        }


    }

}
