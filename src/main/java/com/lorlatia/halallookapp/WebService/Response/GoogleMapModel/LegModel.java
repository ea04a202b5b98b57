/*
 * One leg of a route. Gson reads its start and end points and addresses, a distance, a duration,
 * the ordered list of steps and two lists typed only as Object. RoutesModel holds a list of these
 * and each leg owns StepModel entries, so data runs from CallBackDirectionMap through routes and
 * legs down to single steps.
 */
package com.lorlatia.halallookapp.WebService.Response.GoogleMapModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LegModel {

    @SerializedName("start_location")
    private GeoLocationModel startLocation;

    @SerializedName("end_location")
    private GeoLocationModel endLocation;

    /**
     * duration uses DistanceModel, the same class as distance, so both are read from JSON objects
     * of the same shape.
     */
    @SerializedName("duration")
    private DistanceModel duration;

    @SerializedName("distance")
    private DistanceModel distance;

    @SerializedName("end_address")
    private String endAddress;

    @SerializedName("start_address")
    private String startAddress;

    /**
     * Steps keep the order of the JSON array, and a missing key leaves the list null rather than
     * empty.
     */
    @SerializedName("steps")
    private ArrayList<StepModel> steps;

    /**
     * Because the list is declared as ArrayList<Object>, Gson fills it with its generic values for
     * untyped JSON: maps, lists, strings, Doubles or Booleans. Callers must cast each element
     * before use.
     */
    @SerializedName("traffic_speed_entry")
    private ArrayList<Object> trafficSpeedEntry;

    @SerializedName("via_waypoint")
    private ArrayList<Object> viaWaypoint;

    public GeoLocationModel getStartLocation() {
        return startLocation;
    }

    public GeoLocationModel getEndLocation() {
        return endLocation;
    }

    public DistanceModel getDuration() {
        return duration;
    }

    /**
     * Returns the list held in the field itself, not a copy, so edits through it change this leg.
     */
    public ArrayList<Object> getTrafficSpeedEntry() {
        return trafficSpeedEntry;
    }

    public ArrayList<Object> getViaWaypoint() {
        return viaWaypoint;
    }

    public ArrayList<StepModel> getSteps() {
        return steps;
    }

    public DistanceModel getDistance() {
        return distance;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartLocation(GeoLocationModel startLocation) {
        this.startLocation = startLocation;
    }

    public void setEndLocation(GeoLocationModel endLocation) {
        this.endLocation = endLocation;
    }

    public void setDuration(DistanceModel duration) {
        this.duration = duration;
    }

    public void setDistance(DistanceModel distance) {
        this.distance = distance;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setSteps(ArrayList<StepModel> steps) {
        this.steps = steps;
    }

    public void setTrafficSpeedEntry(ArrayList<Object> trafficSpeedEntry) {
        this.trafficSpeedEntry = trafficSpeedEntry;
    }

    public void setViaWaypoint(ArrayList<Object> viaWaypoint) {
        this.viaWaypoint = viaWaypoint;
    }
}
