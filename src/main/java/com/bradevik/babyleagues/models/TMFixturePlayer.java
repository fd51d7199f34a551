/*
 * Gson target pairing the "players" array with the "fixture_players" array of one response, both
 * parsed into plain ArrayLists held in memory.
 */
package com.bradevik.babyleagues.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TMFixturePlayer {
    @SerializedName("players")
    ArrayList<Player> players;
    @SerializedName("fixture_players")
    ArrayList<FixturePlayer> fixturePlayers;

    public ArrayList<Player> getPlayers() {
        return players;
    }

    public ArrayList<FixturePlayer> getFixturePlayers() {
        return fixturePlayers;
    }
}
