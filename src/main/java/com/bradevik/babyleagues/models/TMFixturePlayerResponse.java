/*
 * Holds the same two arrays as the players and fixture_players response, but as RealmList values,
 * the list type Realm uses for stored collections.
 */
package com.bradevik.babyleagues.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

public class TMFixturePlayerResponse {
    @SerializedName("players")
    RealmList<Player> players;
    @SerializedName("fixture_players")
    RealmList<FixturePlayer> fixturePlayers;

    public RealmList<Player> getPlayers() {
        return players;
    }

    public RealmList<FixturePlayer> getFixturePlayers() {
        return fixturePlayers;
    }
}
