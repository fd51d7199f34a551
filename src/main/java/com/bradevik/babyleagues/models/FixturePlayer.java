/*
 * Represents one player's link to a fixture and a team, stored in Realm under its id and read from
 * server JSON through the SerializedName keys. getJson builds the request body for the link under
 * the "fixture_players" model tag. The player name comes from the server but is never sent back.
 */
package com.bradevik.babyleagues.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FixturePlayer extends RealmObject {
    @SerializedName("id")
    @PrimaryKey
    String id;

    @SerializedName("player_id")
    String playerId;

    @SerializedName("team_id")
    String teamId;

    @SerializedName("fixture_id")
    String fixtureId;

    @SerializedName("player_name")
    String playerName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getFixtureId() {
        return fixtureId;
    }

    public void setFixtureId(String fixtureId) {
        this.fixtureId = fixtureId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    /**
     * Adds the four ids, which Gson writes as JSON null when unset, and leaves playerName out of
     * the body.
     */
    public JsonObject getJson() {
        JsonObject params = new JsonObject();
        params.addProperty("id", getId());
        params.addProperty("fixture_id", getFixtureId());
        params.addProperty("team_id", getTeamId());
        params.addProperty("player_id", getPlayerId());
        params.addProperty("model", "fixture_players");

        return params;
    }
}
