/*
 * A single step inside a leg, with start and end points, a distance, a duration, instruction text,
 * the step's own polyline and a travel mode string. Gson reads each one from the key named in its
 * annotation.
 */
package com.lorlatia.halallookapp.WebService.Response.GoogleMapModel;

import com.google.gson.annotations.SerializedName;

public class StepModel {

    @SerializedName("distance")
    private DistanceModel distance;

    /**
     * duration uses DistanceModel, which matches how LegModel types the same pair.
     */
    @SerializedName("duration")
    private DistanceModel duration;

    @SerializedName("end_location")
    private GeoLocationModel endLocation;

    /**
     * The text comes straight from the "html_instructions" key with any markup it contains, and
     * nothing here strips or converts it.
     */
    @SerializedName("html_instructions")
    private String htmlInstructions;

    /**
     * The Java name polyLine differs in case from the key "polyline", and the annotation keeps the
     * mapping working regardless of the field name.
     */
    @SerializedName("polyline")
    private PolylineModel polyLine;

    @SerializedName("start_location")
    private GeoLocationModel startLocation;

    /**
     * A plain string with no mapping to an enum, so any value in the JSON is accepted as it is.
     */
    @SerializedName("travel_mode")
    private String travelMode;

    public DistanceModel getDistance() {
        return distance;
    }

    public DistanceModel getDuration() {
        return duration;
    }

    public GeoLocationModel getEndLocation() {
        return endLocation;
    }

    public GeoLocationModel getStartLocation() {
        return startLocation;
    }

    /**
     * Returns the stored object itself, which is null if the JSON had no "polyline" key.
     */
    public PolylineModel getPolyLine() {
        return polyLine;
    }

    public String getHtmlInstructions() {
        return htmlInstructions;
    }

    public String getTravelMode() {
        return travelMode;
    }

    public void setDistance(DistanceModel distance) {
        this.distance = distance;
    }

    public void setDuration(DistanceModel duration) {
        this.duration = duration;
    }

    public void setEndLocation(GeoLocationModel endLocation) {
        this.endLocation = endLocation;
    }

    public void setHtmlInstructions(String htmlInstructions) {
        this.htmlInstructions = htmlInstructions;
    }

    public void setPolyLine(PolylineModel polyLine) {
        this.polyLine = polyLine;
    }

    public void setStartLocation(GeoLocationModel startLocation) {
        this.startLocation = startLocation;
    }

    public void setTravelMode(String travelMode) {
        this.travelMode = travelMode;
    }
}
