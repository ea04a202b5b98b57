package com.lorlatia.halallookapp.WebService.Response.GoogleMapModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RoutesModel {

    @SerializedName("bounds")
    private BoundModel bounds;

    @SerializedName("copyrights")
    private String copyrights;

    /**
     * Package-private like the lists in CallBackDirectionMap, so classes in this package can reach
     * it without the getter.
     */
    @SerializedName("legs")
    ArrayList<LegModel> legs;

    @SerializedName("overview_polyline")
    private PolylineModel overviewPolyline;

    @SerializedName("summary")
    private String summary;

    /**
     * warnings and waypointOrder are untyped lists, so Gson turns any JSON number in them into a
     * Double. For example, an index of 2 arrives as 2.0 and must be cast and converted before it
     * can be used as an int.
     */
    @SerializedName("warnings")
    private ArrayList<Object> warnings;

    @SerializedName("waypoint_order")
    private ArrayList<Object> waypointOrder;

    public ArrayList<LegModel> getLegs() {
        return legs;
    }

    public ArrayList<Object> getWarnings() {
        return warnings;
    }

    public ArrayList<Object> getWaypointOrder() {
        return waypointOrder;
    }

    public BoundModel getBounds() {
        return bounds;
    }

    /**
     * Returns null when the JSON has no "overview_polyline" key.
     */
    public PolylineModel getOverviewPolyline() {
        return overviewPolyline;
    }

    public String getCopyrights() {
        return copyrights;
    }

    public String getSummary() {
        return summary;
    }

    public void setBounds(BoundModel bounds) {
        this.bounds = bounds;
    }

    public void setCopyrights(String copyrights) {
        this.copyrights = copyrights;
    }

    public void setLegs(ArrayList<LegModel> legs) {
        this.legs = legs;
    }

    public void setOverviewPolyline(PolylineModel overviewPolyline) {
        this.overviewPolyline = overviewPolyline;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setWarnings(ArrayList<Object> warnings) {
        this.warnings = warnings;
    }

    public void setWaypointOrder(ArrayList<Object> waypointOrder) {
        this.waypointOrder = waypointOrder;
    }
}
