/*
 * Read-only Gson shape of one team's scoring line: the team name, the "played" count and the
 * "goals" count, each exposed through a getter only.
 */
package com.bradevik.babyleagues.models;

import com.google.gson.annotations.SerializedName;

public class TeamGoal {
    @SerializedName("team_name")
    private String teamName;
    @SerializedName("played")
    private Integer played;
    @SerializedName("goals")
    private Integer goals;

    public String getTeamName() {
        return teamName;
    }

    public Integer getPlayed() {
        return played;
    }

    public Integer getGoals() {
        return goals;
    }
}
