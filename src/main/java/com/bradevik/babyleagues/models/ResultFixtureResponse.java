/*
 * Gson target for a response body that carries three lists side by side under "fixtures", "stages"
 * and "leagues". The class is not a RealmObject itself; it only wraps its lists in RealmList, the
 * list type Realm uses for stored collections.
 */
package com.bradevik.babyleagues.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

public class ResultFixtureResponse {
    @SerializedName("fixtures")
    RealmList<Fixture> fixtures;
    @SerializedName("stages")
    RealmList<Stage> stages;
    @SerializedName("leagues")
    RealmList<League> leagues;

    public RealmList<Fixture> getFixtures() {
        return fixtures;
    }

    public void setFixtures(RealmList<Fixture> fixtures) {
        this.fixtures = fixtures;
    }

    public RealmList<Stage> getStages() {
        return stages;
    }

    public void setStages(RealmList<Stage> stages) {
        this.stages = stages;
    }

    public RealmList<League> getLeagues() {
        return leagues;
    }

    public void setLeagues(RealmList<League> leagues) {
        this.leagues = leagues;
    }
}
