/*
 * Lists "Event" vouchers from the custom server in a RecyclerView, page by page, and filters them
 * by category flags it shares with the host InboxActivity. onActivityCreated registers the
 * fragment as the activity's tab and sort listener. A tab click resets paging, and getEvents then
 * loads the first page and builds the adapter; after that, the adapter's load-more callback
 * appends further pages. Every display update reruns getFilterList over all vouchers loaded so
 * far, so a filter change needs no new request. Tapping a voucher reports a view to the server and
 * opens HeadlineActivity with that voucher.
 */
package com.lorlatia.halallookapp.app.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.ApiClient;
import com.lorlatia.halallookapp.WebService.Response.CallbackVoucherReturnModel;
import com.lorlatia.halallookapp.WebService.Response.VoucherModel;
import com.lorlatia.halallookapp.adapter.InboxAdapter;
import com.lorlatia.halallookapp.app.HeadlineActivity;
import com.lorlatia.halallookapp.app.InboxActivity;
import com.lorlatia.halallookapp.util.Constants;
import com.lorlatia.halallookapp.util.TinyDB;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TabFragment3 extends Fragment implements InboxAdapter.OnInboxItemClickListener, InboxAdapter.OnInboxLoadMore,
        InboxActivity.OnFragment3TabItemClickListener, InboxActivity.OnFragment3SortItemClickListener {

    private RecyclerView voucherRecyclerView;
    private InboxAdapter inboxAdapter;
    /**
     * Next page number to request; it is reset to 1 on tab clicks and advanced only after a full
     * page arrives.
     */
    private int page = 1;

    private TinyDB tinyDB;
    private boolean[] filterChecked;
    /**
     * isEnd stops paging once a short page arrives; isLoading drops load-more calls while one
     * request is still out.
     */
    private boolean isEnd, isLoading;
    /**
     * Unfiltered vouchers from every page loaded since the last reset; the adapter only ever
     * receives a filtered copy of it.
     */
    private ArrayList<VoucherModel> oldVoucherList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tinyDB = new TinyDB(getActivity());
        // Twelve slots because getFilterList reads indices 1 to 11; onActivityCreated replaces
        // this array with the activity's own.
        filterChecked = new boolean[12];
        return inflater.inflate(R.layout.tab_fragment_3, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The host must be an InboxActivity or these casts throw ClassCastException; registering
        // lets the activity route tab and sort events to this fragment.
        super.onActivityCreated(savedInstanceState);
        ((InboxActivity) getActivity()).setTab3Listener(this);
        ((InboxActivity) getActivity()).setTabSort3Listener(this);

        // Holds the activity's array itself, not a copy, so flags the activity changes in place
        // apply to later filtering.
        filterChecked = ((InboxActivity) getActivity()).filterChecked;

        voucherRecyclerView = getView().findViewById(R.id.recycler_view);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // No adapter is set here; inboxAdapter stays null until getEvents gets its first
        // successful response.
        voucherRecyclerView.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * Logs a view on the server and opens the voucher's detail screen at once, without waiting for
     * that call to finish.
     */
    @Override
    public void onInboxItemClick(VoucherModel selectedVoucher) {

        // update user viewed number accordingly
        Call<CallbackVoucherReturnModel> call = ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN).updateVoucherNumberOfUserViews(selectedVoucher.getId());
        // Both callbacks are empty, so the view-count result and any failure are ignored.
        call.enqueue(new Callback<CallbackVoucherReturnModel>() {
            @Override
            public void onResponse(Call<CallbackVoucherReturnModel> call, Response<CallbackVoucherReturnModel> response) { }
            @Override
            public void onFailure(Call<CallbackVoucherReturnModel> call, Throwable t) { }
        });


        // forwarding voucher data & launching HeadlineActivity
        Intent intent = new Intent(getActivity(), HeadlineActivity.class);
        Gson gson = new Gson();
        String json = gson.toJson(selectedVoucher);
        // HeadlineActivity must read the same "selected_voucher" key and parse the JSON back into
        // a VoucherModel.
        intent.putExtra("selected_voucher", json);
        startActivity(intent);
        // Zero resource ids turn off the enter and exit animations.
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onInboxLoadMore() {

        // Only one page request runs at a time, and none is made after the last page has been
        // seen.
        if (isLoading) return; if (isEnd) return;
        ((InboxActivity) getActivity()).hideDialog();
        ((InboxActivity) getActivity()).showLoadingDialog();
        // Set before enqueueing so that scroll callbacks arriving during the request are ignored.
        isLoading = true;

        Call<CallbackVoucherReturnModel> call = ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN)
                .getVouchers("Event", page, Constants.page_num);
        call.enqueue(new Callback<CallbackVoucherReturnModel>() {
            @Override
            public void onResponse(Call<CallbackVoucherReturnModel> call,
                                   Response<CallbackVoucherReturnModel> response) {

                // The screen may have been left while the request was out.
                if (getActivity() == null) {
                    return;
                }
                ((InboxActivity) getActivity()).hideDialog();
                // Cleared on any HTTP response, even an unsuccessful one, so the next load-more
                // can retry the same page.
                isLoading = false;

                // Needs both an HTTP success and a body success flag of 1; otherwise nothing
                // changes and page stays the same.
                if (response.isSuccessful() && response.body().getSuccess() == 1) {
                    ArrayList<VoucherModel> voucherList = response.body().getResult().getData();

                    oldVoucherList.addAll(voucherList);
                    // Relies on the adapter built by getEvents; the whole accumulated list is
                    // filtered again, not just the new page.
                    inboxAdapter.updateVoucherList(getFilterList(filterChecked));

                    // With page_num at 30, a full page of 30 moves page from 2 to 3, while a page
                    // of 12 sets isEnd and stops paging. A last page that is exactly full is
                    // followed by one more request, which returns fewer items and ends paging.
                    if (voucherList.size() < Constants.page_num) isEnd = true;
                    else page++;
                }
            }
            @Override
            public void onFailure(Call<CallbackVoucherReturnModel> call, Throwable t) {

                if (getActivity() == null) {
                    return;
                }
                ((InboxActivity) getActivity()).hideDialog();
                // page is not advanced on failure, so a retry asks for the same page.
                isLoading = false;
            }
        });

    }

    @Override
    public void onTabItemClick() {

        // Each tab selection restarts from page 1 and clears the end flag so that paging can
        // resume.
        page = 1;
        isEnd = false;
        getEvents(page);
    }

    private void getEvents(int currentPage) {

        ((InboxActivity) getActivity()).hideDialog();
        ((InboxActivity) getActivity()).showLoadingDialog();

        Call<CallbackVoucherReturnModel> call = ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN)
                .getVouchers("Event", currentPage, Constants.page_num);
        call.enqueue(new Callback<CallbackVoucherReturnModel>() {
            @Override
            public void onResponse(Call<CallbackVoucherReturnModel> call,
                                   Response<CallbackVoucherReturnModel> response) {

                if (getActivity() == null) {
                    return;
                }
                ((InboxActivity) getActivity()).hideDialog();

                if (response.isSuccessful() && response.body().getSuccess() == 1) {

                    ArrayList<VoucherModel> voucherList = response.body().getResult().getData();
                    // Replaces the list rather than appending to it, which discards earlier pages;
                    // the copy keeps later addAll calls off the response's own list.
                    oldVoucherList = new ArrayList<>(voucherList);

                    // A new adapter replaces any previous one on every successful first-page load,
                    // with this fragment as both the click and the load-more listener.
                    inboxAdapter = new InboxAdapter(getActivity(), getFilterList(filterChecked),
                            TabFragment3.this, TabFragment3.this);
                    voucherRecyclerView.setAdapter(inboxAdapter);

                    // Starting from page 1, a full first page moves page to 2 for the next
                    // load-more.
                    if (voucherList.size() < Constants.page_num) isEnd = true;
                    else page++;
                }

            }
            @Override
            public void onFailure(Call<CallbackVoucherReturnModel> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                ((InboxActivity) getActivity()).hideDialog();
            }
        });
    }

    @Override
    public void onTabSortItemClick(boolean[] sortedList) {

        // Kept so that pages loaded later are filtered with the same flags.
        filterChecked = sortedList;

        // Before the first load there is no adapter; the stored flags take effect when getEvents
        // builds it.
        if (inboxAdapter != null) {
            inboxAdapter.updateVoucherList(getFilterList(sortedList));
        }
    }

    /**
     * Returns the vouchers of oldVoucherList whose category flag is set, in load order, and leaves
     * oldVoucherList unchanged.
     */
    private ArrayList<VoucherModel> getFilterList(boolean[] sortedList) {

        ArrayList<VoucherModel> sortedListArray = new ArrayList<>();

        for (int index = 0; index < oldVoucherList.size(); index++) {
            // Categories match by exact, case-sensitive text, and any other category is always
            // left out; a null category makes the switch throw NullPointerException.
            switch (oldVoucherList.get(index).getCategory()) {

                // Index 1 is Halal Restaurant and index 11 is Wedding Services; index 0 is never
                // read. For example, flags that are true only at index 3 keep just the Hotel
                // vouchers.
                case "Halal Restaurant":
                    if (sortedList[1]) sortedListArray.add(oldVoucherList.get(index));
                    break;
                case "Mosques":
                    if (sortedList[2]) sortedListArray.add(oldVoucherList.get(index));
                    break;
                case "Hotel":
                    if (sortedList[3]) sortedListArray.add(oldVoucherList.get(index));
                    break;
                case "Hijama / Medicine":
                    if (sortedList[4]) sortedListArray.add(oldVoucherList.get(index));
                    break;
                case "Islamic Store":
                    if (sortedList[5]) sortedListArray.add(oldVoucherList.get(index));
                    break;
                case "Halal Butchers":
                    if (sortedList[6]) sortedListArray.add(oldVoucherList.get(index));
                    break;
                case "Islamic Finance":
                    if (sortedList[7]) sortedListArray.add(oldVoucherList.get(index));
                    break;
                case "Travel":
                    if (sortedList[8]) sortedListArray.add(oldVoucherList.get(index));
                    break;
                case "Islamic Schools":
                    if (sortedList[9]) sortedListArray.add(oldVoucherList.get(index));
                    break;
                case "Legal Services":
                    if (sortedList[10]) sortedListArray.add(oldVoucherList.get(index));
                    break;
                case "Wedding Services":
                    if (sortedList[11]) sortedListArray.add(oldVoucherList.get(index));
                    break;
            }
        }

        // Empty when nothing has been loaded or no flag matches.
        return sortedListArray;
    }

}
