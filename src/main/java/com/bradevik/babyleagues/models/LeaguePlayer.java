/*
 * Holds one player's entry in a league, linking player, team, league and age group ids, stored by
 * Realm and mapped from JSON by Gson. Status and date-of-birth verification read as 0 when unset.
 * getJson sends a subset of the fields tagged with the league_players model.
 */
package com.bradevik.babyleagues.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LeaguePlayer extends RealmObject {
    @SerializedName("player_id")
    String playerId;

    @SerializedName("league_id")
    String LeagueId;

    @SerializedName("team_id")
    String teamId;

    @SerializedName("id")
    @PrimaryKey
    String id;

    @SerializedName("status")
    Integer status;

    /**
     * Kept as an Integer so an absent value stays null; getDobVerified maps that to 0.
     */
    @SerializedName("dob_verified")
    Integer dobVerified;

    @SerializedName("last_approved_by")
    String approvedBy;

    @SerializedName("last_approved_on")
    String approvedOn;

    @SerializedName("age_group_id")
    Integer ageGroupId;

    public LeaguePlayer() {
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getLeagueId() {
        return LeagueId;
    }

    public void setLeagueId(String leagueId) {
        LeagueId = leagueId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A null status reads as 0, so callers never get null here even though the stored field can be
     * null.
     */
    public Integer getStatus() {
        if(status == null) return 0;
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getDobVerified() {
        if(dobVerified == null) return 0;
        return dobVerified;
    }

    public void setDobVerified(Integer dobVerified) {
        this.dobVerified = dobVerified;
    }

    public String getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(String approvedBy) {
        this.approvedBy = approvedBy;
    }

    public String getApprovedOn() {
        return approvedOn;
    }

    public void setApprovedOn(String approvedOn) {
        this.approvedOn = approvedOn;
    }

    public Integer getAgeGroupId() {
        return ageGroupId;
    }

    public void setAgeGroupId(Integer ageGroupId) {
        this.ageGroupId = ageGroupId;
    }

    /**
     * Writes the raw fields, so an unset status or age group id goes out as JSON null rather than
     * the 0 getStatus reports; dob verification and approval fields are never sent.
     */
    public JsonObject getJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id",id);
        jsonObject.addProperty("league_id",LeagueId);
        jsonObject.addProperty("team_id",teamId);
        jsonObject.addProperty("player_id",playerId);
        jsonObject.addProperty("age_group_id",ageGroupId);
        jsonObject.addProperty("status",status);
        jsonObject.addProperty("model","league_players");
        return jsonObject;
    }
}
