/*
 * Holds a team's entry in a league with its age group ids and its player and match counters,
 * stored by Realm and filled by Gson. Two request bodies are built from it. getJsonApprove sends
 * just the id and status for a status change. getJson sends the full team record with the age
 * group ids flattened into one string.
 */
package com.bradevik.babyleagues.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LeagueTeam extends RealmObject {
    @SerializedName("id") @PrimaryKey private String id;
    @SerializedName("team_name") private String teamName;
    /**
     * Realm list of plain integers; getJson reads its size without a null check, so it must be set
     * before that call.
     */
    @SerializedName("age_group_ids") private RealmList<Integer> ageGroupsIds;
    @SerializedName("team_id") private String teamId;
    @SerializedName("status") private Integer status;
    @SerializedName("league_id") private String leagueId;
    @SerializedName("pending_players") private Integer pendingPlayers;
    @SerializedName("upcoming_matches") private Integer upcomingMatches;
    @SerializedName("completed_matches") private Integer completedMatches;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public RealmList<Integer> getAgeGroupsIds() {
        return ageGroupsIds;
    }

    public void setAgeGroupsIds(RealmList<Integer> leagueAgeGroupsIds) {
        this.ageGroupsIds = leagueAgeGroupsIds;
    }

    /**
     * A null status reads as 0, while both JSON builders send the raw field, which may be null.
     */
    public Integer getStatus() {
        if(status == null) return 0;
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public Integer getPendingPlayers() {
        return pendingPlayers;
    }

    public void setPendingPlayers(Integer pendingPlayers) {
        this.pendingPlayers = pendingPlayers;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public Integer getUpcomingMatches() {
        return upcomingMatches;
    }

    public void setUpcomingMatches(Integer upcomingMatches) {
        this.upcomingMatches = upcomingMatches;
    }

    public Integer getCompletedMatches() {
        return completedMatches;
    }

    public void setCompletedMatches(Integer completedMatches) {
        this.completedMatches = completedMatches;
    }

    /**
     * Minimal body for changing only the status; name, team id, league id and age groups are left
     * out.
     */
    public JsonObject getJsonApprove() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id",id);
        jsonObject.addProperty("status",status);
        jsonObject.addProperty("model","league_teams");
        return jsonObject;
    }

    public JsonObject getJson() {
        // age group ids are sent as a comma-separated list
        String age_group_string = "";
        // Puts a separator before every id but the first: ids 3, 5, 7 give "3,5,7", a single id 4
        // gives "4", and an empty list leaves the empty string.
        for(int i = 0; i < ageGroupsIds.size(); i++) {
            if (i > 0) {
                age_group_string = age_group_string + ",";
            }
            age_group_string = age_group_string + ageGroupsIds.get(i);
        }
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("id",id);
        jsonObject.addProperty("league_id",leagueId);
        jsonObject.addProperty("team_name",teamName);
        jsonObject.addProperty("team_id",teamId);
        jsonObject.addProperty("status",status);
        // Sent under age_groups, not the age_group_ids key the field is read from.
        jsonObject.addProperty("age_groups",age_group_string);
        jsonObject.addProperty("model","league_teams");
        return jsonObject;
    }
}
