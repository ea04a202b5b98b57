/*
 * Shows a paged, category-filtered list of vouchers from the custom server in a vertical
 * RecyclerView inside InboxActivity, and opens a tapped voucher in HeadlineActivity. The first
 * page loads as soon as the activity is created, and again on each tab click, through getVouchers.
 * getVouchers replaces the kept list and builds a fresh InboxAdapter. onInboxLoadMore, called by
 * that adapter, appends later pages to the same list. Each list handed to the adapter is
 * getFilterList over all loaded items, using the filterChecked flags shared with InboxActivity and
 * updated through onTabSortItemClick.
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

/**
 * InboxActivity calls back here for tab and filter clicks, and the adapter calls back here for
 * item taps and scroll-to-end.
 */
public class TabFragment1 extends Fragment implements InboxAdapter.OnInboxItemClickListener, InboxAdapter.OnInboxLoadMore,
        InboxActivity.OnFragment1TabItemClickListener, InboxActivity.OnFragment1SortItemClickListener {

    private TinyDB tinyDB;
    private RecyclerView voucherRecyclerView;
    private InboxAdapter inboxAdapter;
    /**
     * Next page to request, starting at 1. It advances only after a full page arrives, and a tab
     * click sets it back to 1.
     */
    private int page = 1;
    /**
     * isEnd is set once a page returns fewer than Constants.page_num items. isLoading guards only
     * onInboxLoadMore, not getVouchers.
     */
    private boolean isEnd, isLoading;
    /**
     * Every voucher loaded since the last first-page fetch, unfiltered. The adapter only receives
     * filtered lists built from it.
     */
    private ArrayList<VoucherModel> oldVoucherList = new ArrayList<>();
    /**
     * Indexes 1 to 11 each switch one category on in getFilterList; index 0 is not read there.
     */
    private boolean[] filterChecked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tinyDB = new TinyDB(getActivity());
        // Holds 12 false flags until onActivityCreated replaces them with the activity's array.
        filterChecked = new boolean[12];

        return inflater.inflate(R.layout.tab_fragment_1, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((InboxActivity) getActivity()).setTab1Listener(this);
        ((InboxActivity) getActivity()).setTabSort1Listener(this);
        // This is the activity's own array object, so flag changes made there are seen here
        // without a callback.
        filterChecked = ((InboxActivity) getActivity()).filterChecked;


        voucherRecyclerView = getView().findViewById(R.id.recycler_view);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        voucherRecyclerView.setLayoutManager(mLinearLayoutManager);

        // Fetches the first page as soon as the list view is ready.
        getVouchers(page);
    }

    @Override
    public void onInboxItemClick(VoucherModel selectedVoucher) {

        // Reports the view to the server and ignores the result; opening the detail screen does
        // not wait for it.
        Call<CallbackVoucherReturnModel> call = ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN).updateVoucherNumberOfUserViews(selectedVoucher.getId());
        call.enqueue(new Callback<CallbackVoucherReturnModel>() {
            @Override
            public void onResponse(Call<CallbackVoucherReturnModel> call, Response<CallbackVoucherReturnModel> response) {

            }

            @Override
            public void onFailure(Call<CallbackVoucherReturnModel> call, Throwable t) {

            }
        });

        Intent intent = new Intent(getActivity(), HeadlineActivity.class);
        Gson gson = new Gson();
        // HeadlineActivity receives the voucher as a JSON string under the extra key
        // "selected_voucher".
        String json = gson.toJson(selectedVoucher);
        intent.putExtra("selected_voucher", json);
        startActivity(intent);
        // Passing 0 for both animations turns off the screen transition.
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onInboxLoadMore() {
        // isLoading stops a second request while one is pending. It is cleared on every response
        // and failure, so the next scroll can retry. isEnd stops paging once a short page
        // arrives, until the tab is reloaded.
        if (!isLoading && !isEnd) {
            ((InboxActivity) getActivity()).hideDialog();
            ((InboxActivity) getActivity()).showLoadingDialog();
            isLoading = true;
            // Requests the page field, which the last full page already advanced. For example,
            // after a full first page this asks for page 2.
            Call<CallbackVoucherReturnModel> call = ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN).getVouchers("Voucher", page, Constants.page_num);
            call.enqueue(new Callback<CallbackVoucherReturnModel>() {
                @Override
                public void onResponse(Call<CallbackVoucherReturnModel> call, Response<CallbackVoucherReturnModel> response) {
                    // The screen may have been left while the request was out.
                    if (getActivity() == null) {
                        return;
                    }
                    ((InboxActivity) getActivity()).hideDialog();
                    isLoading = false;
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() == 1) {
                            ArrayList<VoucherModel> voucherList = response.body().getResult().getData();
                            oldVoucherList.addAll(voucherList);
                            // The filtered list of every loaded page replaces the shown one.
                            inboxAdapter.updateVoucherList(getFilterList(filterChecked));
                            if (voucherList.size() < Constants.page_num) {
                                isEnd = true;
                            } else {
                                // Because page only moves on a full page, a failed or short page
                                // never skips a page number.
                                page++;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CallbackVoucherReturnModel> call, Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    ((InboxActivity) getActivity()).hideDialog();
                    isLoading = false;
                }
            });
        }
    }

    @Override
    public void onTabItemClick() {
        // Restarts paging and re-enables loading more; isLoading is left unchanged.
        page = 1;
        isEnd = false;
        getVouchers(page);
    }

    /**
     * Fetches one page and rebuilds the list from that page alone, dropping anything loaded
     * before.
     */
    private void getVouchers(int currentPage) {

        ((InboxActivity) getActivity()).hideDialog();
        ((InboxActivity) getActivity()).showLoadingDialog();

        Call<CallbackVoucherReturnModel> call = ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN).getVouchers("Voucher", currentPage, Constants.page_num);
        call.enqueue(new Callback<CallbackVoucherReturnModel>() {
            @Override
            public void onResponse(Call<CallbackVoucherReturnModel> call, Response<CallbackVoucherReturnModel> response) {
                // The callback can arrive after the fragment has left its activity, and every step
                // below needs the activity.
                if (getActivity() == null) {
                    return;
                }
                ((InboxActivity) getActivity()).hideDialog();
                if (response.isSuccessful()) {
                    // A reply whose success is not 1 only closes the dialog and keeps the current
                    // list.
                    if (response.body().getSuccess() == 1) {
                        ArrayList<VoucherModel> voucherList = response.body().getResult().getData();
                        // A copy, so later addAll calls in onInboxLoadMore do not change the
                        // response's list.
                        oldVoucherList = new ArrayList<>(voucherList);
                        // Builds a new adapter instead of updating the old one; this fragment
                        // serves as both its item-click and load-more listener.
                        inboxAdapter = new InboxAdapter(getActivity(), getFilterList(filterChecked), TabFragment1.this, TabFragment1.this);
                        voucherRecyclerView.setAdapter(inboxAdapter);
                        // If the reply holds page_num items, page moves from 1 to 2 for the next
                        // load-more. If it holds fewer, isEnd blocks further loads until a tab
                        // click.
                        if (voucherList.size() < Constants.page_num) {
                            isEnd = true;
                        } else {
                            page++;
                        }
                    }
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
        // Stored so that later pages are filtered the same way.
        filterChecked = sortedList;
        // Before the first page arrives there is no adapter, so the flags are only kept until
        // getVouchers builds one.
        if (inboxAdapter != null) {
            inboxAdapter.updateVoucherList(getFilterList(sortedList));
        }
    }

    /**
     * Returns a new list of the loaded vouchers whose category is switched on, in server order.
     * Each listed category reads one fixed index from 1 to 11. A voucher with any other category
     * is left out whatever the flags say, and all-false flags give an empty list. For example,
     * flags with only [3] true keep just the "Hotel" vouchers.
     */
    private ArrayList<VoucherModel> getFilterList(boolean[] sortedList) {
        ArrayList<VoucherModel> sortedListArray = new ArrayList<>();

        for (int index = 0; index < oldVoucherList.size(); index++) {
            switch (oldVoucherList.get(index).getCategory()) {
                case "Halal Restaurant":
                    if (sortedList[1]) {
                        sortedListArray.add(oldVoucherList.get(index));
                    }
                    break;
                case "Mosques":
                    if (sortedList[2]) {
                        sortedListArray.add(oldVoucherList.get(index));
                    }
                    break;
                case "Hotel":
                    if (sortedList[3]) {
                        sortedListArray.add(oldVoucherList.get(index));
                    }
                    break;
                case "Hijama / Medicine":
                    if (sortedList[4]) {
                        sortedListArray.add(oldVoucherList.get(index));
                    }
                    break;
                case "Islamic Store":
                    if (sortedList[5]) {
                        sortedListArray.add(oldVoucherList.get(index));
                    }
                    break;
                case "Halal Butchers":
                    if (sortedList[6]) {
                        sortedListArray.add(oldVoucherList.get(index));
                    }
                    break;
                case "Islamic Finance":
                    if (sortedList[7]) {
                        sortedListArray.add(oldVoucherList.get(index));
                    }
                    break;
                case "Travel":
                    if (sortedList[8]) {
                        sortedListArray.add(oldVoucherList.get(index));
                    }
                    break;
                case "Islamic Schools":
                    if (sortedList[9]) {
                        sortedListArray.add(oldVoucherList.get(index));
                    }
                    break;
                case "Legal Services":
                    if (sortedList[10]) {
                        sortedListArray.add(oldVoucherList.get(index));
                    }
                    break;
                case "Wedding Services":
                    if (sortedList[11]) {
                        sortedListArray.add(oldVoucherList.get(index));
                    }
                    break;
            }
        }

        return sortedListArray;
    }
}
