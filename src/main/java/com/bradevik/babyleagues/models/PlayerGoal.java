/*
 * Read-only row of a goal-scoring list as parsed by Gson: a player name, a team name, the
 * total_goals count and a photo reference. Only localPhoto has a setter, and with no
 * @SerializedName it is matched by its own field name.
 */
package com.bradevik.babyleagues.models;

import com.google.gson.annotations.SerializedName;

public class PlayerGoal {
    @SerializedName("name")
    private String name;
    @SerializedName("team_name")
    private String teamName;
    @SerializedName("total_goals")
    private Integer goals;
    @SerializedName("photo")
    private String photo;
    String localPhoto;

    public String getTeamName() {
        return teamName;
    }

    public Integer getGoals() {
        return goals;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLocalPhoto() {
        return localPhoto;
    }

    public void setLocalPhoto(String localPhoto) {
        this.localPhoto = localPhoto;
    }
}
