/*
 * One league stage, filled by Gson from snake_case keys and persisted by Realm under its string
 * id, together with its list of fixtures. Two @Ignore ObservableField members carry screen state
 * for Android data binding and are never stored. getJson serialises the scalar fields back out
 * with a "model" tag of "stages".
 */
package com.bradevik.babyleagues.models;

import android.databinding.ObservableField;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class Stage extends RealmObject {
    @PrimaryKey
    @SerializedName("id")
    private String id;
    @SerializedName("league_id")
    private String leagueId;
    @SerializedName("stage_name")
    private String stageName;
    @SerializedName("no_of_legs")
    private Integer noOfLegs;
    /**
     * A RealmList, so the stage's fixtures are stored as Realm links to Fixture objects held in
     * the same store.
     */
    @SerializedName("fixtures")
    private RealmList<Fixture> fixtures;
    @SerializedName("age_group_id")
    private Integer ageGroupId;
    @SerializedName("type")
    private Integer type;
    @Ignore
    public final ObservableField<String> stage_name_obseravle = new ObservableField<>();
    @Ignore
    public final ObservableField<Boolean> checks_stage = new ObservableField<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public Integer getNoOfLegs() {
        return noOfLegs;
    }

    public void setNoOfLegs(Integer noOfLegs) {
        this.noOfLegs = noOfLegs;
    }

    public RealmList<Fixture> getFixtures() {
        return fixtures;
    }

    public void setFixtures(RealmList<Fixture> fixtures) {
        this.fixtures = fixtures;
    }

    public void setAgeGroupId(Integer ageGroupId) {
        this.ageGroupId = ageGroupId;
    }

    public Integer getAgeGroupId() {
        return ageGroupId;
    }

    public Integer getType() {
        return type;
    }

    public JsonObject getJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", getId());
        jsonObject.addProperty("league_id", getLeagueId());
        jsonObject.addProperty("age_group_id", getAgeGroupId());
        jsonObject.addProperty("stage_name", getStageName());
        jsonObject.addProperty("type", getType());
        jsonObject.addProperty("no_of_legs", getNoOfLegs());
        jsonObject.addProperty("model", "stages");
        return jsonObject;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
