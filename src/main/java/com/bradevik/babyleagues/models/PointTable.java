/*
 * Holds one points-table row that Gson fills from JSON by its SerializedName keys; with no
 * setters, only Gson's reflection writes the fields.
 */
package com.bradevik.babyleagues.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one team's row of a stage's points table; not stored in Realm.
 */
public class PointTable {
    @SerializedName("team_name")
    private String teamName;
    /**
     * The counts are boxed Integer, so a key missing from the JSON makes the getter return null
     * rather than 0, and unboxing that value into an int throws.
     */
    @SerializedName("played")
    private Integer played;
    @SerializedName("won")
    private Integer won;
    @SerializedName("lost")
    private Integer lost;
    @SerializedName("goal_difference")
    private Integer goalDifference;
    @SerializedName("points")
    private Integer points;

    public String getTeamName() {
        return teamName;
    }

    public Integer getPlayed() {
        return played;
    }

    public Integer getWon() {
        return won;
    }

    public Integer getLost() {
        return lost;
    }

    public Integer getGoalDifference() {
        return goalDifference;
    }

    public Integer getPoints() {
        return points;
    }
}
