/*
 * Top-level shape of a directions response. Gson fills a waypoint list, a route list and a status
 * string from the matching JSON keys. The getters return the stored lists themselves, so a caller
 * that modifies one changes this object.
 */
package com.lorlatia.halallookapp.WebService.Response.GoogleMapModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CallBackDirectionMap {

    @SerializedName("geocoded_waypoints")
    ArrayList<GetCodedWaypointModel> getCodedWaypoints;

    @SerializedName("routes")
    ArrayList<RoutesModel> routes;

    @SerializedName("status")
    private String status;

    public ArrayList<GetCodedWaypointModel> getGetCodedWaypoints() {
        return getCodedWaypoints;
    }

    public ArrayList<RoutesModel> getRoutes() {
        return routes;
    }

    public String getStatus() {
        return status;
    }


    public void setGetCodedWaypoints(ArrayList<GetCodedWaypointModel> getCodedWaypoints) {
        this.getCodedWaypoints = getCodedWaypoints;
    }

    public void setRoutes(ArrayList<RoutesModel> routes) {
        this.routes = routes;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
