/*
 * Gson target holding the "players" array alongside the "league_players" array of one response,
 * each parsed into a RealmList.
 */
package com.bradevik.babyleagues.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

public class TMLeaguePlayerResponse {
    @SerializedName("players")
    RealmList<Player> players;
    @SerializedName("league_players")
    RealmList<LeaguePlayer> leaguePlayers;

    public RealmList<Player> getPlayers() {
        return players;
    }

    public RealmList<LeaguePlayer> getLeaguePlayers() {
        return leaguePlayers;
    }
}
