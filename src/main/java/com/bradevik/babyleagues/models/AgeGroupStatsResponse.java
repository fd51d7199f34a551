/*
 * Holds the team and player goal lists that Gson reads from the JSON keys "team_goals" and
 * "player_goals".
 */
package com.bradevik.babyleagues.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgeGroupStatsResponse {

    @SerializedName("team_goals")
    private List<TeamGoal> teamGoals;

    @SerializedName("player_goals")
    private List<PlayerGoal> playerGoals;

    public List<TeamGoal> getTeamGoals() {
        return teamGoals;
    }

    public List<PlayerGoal> getPlayerGoals() {
        return playerGoals;
    }
}
