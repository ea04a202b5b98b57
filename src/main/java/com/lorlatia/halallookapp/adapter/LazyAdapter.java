/*
 * Fills a grid or list of categories, where each cell gets its name, icon and background colour
 * from three arrays indexed by position. Only the "Halal Highlights" cell can show a badge with
 * the stored voucher notification count.
 */
package com.lorlatia.halallookapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.util.TinyDB;

public class LazyAdapter extends BaseAdapter {
	/**
	 * The count of cells comes from this array, so `images` and `gridcolor` must have at least as
	 * many entries.
	 */
	String[] categoryList;	// get names to show
	int[] images;
	Context context;
	LayoutInflater inflater = null;
	String[] gridcolor;
	TinyDB tinyDB;
	
	public LazyAdapter(Activity activity, String[] categoryList,int[] images,String[] gridcolor) {
		this.tinyDB = new TinyDB(activity);
		this.categoryList = categoryList;
		this.images = images;
		this.gridcolor = gridcolor;
		context = activity;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return categoryList.length;
	}

	/**
	 * Returns the position itself instead of a data object.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and `convertView` is ignored, so no state carries
		// over between cells.
		View vi = inflater.inflate(R.layout.activity_categorylist, parent, false);
		LinearLayout frame = vi.findViewById(R.id.frame);


		// Assumes the frame's background is a GradientDrawable; it is recoloured in place.
		GradientDrawable bgShape = (GradientDrawable)frame.getBackground();
		bgShape.setColor(Color.parseColor(gridcolor[position]));


		ImageView image = vi.findViewById(R.id.list_image); // thumb image
		
		TextView textTitle = vi.findViewById(R.id.title); // title

		image.setImageResource(images[position]);
		textTitle.setText(categoryList[position].trim());
		// The check uses the untrimmed name, while the title shows the trimmed one, so a name with
		// extra spaces shows as "Halal Highlights" but still hides the badge.
		if (!categoryList[position].equals("Halal Highlights")) {
			vi.findViewById(R.id.badgeIcon).setVisibility(View.GONE);
		} else {
			// A count of zero or less hides the badge. A positive count is shown as its number in
			// the badge.
			if (tinyDB.getInt("voucher_notification_num") <= 0) {
				vi.findViewById(R.id.badgeIcon).setVisibility(View.GONE);
			} else {
				TextView badgeNum = vi.findViewById(R.id.badgeNum);
				badgeNum.setText(String.valueOf(tinyDB.getInt("voucher_notification_num")));
			}
		}

		return vi;

	}
	/**
	 * Rounds to the nearest pixel. For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which
	 * becomes 5 px.
	 */
	public int getDpValue(int dpi) {
	    // Get the screen's density scale
	    final float scale = context.getResources().getDisplayMetrics().density;
	    // Convert the dps to pixels, based on density scale
	    return (int) (dpi * scale + 0.5f);
	}
}
