/*
 * Robolectric tests of the home grid: its fifteen tile labels in order, the search bar shown, and
 * the badge on the highlights tile, which reads voucher_notification_num from TinyDB. tile()
 * renders a tile afresh through the grid's adapter, so a changed stored count shows on the next
 * call without rebuilding the screen.
 */
package com.lorlatia.halallookapp.app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.util.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Index order matters: other tests tap tile 13 for highlights and 14 for favourites.
     */
    private static final String[] LABELS = {"Halal Restaurant", "Mosques", "Salah", "Hotel", "Hijama / Medicine",
            "Islamic Store", "Halal Butchers", "Islamic Finance", "Travel", "Islamic Schools", "Legal Services",
            "Wedding Services", "Compass / Qibla", "Halal Highlights", "Favourite"};

    /**
     * A null convertView makes the adapter build a new view each time.
     */
    private View tile(HomeActivity home, int position) {
        return home.adapter.getView(position, null, home.lgrid);
    }

    @Test
    public void showsFifteenTilesWithTheirLabelsInOrder() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String[] shown = new String[home.adapter.getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = ((TextView) tile(home, i).findViewById(R.id.title)).getText().toString();
        }
        assertEquals(Arrays.asList(LABELS), Arrays.asList(shown));
        assertEquals(View.VISIBLE, home.findViewById(R.id.searchbar).getVisibility());
    }

    @Test
    public void highlightsTileShowsTheStoredVoucherCountAndNoBadgeAtZero() {
        // Stored before the activity is built, so the first render sees 3.
        new TinyDB(RuntimeEnvironment.getApplication()).putInt("voucher_notification_num", 3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View highlights = tile(home, 13);
        assertEquals(View.VISIBLE, highlights.findViewById(R.id.badgeIcon).getVisibility());
        assertEquals("3", ((TextView) highlights.findViewById(R.id.badgeNum)).getText().toString());
        assertEquals(View.GONE, tile(home, 0).findViewById(R.id.badgeIcon).getVisibility());

        // Zero hides the badge rather than showing 0.
        home.tinyDB.putInt("voucher_notification_num", 0);
        assertEquals(View.GONE, tile(home, 13).findViewById(R.id.badgeIcon).getVisibility());
    }
}
