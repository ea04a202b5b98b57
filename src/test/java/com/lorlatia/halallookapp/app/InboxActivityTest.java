/*
 * Robolectric tests of the inbox, whose three tabs, TabFragment1 to 3, list vouchers, deals and
 * events from the backend, page by page as a list is scrolled to its end, under a category filter
 * chosen in a dialog. list() finds a tab's RecyclerView among the attached fragments; shows()
 * waits until its laid-out rows match the given headlines, while listed() reads everything the
 * adapter holds, rows off screen included. One test seeds the server with 35 items of each type to
 * exercise paging, filtering and tab reloads. Others check that answers arriving after the screen
 * is destroyed, and a filter set on tabs never attached, pass without an exception.
 */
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

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlatia.halallookapp.AppDriver;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.Response.VoucherModel;
import com.lorlatia.halallookapp.adapter.InboxAdapter;
import com.lorlatia.halallookapp.app.Fragments.TabFragment1;
import com.lorlatia.halallookapp.app.Fragments.TabFragment2;
import com.lorlatia.halallookapp.app.Fragments.TabFragment3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InboxActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    /**
     * Throws if no fragment of that class is attached, as findFirst().get() then finds nothing.
     */
    static RecyclerView list(InboxActivity inbox, Class<? extends Fragment> tab) {
        return inbox.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).findFirst().get()
                .getView().findViewById(R.id.recycler_view);
    }

    /** Idles until the tab's list shows these headlines, in this order. */
    static boolean shows(InboxActivity inbox, Class<? extends Fragment> tab, String... headlines) {
        RecyclerView list = list(inbox, tab);
        // Compares only laid-out child rows, so it waits for layout as well as for the data.
        return AppDriver.idleUntil(() -> {
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                shown.add(((TextView) list.getChildAt(i).findViewById(R.id.headline)).getText().toString());
            }
            return shown.equals(Arrays.asList(headlines));
        });
    }

    static RecyclerView shownVouchers(InboxActivity inbox) {
        // The default server data lists these two vouchers in this order.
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
        // The deals tab loads its list when selected.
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

    /** Opens the filter, ticks or unticks one item and presses OK. */
    static void tickInFilter(InboxActivity inbox, int item) {
        inbox.findViewById(R.id.filterBtn).performClick();
        AlertDialog filter = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(Looper.getMainLooper()).idle(); // lays out the dialog's list
        shadowOf(filter).clickOnItem(item);
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the adapter's whole list, not only the rows on screen.
     */
    private static List<String> listed(InboxActivity inbox, Class<? extends Fragment> tab) {
        List<String> headlines = new ArrayList<>();
        for (VoucherModel voucher : ((InboxAdapter) list(inbox, tab).getAdapter()).getVoucherList()) {
            headlines.add(voucher.getHeadline());
        }
        return headlines;
    }

    private static List<String> listed(InboxActivity inbox) {
        return listed(inbox, TabFragment1.class);
    }

    /** Scrolls the tab's list to its last row, which asks for the next page. */
    private static void scrollToEndUntilListed(InboxActivity inbox, Class<? extends Fragment> tab, List<String> headlines) {
        RecyclerView list = list(inbox, tab);
        // Binding the last row asks for the next page; idleUntil's result is ignored so that the
        // assertEquals below reports any mismatch.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.idleUntil(() -> listed(inbox, tab).equals(headlines));
        assertEquals(headlines, listed(inbox, tab));
    }

    private static void scrollToEndUntilListed(InboxActivity inbox, List<String> headlines) {
        scrollToEndUntilListed(inbox, TabFragment1.class, headlines);
    }

    @Test
    public void pagesAddEachVoucherOnceAllBringsEveryVoucherBackAndAReloadedTabPagesAgain() throws Exception {
        // 35 of each type, "Voucher 1" the newest voucher; every fifth is at a hotel, the rest at a
        // restaurant
        JsonArray vouchers = new JsonArray();
        List<String> types = Arrays.asList("Voucher", "Deal", "Event"); // in the order of the tabs
        Map<String, List<String>> headlines = new HashMap<>();
        List<String> noHotels = new ArrayList<>();
        for (String type : types) {
            for (int i = 1; i <= 35; i++) {
                JsonObject voucher = new JsonObject();
                voucher.addProperty("id", type + i);
                // Every fifth item (5, 10, ..., 35) is at place 2, the hotel: 7 of 35, which
                // leaves 28 vouchers in noHotels.
                voucher.addProperty("place_id", i % 5 == 0 ? "2" : "1");
                voucher.addProperty("highlight_type", type);
                voucher.addProperty("headline", type + " " + i);
                // Publish dates fall by one day as i rises, so item 1 is newest and the listed
                // order follows i.
                voucher.addProperty("publish_date", LocalDate.of(2025, 1, 1).plusDays(35 - i) + " 09:00:00");
                vouchers.add(voucher);
                headlines.computeIfAbsent(type, t -> new ArrayList<>()).add(type + " " + i);
                if (type.equals("Voucher") && i % 5 != 0) noHotels.add(type + " " + i);
            }
        }
        List<String> all = headlines.get("Voucher");
        // Two places, a restaurant with id 1 and a hotel with id 2, plus all 105 items.
        AppDriver.seedServer("{\"places\": [{\"id\": \"1\", \"category\": \"Halal Restaurant\"},"
                + " {\"id\": \"2\", \"category\": \"Hotel\"}], \"vouchers\": " + vouchers + "}");
        try {
            InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
            // The first page holds 30 vouchers.
            assertTrue(AppDriver.idleUntil(() -> listed(inbox).size() == 30));
            tickInFilter(inbox, 3); // Hotel
            // Of Voucher 1 to 30, six are at the hotel (5, 10, ..., 30), so the hotel filter
            // leaves 24 rows, the first 24 of noHotels.
            assertEquals(noHotels.subList(0, 24), listed(inbox));
            // Paging on brings Voucher 31 to 35, of which 31 to 34 pass the filter, 28 rows in
            // all.
            scrollToEndUntilListed(inbox, noHotels);
            // Ticking All lifts the filter, and the adapter shows all 35 vouchers already loaded.
            tickInFilter(inbox, 0); // All
            assertEquals(all, listed(inbox));

            TabLayout tabs = inbox.findViewById(R.id.tabLayout);
            // Leaving the voucher tab and coming back reloads it to its first page of 30.
            tabs.getTabAt(1).select();
            tabs.getTabAt(0).select();
            assertTrue(AppDriver.idleUntil(() -> listed(inbox).equals(all.subList(0, 30))));
            scrollToEndUntilListed(inbox, all);

            // deals and events page their own type, and again after their tab is reloaded
            List<Class<? extends Fragment>> fragments = Arrays.asList(TabFragment1.class, TabFragment2.class, TabFragment3.class);
            for (int tab = 1; tab <= 2; tab++) {
                Class<? extends Fragment> fragment = fragments.get(tab);
                List<String> shown = headlines.get(types.get(tab));
                for (int reload = 0; reload < 2; reload++) {
                    // On the first pass the tab is selected twice in a row; on the second it is
                    // left for tab 0 and opened again, and both times it must page from 30 to all
                    // 35 of its own type.
                    tabs.getTabAt(reload == 0 ? tab : 0).select();
                    tabs.getTabAt(tab).select();
                    // the reload has come once the loading dialog is gone and the list is its first page
                    assertTrue(AppDriver.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()
                            && listed(inbox, fragment).equals(shown.subList(0, 30))));
                    scrollToEndUntilListed(inbox, fragment, shown);
                }
            }
        } finally {
            // Placed in finally, so it runs even when an assertion above fails.
            AppDriver.seedServer("");
        }
    }

    @Test
    public void answersThatArriveAfterTheScreenIsLeftAreDropped() {
        ActivityController<InboxActivity> screen = Robolectric.buildActivity(InboxActivity.class).setup();
        shownVouchers(screen.get());
        TabLayout tabs = screen.get().findViewById(R.id.tabLayout);
        // each tab reloads its first page, and the screen is left before the answers arrive
        tabs.getTabAt(1).select();
        tabs.getTabAt(2).select();
        tabs.getTabAt(0).select();
        // The screen is destroyed while the three first-page requests are still out.
        screen.pause().stop().destroy();
        // Idles for a second of wall time so those answers arrive after destruction; the test
        // passes if handling them throws nothing.
        long answered = System.currentTimeMillis() + 1000;
        AppDriver.idleUntil(() -> System.currentTimeMillis() > answered);
    }

    @Test
    public void aFilterAppliedBeforeTheTabsHaveAListIsOnlyKept() {
        // Twelve filter entries with only index 3, Hotel, ticked.
        boolean[] hotelsOnly = new boolean[12];
        hotelsOnly[3] = true;
        // These fragments were never attached and have no list yet; the calls must not throw.
        new TabFragment1().onTabSortItemClick(hotelsOnly);
        new TabFragment2().onTabSortItemClick(hotelsOnly);
        new TabFragment3().onTabSortItemClick(hotelsOnly);
    }

    @Test
    public void untickingACategoryHidesItsVouchersAndUnticksAll() {
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        shownVouchers(inbox);
        // Unticking Halal Restaurant leaves only the hijama voucher on screen.
        tickInFilter(inbox, 1); // Halal Restaurant

        assertTrue(shows(inbox, TabFragment1.class, "First hijama session £10 off"));
        // With a category unticked, All at index 0 is unticked too.
        assertFalse(inbox.filterChecked[0]);
    }
}
