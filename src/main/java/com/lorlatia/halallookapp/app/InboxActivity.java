/*
 * Hosts three tab fragments in a ViewPager, plus a category filter dialog. The fragments register
 * two kinds of callbacks through the setters: one for tab selection and one for filter changes.
 * The activity calls these back from the tab listener and from the dialog's OK button. Both paths
 * call the stored listeners directly, so each fragment must have registered before a tab is
 * selected or OK is pressed. The filter dialog edits a copy of filterChecked; only OK makes the
 * copy current and passes it to all three fragments.
 */
package com.lorlatia.halallookapp.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.app.Fragments.TabFragment1;
import com.lorlatia.halallookapp.app.Fragments.TabFragment2;
import com.lorlatia.halallookapp.app.Fragments.TabFragment3;

import java.util.Arrays;

/**
 * Halal Highlights: Vouchers, Deals and Events in three tabs, and a filter by category. Flag 0 of
 * filterChecked is "All", flags 1 to 11 are the categories in the order of the tab fragments.
 */
public class InboxActivity extends BaseActivity {

    /**
     * There are 12 labels. Label i is row i of the dialog and flag i of filterChecked.
     */
    private String[] filterItems = {"All", "Halal Restaurant", "Mosques", "Hotel", "Hijama / Medicine", "Islamic Store",
            "Halal Butchers", "Islamic Finance", "Travel", "Islamic Schools", "Legal Services", "Wedding Services"};

    /**
     * Public, so fragments can read the current filter. It starts with every flag true, meaning
     * nothing is filtered out.
     */
    public boolean[] filterChecked = new boolean[12];
    private OnFragment1TabItemClickListener tab1Listener;
    private OnFragment2TabItemClickListener tab2Listener;
    private OnFragment3TabItemClickListener tab3Listener;
    private OnFragment1SortItemClickListener tabSort1Listener;
    private OnFragment2SortItemClickListener tabSort2Listener;
    private OnFragment3SortItemClickListener tabSort3Listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Arrays.fill(filterChecked, true);

        ViewPager viewPager = findViewById(R.id.pager);
        // All three fragments stay alive: each registers its listeners in onActivityCreated.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // getCount returns 3, so the default branch is reached only at position 2.
                switch (position) {
                    case 0:
                        return new TabFragment1();
                    case 1:
                        return new TabFragment2();
                    default:
                        return new TabFragment3();
                }
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are indexed by page position 0 to 2, the same order as getItem.
                return new String[]{"Vouchers", "Deals", "Events"}[position];
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tells the newly selected tab's fragment that it was selected. Reselecting the
                // current tab does nothing, because onTabReselected is empty.
                switch (tab.getPosition()) {
                    case 0:
                        tab1Listener.onTabItemClick();
                        break;
                    case 1:
                        tab2Listener.onTabItemClick();
                        break;
                    case 2:
                        tab3Listener.onTabItemClick();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.filterBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog works on a copy, so Cancel or dismissing leaves filterChecked as it
                // was.
                final boolean[] checked = filterChecked.clone();
                new AlertDialog.Builder(InboxActivity.this)
                        .setTitle("Filter")
                        .setMultiChoiceItems(filterItems, checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                // "All" ticks or unticks every category; unticking a category
                                // unticks "All".
                                for (int i = 0; i < checked.length; i++) {
                                    // Trace: ticking row 0 sets all 12 flags to true. Unticking
                                    // row 3 clears flag 0, and row 3's own flag is already updated
                                    // by the dialog. Ticking a category matches neither case, so
                                    // "All" stays unticked even when every category has been
                                    // ticked again.
                                    if (which == 0 || (i == 0 && !isChecked)) {
                                        checked[i] = isChecked;
                                        ((AlertDialog) dialog).getListView().setItemChecked(i, isChecked);
                                    }
                                }
                            }
                        })
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // filterChecked now points to the dialog's copy, and all three
                                // fragments receive that same array object.
                                filterChecked = checked;
                                tabSort1Listener.onTabSortItemClick(filterChecked);
                                tabSort2Listener.onTabSortItemClick(filterChecked);
                                tabSort3Listener.onTabSortItemClick(filterChecked);
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
            }
        });
    }

    /**
     * There is one interface per tab, so each fragment implements only its own tab-selection
     * callback.
     */
    public interface OnFragment1TabItemClickListener {
        void onTabItemClick();
    }

    public interface OnFragment2TabItemClickListener {
        void onTabItemClick();
    }

    public interface OnFragment3TabItemClickListener {
        void onTabItemClick();
    }

    /**
     * One filter-change interface per tab. The boolean array passed in follows the index layout of
     * filterItems.
     */
    public interface OnFragment1SortItemClickListener {
        void onTabSortItemClick(boolean[] sortedList);
    }

    public interface OnFragment2SortItemClickListener {
        void onTabSortItemClick(boolean[] sortedList);
    }

    public interface OnFragment3SortItemClickListener {
        void onTabSortItemClick(boolean[] sortedList);
    }

    /**
     * Each setter replaces any earlier listener, so only the most recent registration receives
     * calls.
     */
    public void setTab1Listener(OnFragment1TabItemClickListener listener) {
        tab1Listener = listener;
    }

    public void setTab2Listener(OnFragment2TabItemClickListener listener) {
        tab2Listener = listener;
    }

    public void setTab3Listener(OnFragment3TabItemClickListener listener) {
        tab3Listener = listener;
    }

    public void setTabSort1Listener(OnFragment1SortItemClickListener listener) {
        tabSort1Listener = listener;
    }

    public void setTabSort2Listener(OnFragment2SortItemClickListener listener) {
        tabSort2Listener = listener;
    }

    public void setTabSort3Listener(OnFragment3SortItemClickListener listener) {
        tabSort3Listener = listener;
    }
}
