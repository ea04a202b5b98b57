/*
 * Gson-mapped block of six integer paging figures, used under the "counts" key by the place,
 * review and voucher paged lists. Each field takes the snake-case JSON key of the same name, and
 * the accessor names keep that spelling. No figure is derived from or checked against another
 * here, so the values stay as sent. A missing key reads as 0.
 */
package com.lorlatia.halallookapp.WebService.Response;

import com.google.gson.annotations.SerializedName;

public class CountsModel {

    @SerializedName("curr_page")
    private int curr_page;

    @SerializedName("from_num")
    private int from_num;

    @SerializedName("limit")
    private int limit;

    @SerializedName("to_num")
    private int to_num;

    @SerializedName("total_num")
    private int total_num;

    @SerializedName("total_pages")
    private int total_pages;

    public int getCurr_page() {
        return curr_page;
    }

    public int getFrom_num() {
        return from_num;
    }

    public int getLimit() {
        return limit;
    }

    public int getTo_num() {
        return to_num;
    }

    public int getTotal_num() {
        return total_num;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public void setCurr_page(int curr_page) {
        this.curr_page = curr_page;
    }

    public void setFrom_num(int from_num) {
        this.from_num = from_num;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setTo_num(int to_num) {
        this.to_num = to_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }
}
