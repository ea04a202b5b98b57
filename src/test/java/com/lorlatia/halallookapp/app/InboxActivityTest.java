package com.lorlatia.halallookapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorlatia.halallookapp.AppDriver;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.app.Fragments.TabFragment1;
import com.lorlatia.halallookapp.app.Fragments.TabFragment2;
import com.lorlatia.halallookapp.app.Fragments.TabFragment3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InboxActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    static RecyclerView list(InboxActivity inbox, Class<? extends Fragment> tab) {
        return inbox.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).findFirst().get()
                .getView().findViewById(R.id.recycler_view);
    }

    /** Idles until the tab's list shows these headlines, in this order. */
    static boolean shows(InboxActivity inbox, Class<? extends Fragment> tab, String... headlines) {
        RecyclerView list = list(inbox, tab);
        return AppDriver.idleUntil(() -> {
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                shown.add(((TextView) list.getChildAt(i).findViewById(R.id.headline)).getText().toString());
            }
            return shown.equals(Arrays.asList(headlines));
        });
    }

    static RecyclerView shownVouchers(InboxActivity inbox) {
        assertTrue(shows(inbox, TabFragment1.class, "First hijama session £10 off", "20% off your meal"));
        return list(inbox, TabFragment1.class);
    }

    @Test
    public void highlightsTileOpensTheInboxWhoseTabsListVouchersDealsAndEvents() {
        AppDriver.giveDeviceLocation(51.5154, -0.0727);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class, PlaceScreens.tapTile(home, 13)).setup().get();

        shownVouchers(inbox);
        TabLayout tabs = inbox.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        assertTrue(shows(inbox, TabFragment2.class, "BBQ box for £25", "Third night free", "Nasi lemak + teh tarik RM10"));
        tabs.getTabAt(2).select();
        assertTrue(shows(inbox, TabFragment3.class, "Book fair weekend", "Open mosque day", "Islamic mortgages explained"));
    }

    @Test
    public void aShortFirstPageIsTheLastSoBindingItsLastRowAsksForNoMore() {
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        shownVouchers(inbox);
        // every request shows the loading dialog; only the first page was asked for
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void untickingACategoryHidesItsVouchersAndUnticksAll() {
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        shownVouchers(inbox);
        inbox.findViewById(R.id.filterBtn).performClick();
        AlertDialog filter = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(Looper.getMainLooper()).idle(); // lays out the dialog's list
        shadowOf(filter).clickOnItem(1); // Halal Restaurant
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(shows(inbox, TabFragment1.class, "First hijama session £10 off"));
        assertFalse(inbox.filterChecked[0]);
    }
}
