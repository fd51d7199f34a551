/*
 * Records one match event as a Realm object with its ids, type, minute and version, all filled by
 * Gson from the JSON keys. getJson turns the record back into an outgoing payload tagged with the
 * model name "events". Unlike AgeGroup, no field here is skipped when it is empty.
 */
package com.bradevik.babyleagues.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Event extends RealmObject{

    @PrimaryKey
    @SerializedName("id")
    private String id;

    @SerializedName("league_id")
    private String leagueId;

    @SerializedName("fixture_id")
    private String fixtureId;

    @SerializedName("player_id")
    private String playerId;

    @SerializedName("team_id")
    private String teamId;

    /**
     * type and eventMinute are primitive ints, so when they are absent they hold 0 rather than
     * null.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("event_minute")
    private int eventMinute;

    /**
     * Boxed, so it stays null until set; getJson passes it on as it stands.
     */
    @SerializedName("version")
    private Integer version;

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

    public String getFixtureId() {
        return fixtureId;
    }

    public void setFixtureId(String fixtureId) {
        this.fixtureId = fixtureId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEventMinute() {
        return eventMinute;
    }

    public void setEventMinute(int eventMinute) {
        this.eventMinute = eventMinute;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Writes every field unconditionally, including ids or a version that may still be null, and
     * then adds the "model" tag that names this record kind.
     */
    public JsonObject getJson() {
        JsonObject obj = new JsonObject();

        obj.addProperty("id", id);
        obj.addProperty("league_id", leagueId);
        obj.addProperty("fixture_id", fixtureId);
        obj.addProperty("team_id", teamId);
        obj.addProperty("player_id", playerId);
        obj.addProperty("type", type);
        obj.addProperty("event_minute", eventMinute);
        obj.addProperty("version", version);
        obj.addProperty("model", "events");

        return obj;
    }
}
