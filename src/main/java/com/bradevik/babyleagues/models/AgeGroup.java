/*
 * Holds one age group of a league as a Realm-persisted record that Gson fills from JSON keys named
 * by @SerializedName. Count getters turn a missing value into 0, and hasParams tells whether the
 * player count was ever set. getYear, getMonth and getDate split the cut-off date into numbers,
 * and getJson builds the outgoing payload tagged with a model name. Two observable fields and the
 * team count sit outside Realm storage.
 */
package com.bradevik.babyleagues.models;

import android.databinding.ObservableField;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AgeGroup extends RealmObject{

    @PrimaryKey
    @SerializedName("id")
    private String id;

    @SerializedName("age_group_id")
    private Integer ageGroupId;

    @SerializedName("group_name")
    private String groupName;

    @SerializedName("league_id")
    private String leagueId;

    @SerializedName("dob_cut_off")
    private Date dobCutOff;

    @SerializedName("duration_half")
    private Integer durationHalf;

    @SerializedName("duration_break")
    private Integer durationBreak;

    @SerializedName("no_players")
    private Integer noPlayers;

    @SerializedName("no_stages")
    private Integer noStages;

    @SerializedName("no_fixtures")
    private Integer noFixtures;

    @SerializedName("no_fixtures_completed")
    private Integer noFixturesCompleted;

    @SerializedName("no_of_teams")
    @Ignore
    private Integer noOfTeams;

    /**
     * These data-binding holders are excluded from Realm; nothing in this class writes a value
     * into them.
     */
    @Ignore
    public final ObservableField<Boolean> no_stages_observable;
    @Ignore
    public final ObservableField<String> no_fixtures_observable;

    /**
     * Both observable fields are final, so they must be created here or the class will not
     * compile.
     */
    public AgeGroup() {
        no_stages_observable = new ObservableField<Boolean>();
        no_fixtures_observable = new ObservableField<String>();
    }

    public String getId() {
        return id;
    }

    public Integer getAgeGroupId() {
        return ageGroupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public Date getDobCutOff() {
        return dobCutOff;
    }

    public Integer getDurationHalf() {
        return durationHalf;
    }

    public void setDurationHalf(Integer durationHalf) {
        this.durationHalf = durationHalf;
    }

    public Integer getDurationBreak() {
        return durationBreak;
    }

    public void setDurationBreak(Integer durationBreak) {
        this.durationBreak = durationBreak;
    }

    /**
     * A null count reads as 0, so callers cannot tell unset from zero here; hasParams makes that
     * distinction.
     */
    public Integer getNoPlayers() {
        if(noPlayers != null)
            return noPlayers;
        else
            return 0;
    }

    /**
     * True as soon as noPlayers has any value, including 0.
     */
    public Boolean hasParams() {
        if(noPlayers != null){
            return true;
        }
        return false;
    }

    public void setNoPlayers(Integer noPlayers) {
        this.noPlayers = noPlayers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAgeGroupId(Integer ageGroupId) {
        this.ageGroupId = ageGroupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueId () {
        return leagueId;
    }

    public void setDobCutOff(Date dobCutOff) {
        this.dobCutOff = dobCutOff;
    }

    /**
     * Requires dobCutOff to be set. For a cut-off of 2012-09-01 the formatted text "2012-09-01"
     * splits into "2012", giving 2012.
     */
    public Integer getYear() {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Integer year = Integer.parseInt(df.format(dobCutOff).split("-")[0]);
        return year;
    }

    /**
     * The pattern yields only the month, so split finds no dash and index 0 is the whole string:
     * "09" parses to 9.
     */
    public Integer getMonth() {

        SimpleDateFormat df = new SimpleDateFormat("MM");
        Integer month = Integer.parseInt(df.format(dobCutOff).split("-")[0]);
        return month;
    }

    /**
     * The same single-field method as getMonth: a day of "01" parses to 1.
     */
    public Integer getDate() {

        SimpleDateFormat df = new SimpleDateFormat("dd");
        Integer date = Integer.parseInt(df.format(dobCutOff).split("-")[0]);
        return date;
    }

    /**
     * Always writes id, league_id, age_group_id and the model tag. The player count, cut-off date
     * (as yyyy-MM-dd) and both durations are added only when non-null. Group name and the stage
     * and fixture counts are never sent.
     */
    public JsonObject getJson() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        JsonObject obj = new JsonObject();
        obj.addProperty("id", id);
        obj.addProperty("league_id", leagueId);
        obj.addProperty("age_group_id", ageGroupId);
        if(noPlayers != null){
            obj.addProperty("no_players", noPlayers);
        }
        if(dobCutOff != null){
            obj.addProperty("dob_cut_off", df.format(dobCutOff));
        }
        if(durationHalf != null){
            obj.addProperty("duration_half", durationHalf);
        }
        if(durationBreak != null){
            obj.addProperty("duration_break", durationBreak);
        }
        obj.addProperty("model", "league_age_groups");

        return obj;
    }

    /**
     * Returns 0 when unset, so the value can be used in arithmetic without a null check.
     */
    public Integer getNoStages() {
        if(noStages == null)
            return 0;
        else
            return noStages;
    }

    public void setNoStages(Integer noStages) {
           this.noStages = noStages;
    }

    public Integer getNoFixtures() {

        if(noFixtures == null)
            return 0;
        else
            return noFixtures;
    }

    public void setNoFixtures(Integer noFixtures) {
        this.noFixtures = noFixtures;
    }

    /**
     * Unlike the other count getters, this one has no 0 fallback and can return null.
     */
    public Integer getNoFixturesCompleted() {
        return noFixturesCompleted;
    }

    public Integer getNoOfTeams() {
        if (noOfTeams != null){
            return noOfTeams;
        }else {
            return 0;
        }
    }

    public void setNoOfTeams(Integer noOfTeams) {
        this.noOfTeams = noOfTeams;
    }
}
