/*
 * Read-only Gson shape of a stage with only an id, league id, age group id, type and stage name.
 * It is a plain class, not a RealmObject, so parsed instances live only in memory and carry no
 * fixtures.
 */
package com.bradevik.babyleagues.models;

import com.google.gson.annotations.SerializedName;

public class StageBulletin   {

    @SerializedName("id")
    private String id;
    @SerializedName("league_id")
    private String leagueId;

    @SerializedName("age_group_id")
    private Integer ageGroupId;
    @SerializedName("type")
    private Integer type;

    @SerializedName("stage_name")
    private String stageName;

    public String getId() {
        return id;
    }

    public String getStageName() {
        return stageName;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public Integer getAgeGroupId() {
        return ageGroupId;
    }

    public Integer getType() {
        return type;
    }
}
